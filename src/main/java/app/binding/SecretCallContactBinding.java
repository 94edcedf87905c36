/*
 * Holds typed references to a screen built on a ConstraintLayout root: a nested app-bar binding,
 * an add-contact image, two text buttons, a content container, a number input, a description text,
 * a list view and a nested ad banner binding. inflate produces the view and passes it to bind,
 * which resolves the children in a fixed order and stops at the first one missing. Two fields are
 * themselves bindings, built by handing the child view that was found to that binding's own bind
 * method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class SecretCallContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecretContactAppBarBinding appBar;

  @NonNull
  public final ImageView btnAddContact;

  @NonNull
  public final TextView btnContact;

  @NonNull
  public final TextView btnRecent;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText edtNumber;

  /**
   * Holds the same view as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Bound from the child whose id is layoutAds, not from an id matching this field's name.
   */
  @NonNull
  public final AdBannerBinding neonAdViewsParent;

  /**
   * Bound from the child with id lstSecretContact.
   */
  @NonNull
  public final RecyclerView secretCallContact;

  @NonNull
  public final TextView txtDescription;

  private SecretCallContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecretContactAppBarBinding appBar, @NonNull ImageView btnAddContact,
      @NonNull TextView btnContact, @NonNull TextView btnRecent, @NonNull LinearLayout content,
      @NonNull EditText edtNumber, @NonNull ConstraintLayout main,
      @NonNull AdBannerBinding neonAdViewsParent, @NonNull RecyclerView secretCallContact,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnAddContact = btnAddContact;
    this.btnContact = btnContact;
    this.btnRecent = btnRecent;
    this.content = content;
    this.edtNumber = edtNumber;
    this.main = main;
    this.neonAdViewsParent = neonAdViewsParent;
    this.secretCallContact = secretCallContact;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretCallContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind receives the fragment root itself;
    // attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.secret_call_contact_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecretCallContactBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar is found under the id appBarLayout and wrapped at once, before any other child
      // is checked, so its nested bind runs even when a later child turns out to be missing.
      SecretContactAppBarBinding binding_appBar = SecretContactAppBarBinding.bind(appBarLayout);
      id = R.id.btnAddContact;
      ImageView btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }
      id = R.id.btnContact;
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }
      id = R.id.btnRecent;
      TextView btnRecent = ViewBindings.findChildViewById(rootView, id);
      if (btnRecent == null) {
        break missingId;
      }
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.edtNumber;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }
      // No lookup is needed for main: the root itself is used, so this step can never trigger the
      // missing-view path, though it throws ClassCastException for a root of another type.
      ConstraintLayout main = (ConstraintLayout) rootView;
      id = R.id.layoutAds;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      AdBannerBinding binding_neonAdViewsParent = AdBannerBinding.bind(layoutAds);
      id = R.id.lstSecretContact;
      RecyclerView secretCallContact = ViewBindings.findChildViewById(rootView, id);
      if (secretCallContact == null) {
        break missingId;
      }
      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }
      // The order of the checks above decides which id is reported: if both btnContact and
      // txtDescription were absent, the message would name btnContact because it is checked first.
      return new SecretCallContactBinding((ConstraintLayout) rootView, binding_appBar, btnAddContact,
          btnContact, btnRecent, content, edtNumber, main, binding_neonAdViewsParent,
          secretCallContact, txtDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
