/*
 * Binds one choice of an icon list dialog, exposing an inner row, its icon, its label and a
 * divider as typed fields for an adapter. inflate creates the views and delegates to bind, which
 * looks up the four children in order and throws with the first one it cannot find. Because row is
 * a LinearLayout inside the root that getRoot returns, click handling or padding can be set on
 * either one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Binding for R.layout.row_select_dialog_ios: one choice of an icon list dialog.
 */
public final class RowSelectDialogIosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final View popupDivider;

  private RowSelectDialogIosBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row, @NonNull ImageView icon, @NonNull TextView label, @NonNull View popupDivider) {
    this.rootView = rootView;
    this.row = row;
    this.icon = icon;
    this.label = label;
    this.popupDivider = popupDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectDialogIosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectDialogIosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // addView, not the inflater, does the attaching; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.row_select_dialog_ios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectDialogIosBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress, so a break reports the first absent view; with row,
    // icon and label found but popupDivider absent, the exception names popupDivider.
    int id;
    missingId: {
      id = R.id.row;
      // Typed as LinearLayout, so a view with this id of another class fails with
      // ClassCastException.
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.popupDivider;
      View popupDivider = ViewBindings.findChildViewById(rootView, id);
      if (popupDivider == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new RowSelectDialogIosBinding((LinearLayout) rootView, row, icon, label, popupDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
