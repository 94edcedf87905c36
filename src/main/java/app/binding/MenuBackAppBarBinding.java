/*
 * Gives typed access to a back-navigation app bar: a container, a title text, an edit text and a
 * toolbar under an AppBarLayout root. There is no inflate method, so the caller must supply a view
 * that is already inflated and whose root is an AppBarLayout. bind looks up the four children in
 * order and builds the binding only when all of them are found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mobile.icall.callios.dialer.R;

public final class MenuBackAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final LinearLayout menuBackContainer;

  @NonNull
  public final TextView menuBackTitle;

  @NonNull
  public final TextView menuEdit;

  @NonNull
  public final MaterialToolbar toolbar;

  private MenuBackAppBarBinding(@NonNull AppBarLayout rootView,
      @NonNull LinearLayout menuBackContainer, @NonNull TextView menuBackTitle,
      @NonNull TextView menuEdit, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.menuBackContainer = menuBackContainer;
    this.menuBackTitle = menuBackTitle;
    this.menuEdit = menuEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBackAppBarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.menuBackContainer;
      LinearLayout menuBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuBackContainer == null) {
        break missingId;
      }
      id = R.id.menuBackTitle;
      TextView menuBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuBackTitle == null) {
        break missingId;
      }
      id = R.id.menuEdit;
      TextView menuEdit = ViewBindings.findChildViewById(rootView, id);
      if (menuEdit == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the supplied root is not an AppBarLayout, even after
      // all four children were found.
      return new MenuBackAppBarBinding((AppBarLayout) rootView, menuBackContainer, menuBackTitle,
          menuEdit, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view, for example ending in id/menuEdit when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
