/*
 * Wraps the inflated choose-SIM dialog layout and keeps direct references to its seven named child
 * views, so callers do not have to look them up again. inflate builds the view tree from
 * R.layout.dialog_choose_sim and hands its root to bind. bind looks up every required child and
 * calls the private constructor only after all of them are found. A missing child ends in an
 * exception rather than a partly filled object, and once built the object never changes because
 * all fields are final.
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

public final class DialogChooseSimBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout only after all lookups succeed,
   * so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentMsg;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final FrameLayout outsizeLayout;

  @NonNull
  public final LinearLayout sim1Action;

  @NonNull
  public final TextView sim1Name;

  @NonNull
  public final LinearLayout sim2Action;

  @NonNull
  public final TextView sim2Name;

  private DialogChooseSimBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout contentMsg,
      @NonNull TextView dialogTitle, @NonNull FrameLayout outsizeLayout,
      @NonNull LinearLayout sim1Action, @NonNull TextView sim1Name, @NonNull LinearLayout sim2Action,
      @NonNull TextView sim2Name) {
    this.rootView = rootView;
    this.contentMsg = contentMsg;
    this.dialogTitle = dialogTitle;
    this.outsizeLayout = outsizeLayout;
    this.sim1Action = sim1Action;
    this.sim1Name = sim1Name;
    this.sim2Action = sim2Action;
    this.sim2Name = sim2Name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than parent, while parent
    // can still supply layout parameters. Attaching is then done by hand, and a null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_choose_sim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSimBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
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

      id = R.id.outsize_layout;
      FrameLayout outsizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (outsizeLayout == null) {
        break missingId;
      }

      id = R.id.sim1Action;
      LinearLayout sim1Action = ViewBindings.findChildViewById(rootView, id);
      if (sim1Action == null) {
        break missingId;
      }

      id = R.id.sim1Name;
      TextView sim1Name = ViewBindings.findChildViewById(rootView, id);
      if (sim1Name == null) {
        break missingId;
      }

      id = R.id.sim2Action;
      LinearLayout sim2Action = ViewBindings.findChildViewById(rootView, id);
      if (sim2Action == null) {
        break missingId;
      }

      id = R.id.sim2Name;
      TextView sim2Name = ViewBindings.findChildViewById(rootView, id);
      if (sim2Name == null) {
        break missingId;
      }

      return new DialogChooseSimBinding((ConstraintLayout) rootView, contentMsg, dialogTitle,
          outsizeLayout, sim1Action, sim1Name, sim2Action, sim2Name);
    }
    // Example: if content_msg is present but dialogTitle is absent, id is R.id.dialogTitle here.
    // The message then ends with a name of the form package:id/dialogTitle, and later views such
    // as sim1Name are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
