/*
 * Inflates or wraps the confirmation dialog layout and holds its title, message and two button
 * views as final fields. inflate creates the layout and hands it to bind, which finds each child
 * by ID and throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Binding for R.layout.confirm_dialog: a title, a message and the two buttons of a confirmation dialog.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView btnPos;

  @NonNull
  public final TextView btnCancel;

  private ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView msg, @NonNull TextView btnPos, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.title = title;
    this.msg = msg;
    this.btnPos = btnPos;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout width and height are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; the next line does the attaching through addView. That way
    // the value returned by inflate is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order title, msg, btnPos, btnCancel. If both msg and btnCancel are
    // missing, the exception names msg, because it comes first.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }
      id = R.id.btnPos;
      TextView btnPos = ViewBindings.findChildViewById(rootView, id);
      if (btnPos == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      return new ConfirmDialogBinding((LinearLayout) rootView, title, msg, btnPos, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
