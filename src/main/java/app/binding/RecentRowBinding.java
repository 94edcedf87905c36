/*
 * Binds row_select_recent, a ConstraintLayout row with a call type icon, a divider, a check box
 * image, and name, phone type and time text views. inflate creates the row detached and optionally
 * adds it to a parent before bind. bind resolves six ids in order, takes rootLayout from the root
 * itself between phoneTypeValue and timeValue, and throws a NullPointerException naming the first
 * missing id.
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

public final class RecentRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView callTypeIcon;

  /**
   * Typed as a plain View, so a view of any class under id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Bound to id imgCheckBox. It is an ImageView, not a CompoundButton, so it holds no checked
   * state itself.
   */
  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView phoneTypeValue;

  /**
   * Same object as root; bind takes it by casting the root view rather than by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView timeValue;

  private RecentRowBinding(@NonNull ConstraintLayout root, @NonNull ImageView callTypeIcon,
      @NonNull View divider, @NonNull ImageView checkBox, @NonNull TextView nameValue,
      @NonNull TextView phoneTypeValue, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView timeValue) {
    this.root = root;
    this.callTypeIcon = callTypeIcon;
    this.divider = divider;
    this.checkBox = checkBox;
    this.nameValue = nameValue;
    this.phoneTypeValue = phoneTypeValue;
    this.rootLayout = rootLayout;
    this.timeValue = timeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the row itself as the return value. addView runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_select_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.callTypeIcon;
      ImageView callTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (callTypeIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgCheckBox;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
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

      // The cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after the first five children were found and before timeValue is
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.timeValue;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      return new RecentRowBinding((ConstraintLayout) rootView, callTypeIcon, divider, checkBox,
          nameValue, phoneTypeValue, rootLayout, timeValue);
    }
    // For example, a row without timeValue reports R.id.timeValue's resource name, even though the
    // root cast above already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
