/*
 * Holds typed references to the views of the call_popup_settings_fragment layout: an app bar and
 * an ad banner, each wrapped in its own binding, plus three OneUIRow rows. inflate creates the
 * view tree and passes its root to bind. bind finds each required child in a fixed order, builds
 * the nested bindings, and then calls the private constructor, which only stores what it is given.
 * The first missing child stops bind with a NullPointerException that names that child's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrero.core.presentation.base.view.row.OneUIRow;
import com.mobile.icall.callios.dialer.R;

public final class CallPopupSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final SecretContactAppBarBinding appBar;

  @NonNull
  public final OneUIRow blockRingUnknownPhone;

  @NonNull
  public final OneUIRow blockUnknownPhone;

  @NonNull
  public final OneUIRow displayStyleActions;

  @NonNull
  public final AdBannerBinding layoutAds;

  /**
   * This is the same CoordinatorLayout object that getRoot returns; bind passes the cast rootView
   * into both parameters.
   */
  @NonNull
  public final CoordinatorLayout root2;

  private CallPopupSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SecretContactAppBarBinding appBar, @NonNull OneUIRow blockRingUnknownPhone,
      @NonNull OneUIRow blockUnknownPhone, @NonNull OneUIRow displayStyleActions,
      @NonNull AdBannerBinding layoutAds, @NonNull CoordinatorLayout root2) {
    this.root = rootView;
    this.appBar = appBar;
    this.blockRingUnknownPhone = blockRingUnknownPhone;
    this.blockUnknownPhone = blockUnknownPhone;
    this.displayStyleActions = displayStyleActions;
    this.layoutAds = layoutAds;
    this.root2 = root2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CallPopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for the
    // new root from parent, while leaving the attach decision to the check below.
    View root = inflater.inflate(R.layout.call_popup_settings_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallPopupSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The app bar is fetched as a plain View and then wrapped by
      // SecretContactAppBarBinding.bind, so the outer binding only checks that a view with this id
      // exists.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      SecretContactAppBarBinding binding_appBar = SecretContactAppBarBinding.bind(appBar);

      id = R.id.blockRingUnknownPhone;
      OneUIRow blockRingUnknownPhone = ViewBindings.findChildViewById(rootView, id);
      if (blockRingUnknownPhone == null) {
        break missingId;
      }

      id = R.id.blockUnknownPhone;
      OneUIRow blockUnknownPhone = ViewBindings.findChildViewById(rootView, id);
      if (blockUnknownPhone == null) {
        break missingId;
      }

      id = R.id.displayStyleActions;
      OneUIRow displayStyleActions = ViewBindings.findChildViewById(rootView, id);
      if (displayStyleActions == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout root is a CoordinatorLayout. Because
      // it runs after the first four lookups, a missing app bar or row is reported before a wrong
      // root type.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.layoutAds;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      AdBannerBinding binding_layoutAds = AdBannerBinding.bind(layoutAds);

      return new CallPopupSettingsBinding((CoordinatorLayout) rootView, binding_appBar,
          blockRingUnknownPhone, blockUnknownPhone, displayStyleActions, binding_layoutAds, root);
    }
    // Only a break reaches this line. id holds the last id assigned: for example, if
    // displayStyleActions is null, the message names that id, and the layoutAds lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
