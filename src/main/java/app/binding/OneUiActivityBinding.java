/*
 * Binds the activity_one_ui layout: a ConstraintLayout root, a nested binding for the ads view,
 * and a BottomNavigationView. bind casts the root first, then finds layoutAds and hands that view
 * to AdsLayoutBinding.bind, then finds nav_view. The first missing id is reported by name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class OneUiActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This holds a nested binding rather than a view; its contents come from AdsLayoutBinding.bind
   * applied to the view with id layoutAds.
   */
  @NonNull
  public final AdsLayoutBinding adsLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  private OneUiActivityBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootLayout,
      @NonNull AdsLayoutBinding adsLayout, @NonNull BottomNavigationView bottomNavigation) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.adsLayout = adsLayout;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OneUiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneUiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_one_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneUiActivityBinding bind(@NonNull View rootView) {
    // The cast happens before the labelled block, so a wrong root type throws ClassCastException
    // before any child lookup.
    ConstraintLayout root = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.layoutAds;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // Runs only once layoutAds is known to exist. Anything thrown inside the nested bind
      // propagates as is, not through this method's missing-id path.
      AdsLayoutBinding adsLayout = AdsLayoutBinding.bind(layoutAds);

      id = R.id.nav_view;
      // bottomNavigation is bound to id nav_view, not to an id of its own name.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      return new OneUiActivityBinding((ConstraintLayout) rootView, root, adsLayout,
          bottomNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
