/*
 * Binds the fragment_language layout to typed fields, including an EditText, a RecyclerView and a
 * nested AdsLayoutBinding. bind resolves nine children by id in a fixed order and wraps the ads
 * subtree in its own binding. It treats the root as a ConstraintLayout, exposed both by getRoot
 * and by the container field. inflate builds the tree and passes it to bind, so both paths give
 * the same checked result or the same missing-view exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class LanguageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionClear;

  @NonNull
  public final LinearLayout backAction;

  @NonNull
  public final TextView btnNext;

  /**
   * Same object as rootView, set by casting the root rather than by looking up an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final EditText labelSearch;

  /**
   * Wraps the included ads view, so its children are reached through this nested binding rather
   * than through fields of this class.
   */
  @NonNull
  public final AdsLayoutBinding layoutAds;

  @NonNull
  public final TextView menuBackTitle;

  @NonNull
  public final RecyclerView rcvLanguage;

  @NonNull
  public final FrameLayout searchContainer;

  private LanguageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionClear, @NonNull LinearLayout backAction,
      @NonNull TextView btnNext, @NonNull ConstraintLayout container,
      @NonNull ImageView iconBack, @NonNull EditText labelSearch,
      @NonNull AdsLayoutBinding layoutAds, @NonNull TextView menuBackTitle,
      @NonNull RecyclerView rcvLanguage, @NonNull FrameLayout searchContainer) {
    this.rootView = rootView;
    this.actionClear = actionClear;
    this.backAction = backAction;
    this.btnNext = btnNext;
    this.container = container;
    this.iconBack = iconBack;
    this.labelSearch = labelSearch;
    this.layoutAds = layoutAds;
    this.menuBackTitle = menuBackTitle;
    this.rcvLanguage = rcvLanguage;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so parent only supplies layout parameters. The explicit
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block to the throw. id then names the view that
    // was not found, and later lookups are skipped.
    missingId: {
      id = R.id.actionClear;
      AppCompatImageView actionClear = ViewBindings.findChildViewById(rootView, id);
      if (actionClear == null) {
        break missingId;
      }

      id = R.id.backAction;
      LinearLayout backAction = ViewBindings.findChildViewById(rootView, id);
      if (backAction == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast sits between lookups and does not update id, so a wrong root type surfaces as
      // ClassCastException rather than a missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.labelSearch;
      EditText labelSearch = ViewBindings.findChildViewById(rootView, id);
      if (labelSearch == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      // Fetched as a plain View because only its own binding handles its children. A null here
      // still reports layoutAds as the missing id.
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // The ads subtree is bound mid-sequence, before menuBackTitle, rcvLanguage and
      // searchContainer are checked. An exception from this call ends bind before those lookups
      // run.
      AdsLayoutBinding binding_layoutAds = AdsLayoutBinding.bind(layoutAds);

      id = R.id.menuBackTitle;
      TextView menuBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuBackTitle == null) {
        break missingId;
      }

      id = R.id.rcvLanguage;
      RecyclerView rcvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rcvLanguage == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The root cast here matches the one that
      // produced container.
      return new LanguageFragmentBinding((ConstraintLayout) rootView, actionClear, backAction,
          btnNext, container, iconBack, labelSearch, binding_layoutAds, menuBackTitle, rcvLanguage,
          searchContainer);
    }
    // The name comes from the last id assigned. For example, a missing rcvLanguage after all
    // earlier views were found is reported as rcvLanguage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
