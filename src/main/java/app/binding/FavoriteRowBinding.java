/*
 * Gives typed access to the views of the row_favorite layout. inflate creates the row, optionally
 * adds it to a parent, and passes the root to bind. bind resolves six required children in order
 * and wraps them with the root, or throws naming the first absent id. The root is held twice: as
 * the private rootView returned by getRoot and as the public container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class FavoriteRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final LinearLayout removeAction;

  /**
   * Refers to the same object as rootView. It is not looked up by id, so it can never cause a
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout container;

  private FavoriteRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactAvatar, @NonNull ImageView contactInfoIcon,
      @NonNull View divider, @NonNull TextView nameValue, @NonNull TextView phoneTypeValue,
      @NonNull LinearLayout removeAction, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.contactAvatar = contactAvatar;
    this.contactInfoIcon = contactInfoIcon;
    this.divider = divider;
    this.nameValue = nameValue;
    this.phoneTypeValue = phoneTypeValue;
    this.removeAction = removeAction;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching is done by the branch below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from any null check below jumps straight to the exception, so the constructor runs
    // only when all six lookups succeed.
    missingId: {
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
      // removeAction is assigned to a LinearLayout, so the layout must declare this id on a
      // LinearLayout or a subclass. Otherwise the assignment fails with ClassCastException instead
      // of the missing-id path.
      LinearLayout removeAction = ViewBindings.findChildViewById(rootView, id);
      if (removeAction == null) {
        break missingId;
      }

      // No id is set for this cast, because a wrong root type fails as ClassCastException rather
      // than through the missing-id path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FavoriteRowBinding((ConstraintLayout) rootView, contactAvatar, contactInfoIcon,
          divider, nameValue, phoneTypeValue, removeAction, container);
    }
    // id still holds whichever lookup broke the block. If only removeAction is absent, its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
