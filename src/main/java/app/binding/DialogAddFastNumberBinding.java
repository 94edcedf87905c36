/*
 * Binds the dialog_add_fast_number layout: a ConstraintLayout root with a title, a content area, a
 * sim1Action row, ok and cancel text views, and a FrameLayout. bind looks up the six children by
 * id in order and builds the binding once all of them exist; otherwise it throws, naming the
 * missing id. inflate inflates the layout detached and then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class DialogAddFastNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout contentMsg;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView ok;

  /**
   * Filled from the id outsize_layout, whose spelling differs from this field's name. Renaming
   * either side must keep that pairing in bind.
   */
  @NonNull
  public final FrameLayout outsideLayout;

  @NonNull
  public final LinearLayout sim1Action;

  private DialogAddFastNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout contentMsg, @NonNull TextView dialogTitle, @NonNull TextView ok,
      @NonNull FrameLayout outsideLayout, @NonNull LinearLayout sim1Action) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentMsg = contentMsg;
    this.dialogTitle = dialogTitle;
    this.ok = ok;
    this.outsideLayout = outsideLayout;
    this.sim1Action = sim1Action;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFastNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_fast_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFastNumberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Every lookup first stores its id, so breaking out leaves id on the first missing view in
    // this order: cancel, content_msg, dialogTitle, ok, outsize_layout, sim1Action.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_msg;
      LinearLayout contentMsg = ViewBindings.findChildViewById(rootView, id);
      if (contentMsg == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.outsize_layout;
      FrameLayout outsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (outsideLayout == null) {
        break missingId;
      }

      id = R.id.sim1Action;
      LinearLayout sim1Action = ViewBindings.findChildViewById(rootView, id);
      if (sim1Action == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all six children were found.
      return new DialogAddFastNumberBinding((ConstraintLayout) rootView, cancel, contentMsg,
          dialogTitle, ok, outsideLayout, sim1Action);
    }
    // The id is turned into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
