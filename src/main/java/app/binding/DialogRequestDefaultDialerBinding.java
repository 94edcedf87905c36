/*
 * Wraps the inflated request-default-dialer dialog layout and keeps typed references to its six
 * named child views. Either inflate overload builds the tree from
 * R.layout.dialog_request_default_dialer and passes the root to bind. bind checks each child in a
 * fixed order and builds the object only when all are present; otherwise it throws, naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class DialogRequestDefaultDialerBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final AppCompatTextView subtext;

  @NonNull
  public final AppCompatTextView tvBtn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final CardView yesId;

  private DialogRequestDefaultDialerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull AppCompatTextView subtext, @NonNull AppCompatTextView tvBtn,
      @NonNull TextView tvDescription, @NonNull TextView txt1, @NonNull CardView yesId) {
    this.rootView = rootView;
    this.img = img;
    this.subtext = subtext;
    this.tvBtn = tvBtn;
    this.tvDescription = tvDescription;
    this.txt1 = txt1;
    this.yesId = yesId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the inflater has no parent to generate layout
   * parameters from, and the caller must add the root somewhere itself.
   */
  @NonNull
  public static DialogRequestDefaultDialerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestDefaultDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root, and attachToParent decides separately
    // whether it is added. When it is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_request_default_dialer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestDefaultDialerBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; a break below leaves it pointing at the missing view.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.subtext;
      AppCompatTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      AppCompatTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.yesId;
      CardView yesId = ViewBindings.findChildViewById(rootView, id);
      if (yesId == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast can still fail with
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogRequestDefaultDialerBinding((ConstraintLayout) rootView, img, subtext, tvBtn,
          tvDescription, txt1, yesId);
    }
    // getResourceName turns the numeric id into a readable name for the message. For example, a
    // missing tv_btn is reported even if yesId is also missing, because tv_btn is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
