/*
 * Gives typed access to an app bar whose AppBarLayout root holds five image actions (add, delete,
 * done, save and sort) and a toolbar. Only bind exists, so the view must already be inflated
 * before it is passed in; SecretCallContactBinding builds one of these from its appBarLayout
 * child. The six children are looked up in a fixed order, and the binding is created only when all
 * of them are present.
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

public final class SecretContactAppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView menuAdd;

  @NonNull
  public final ImageView menuDelete;

  @NonNull
  public final ImageView menuDone;

  @NonNull
  public final ImageView menuSave;

  @NonNull
  public final ImageView menuSort;

  @NonNull
  public final MaterialToolbar toolbar;

  private SecretContactAppBarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView menuAdd,
      @NonNull ImageView menuDelete, @NonNull ImageView menuDone, @NonNull ImageView menuSave,
      @NonNull ImageView menuSort, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.menuAdd = menuAdd;
    this.menuDelete = menuDelete;
    this.menuDone = menuDone;
    this.menuSave = menuSave;
    this.menuSort = menuSort;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretContactAppBarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each view that is found is kept in a local, and nothing is stored in fields until the
    // constructor call at the end, so a failed bind leaves no partial binding behind.
    missingId: {
      id = R.id.menuAdd;
      ImageView menuAdd = ViewBindings.findChildViewById(rootView, id);
      if (menuAdd == null) {
        break missingId;
      }
      id = R.id.menuDelete;
      ImageView menuDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuDelete == null) {
        break missingId;
      }
      id = R.id.menuDone;
      ImageView menuDone = ViewBindings.findChildViewById(rootView, id);
      if (menuDone == null) {
        break missingId;
      }
      id = R.id.menuSave;
      ImageView menuSave = ViewBindings.findChildViewById(rootView, id);
      if (menuSave == null) {
        break missingId;
      }
      id = R.id.menuSort;
      ImageView menuSort = ViewBindings.findChildViewById(rootView, id);
      if (menuSort == null) {
        break missingId;
      }
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new SecretContactAppBarBinding((AppBarLayout) rootView, menuAdd, menuDelete, menuDone,
          menuSave, menuSort, toolbar);
    }
    // id is the last identifier assigned before the break, for example R.id.menuSave when menuAdd,
    // menuDelete and menuDone exist but menuSave does not; its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
