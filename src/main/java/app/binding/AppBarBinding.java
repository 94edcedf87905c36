/*
 * Wraps an app bar that is already inflated, looks up its three child views by ID once, and keeps
 * them in final fields for the screen. bind checks the views in order and stops at the first one
 * that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mobile.icall.callios.dialer.R;

/**
 * Binding over the included app_bar of the settings screens: a toolbar with an action button and
 * an add button. There is no inflate; it wraps an AppBarLayout that is already inflated.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView menuAdd;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppBarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView actionButton,
      @NonNull ImageView menuAdd, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.menuAdd = menuAdd;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.actionButton;
      ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.menuAdd;
      ImageView menuAdd = ViewBindings.findChildViewById(rootView, id);
      if (menuAdd == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // If the root passed in is not an AppBarLayout, this cast throws ClassCastException, even
      // when all three children were found.
      return new AppBarBinding((AppBarLayout) rootView, actionButton, menuAdd, toolbar);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception text says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
