/*
 * Binds one item_permission row: a ConstraintLayout root holding an image view kept as
 * permissionSwitch and two text views. inflate creates the row detached and adds it only when
 * asked. bind finds swPermission, tvContent and tvTitle in that order and throws a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class PermissionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to id swPermission. Despite its name, it is an AppCompatImageView and has no checked
   * state of its own.
   */
  @NonNull
  public final AppCompatImageView permissionSwitch;

  /**
   * Field names differ from the ids: contentText is tvContent and titleText is tvTitle.
   */
  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView titleText;

  private PermissionItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView permissionSwitch, @NonNull AppCompatTextView contentText,
      @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.permissionSwitch = permissionSwitch;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * This three-argument overload is the only inflate here. A non-null parent supplies the row's
   * LayoutParams, and attachToParent true requires parent to be non-null.
   */
  @NonNull
  public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swPermission;
      AppCompatImageView permissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (permissionSwitch == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast after all three lookups, so a non-ConstraintLayout root throws
      // ClassCastException only once every child was found.
      return new PermissionItemBinding((ConstraintLayout) rootView, permissionSwitch, contentText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
