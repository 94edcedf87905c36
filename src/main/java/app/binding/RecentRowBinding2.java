/*
 * Binds the row_recent layout, a ConstraintLayout row with four ImageViews, three TextViews and a
 * divider, to typed fields. bind looks up those eight children by id in a fixed order and returns
 * an instance only when all are present. The root is cast into container between the removeAction
 * and timeValue lookups. inflate creates the row and passes it through bind, so both paths apply
 * the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class RecentRowBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callTypeIcon;

  @NonNull
  public final ImageView contactAvatar;

  @NonNull
  public final ImageView contactInfoIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView phoneTypeValue;

  /**
   * Typed ImageView here, unlike the LinearLayout field of the same name in FavoriteRowBinding,
   * because each class binds a different layout.
   */
  @NonNull
  public final ImageView removeAction;

  /**
   * Same object as rootView, obtained by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView timeValue;

  private RecentRowBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView callTypeIcon,
      @NonNull ImageView contactAvatar, @NonNull ImageView contactInfoIcon,
      @NonNull View divider, @NonNull TextView nameValue, @NonNull TextView phoneTypeValue,
      @NonNull ImageView removeAction, @NonNull ConstraintLayout container,
      @NonNull TextView timeValue) {
    this.rootView = rootView;
    this.callTypeIcon = callTypeIcon;
    this.contactAvatar = contactAvatar;
    this.contactInfoIcon = contactInfoIcon;
    this.divider = divider;
    this.nameValue = nameValue;
    this.phoneTypeValue = phoneTypeValue;
    this.removeAction = removeAction;
    this.container = container;
    this.timeValue = timeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters. attachToParent true requires
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.row_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentRowBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from any null check skips the constructor and reaches the throw with id set to the
    // view that was not found.
    missingId: {
      id = R.id.callTypeIcon;
      ImageView callTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (callTypeIcon == null) {
        break missingId;
      }

      id = R.id.contactAvatar;
      ImageView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.contactInfoIcon;
      ImageView contactInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nameValue;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.phoneTypeValue;
      TextView phoneTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeValue == null) {
        break missingId;
      }

      id = R.id.removeAction;
      ImageView removeAction = ViewBindings.findChildViewById(rootView, id);
      if (removeAction == null) {
        break missingId;
      }

      // The cast comes before timeValue is checked, so a wrong root type raises ClassCastException
      // even when timeValue is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.timeValue;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      return new RecentRowBinding2((ConstraintLayout) rootView, callTypeIcon, contactAvatar,
          contactInfoIcon, divider, nameValue, phoneTypeValue, removeAction, container, timeValue);
    }
    // If timeValue is the only absent view, id still holds R.id.timeValue and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
