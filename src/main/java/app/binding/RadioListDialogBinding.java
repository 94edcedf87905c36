/*
 * Binds the radio list dialog layout so a dialog can set its title, handle taps on the close image
 * and fill the RecyclerView of choices through typed fields. inflate builds the views and calls
 * bind, which looks up the three children in turn and throws with the name of the first one it
 * cannot find. getRoot returns the outer container to set as the dialog's content view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Binding for R.layout.radio_list_dialog: a title, a close button and the list of choices.
 */
public final class RadioListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final RecyclerView recycler;

  private RadioListDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView closeView, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.title = title;
    this.closeView = closeView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater; passing true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.radio_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioListDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, it still
    // names that view; with title present but closeView absent, the message names closeView.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // Binding a root that is not a LinearLayout throws ClassCastException at this cast.
      return new RadioListDialogBinding((LinearLayout) rootView, title, closeView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
