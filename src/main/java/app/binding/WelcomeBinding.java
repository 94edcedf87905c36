/*
 * Binds the welcome_fragment layout, whose root is a FrameLayout, to typed fields: an OK action,
 * privacy policy text and icon, a welcome title and body, a warning container, and a small loading
 * native ad view. inflate creates the tree and calls bind. bind checks seven ids in order and
 * builds the binding only if every one is present. The root view is also exposed as the public
 * welcomeRoot field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrero.oneui.presentation.ads.LoadingNativeAdSmallView;
import com.mobile.icall.callios.dialer.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * bind fills this field from the id actionOK. The field and id differ in case, so searching the
   * layout needs the id spelling.
   */
  @NonNull
  public final AppCompatTextView actionOk;

  @NonNull
  public final AppCompatImageView iconPrivacyPolicy;

  @NonNull
  public final LoadingNativeAdSmallView nativeView;

  @NonNull
  public final AppCompatTextView privacyPolicy;

  @NonNull
  public final AppCompatTextView tvWelcome;

  @NonNull
  public final AppCompatTextView welcomeContent;

  /**
   * The same FrameLayout object that getRoot returns. bind's local cast of rootView is passed into
   * both slots.
   */
  @NonNull
  public final FrameLayout welcomeRoot;

  @NonNull
  public final ConstraintLayout welcomeWarningContainer;

  private WelcomeBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView actionOk,
      @NonNull AppCompatImageView iconPrivacyPolicy,
      @NonNull LoadingNativeAdSmallView nativeView, @NonNull AppCompatTextView privacyPolicy,
      @NonNull AppCompatTextView tvWelcome, @NonNull AppCompatTextView welcomeContent,
      @NonNull FrameLayout welcomeRoot,
      @NonNull ConstraintLayout welcomeWarningContainer) {
    this.root = rootView;
    this.actionOk = actionOk;
    this.iconPrivacyPolicy = iconPrivacyPolicy;
    this.nativeView = nativeView;
    this.privacyPolicy = privacyPolicy;
    this.tvWelcome = tvWelcome;
    this.welcomeContent = welcomeContent;
    this.welcomeRoot = welcomeRoot;
    this.welcomeWarningContainer = welcomeWarningContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the root during inflation; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.welcome_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionOK;
      // Each child is typed as an AppCompat widget, so a plain TextView or ImageView under these
      // ids would fail with ClassCastException instead of a break.
      AppCompatTextView actionOk = ViewBindings.findChildViewById(rootView, id);
      if (actionOk == null) {
        break missingId;
      }

      id = R.id.iconPrivacyPolicy;
      AppCompatImageView iconPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (iconPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.nativeView;
      // The small native ad view is a custom view held by reference. This binding neither loads
      // nor shows an ad.
      LoadingNativeAdSmallView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      AppCompatTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.welcomeContent;
      AppCompatTextView welcomeContent = ViewBindings.findChildViewById(rootView, id);
      if (welcomeContent == null) {
        break missingId;
      }

      // A non-FrameLayout root throws ClassCastException here. This runs after the first six
      // lookups and before welcomeWarningContainer is searched.
      FrameLayout welcomeRoot = (FrameLayout) rootView;

      id = R.id.welcomeWarningContainer;
      ConstraintLayout welcomeWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWarningContainer == null) {
        break missingId;
      }

      return new WelcomeBinding((FrameLayout) rootView, actionOk, iconPrivacyPolicy, nativeView,
          privacyPolicy, tvWelcome, welcomeContent, welcomeRoot, welcomeWarningContainer);
    }
    // For example, if welcomeWarningContainer is absent, id equals R.id.welcomeWarningContainer at
    // the break. By then the root cast has already passed, and the NullPointerException names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
