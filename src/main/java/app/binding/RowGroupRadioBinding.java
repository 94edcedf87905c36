/*
 * Binds the layout of one radio choice, exposing an inner row, its label and its RadioButton as
 * fields for a list adapter to fill. inflate creates the views and delegates to bind, which
 * requires all three children and throws with the first missing id. The inner row field is a
 * separate LinearLayout from the root that getRoot returns, so row-level settings can go on either
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Binding for R.layout.row_group_radio: one choice of a radio list dialog.
 */
public final class RowGroupRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioButton radio;

  private RowGroupRadioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row, @NonNull TextView label, @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.row = row;
    this.label = label;
    this.radio = radio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGroupRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGroupRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater only reads parent for layout params; addView attaches when asked, and a null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.row_group_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGroupRadioBinding bind(@NonNull View rootView) {
    // On a failed lookup id is left on that view, so the exception names it; e.g. row and label
    // found but radio absent gives radio's resource name.
    int id;
    missingId: {
      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.radio;
      // A view with this id that is not a RadioButton fails with ClassCastException, not with the
      // missing-view message.
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }
      // The cast requires the root itself to be a LinearLayout.
      return new RowGroupRadioBinding((LinearLayout) rootView, row, label, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
