/*
 * Binds one secret-number entry, giving an adapter typed access to its container, phone and name
 * texts, a text button for deleting its call log, an image button for removing the entry, and a
 * divider. inflate builds the tree and passes it to bind, which looks up all six children in a
 * fixed order and throws, naming the first absent one, if any is missing. getRoot returns the
 * outer LinearLayout, which differs from the inner container field, so callers choose which one
 * receives clicks or spacing.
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
 * Binding for R.layout.secret_contact: one secret number, its name, and the buttons that delete its call log or the entry.
 */
public final class SecretContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView btnDeleteAllLog;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final View divider;

  private SecretContactBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView phoneText, @NonNull TextView txtName, @NonNull TextView btnDeleteAllLog, @NonNull ImageView deleteButton, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.phoneText = phoneText;
    this.txtName = txtName;
    this.btnDeleteAllLog = btnDeleteAllLog;
    this.deleteButton = deleteButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecretContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done by addView, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.secret_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretContactBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it holds the failed view; if
    // the first four resolve but deleteButton does not, the message names deleteButton.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }
      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }
      id = R.id.btnDeleteAllLog;
      // btnDeleteAllLog is declared as a TextView, so whatever has this id must be a TextView or a
      // subclass, or the assignment throws ClassCastException.
      TextView btnDeleteAllLog = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAllLog == null) {
        break missingId;
      }
      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new SecretContactBinding((LinearLayout) rootView, container, phoneText, txtName, btnDeleteAllLog, deleteButton, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
