/*
 * Binds one popup menu row so an adapter can set its icon, label, badge image and bottom divider
 * through typed fields. inflate builds the tree and hands it to bind, which looks up the four
 * children in order and throws as soon as one is absent, naming it. All four are required, so a
 * row with no badge or divider still needs those views in the layout, shown or hidden by the
 * caller.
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
 * Binding for R.layout.row_one_popup_menu: one row of a popup menu.
 */
public final class RowOnePopupMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final View dividerBottom;

  private RowOnePopupMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView label, @NonNull ImageView badge, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.badge = badge;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowOnePopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowOnePopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by addView rather than the inflater, which only takes layout params from
    // parent; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.row_one_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowOnePopupMenuBinding bind(@NonNull View rootView) {
    // id follows each lookup so a break leaves it on the first missing view; if icon, label and
    // badge resolve but dividerBottom does not, the exception names dividerBottom.
    int id;
    missingId: {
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
      id = R.id.badge;
      // badge is an ImageView field, so a view with this id of another type throws
      // ClassCastException here.
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }
      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RowOnePopupMenuBinding((LinearLayout) rootView, icon, label, badge, dividerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
