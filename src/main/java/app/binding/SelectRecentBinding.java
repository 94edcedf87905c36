/*
 * Gives typed access to a selection screen under a ConstraintLayout root: a back action with an
 * icon, a title, a done button, a search field with a clear action inside a search container, and
 * a list view. inflate inflates the layout, optionally attaches it and always passes the inflated
 * root to bind. bind checks eight children in a fixed order, throws for the first one absent, and
 * otherwise builds a binding whose fields never change.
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

public final class SelectRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionClear;

  @NonNull
  public final LinearLayout backAction;

  @NonNull
  public final TextView btnDone;

  /**
   * Refers to the root view itself, the same object getRoot returns; bind does not search for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final EditText labelSearch;

  @NonNull
  public final TextView menuBackTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout searchContainer;

  private SelectRecentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionClear, @NonNull LinearLayout backAction,
      @NonNull TextView btnDone, @NonNull ConstraintLayout container, @NonNull ImageView iconBack,
      @NonNull EditText labelSearch, @NonNull TextView menuBackTitle,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout searchContainer) {
    this.rootView = rootView;
    this.actionClear = actionClear;
    this.backAction = backAction;
    this.btnDone = btnDone;
    this.container = container;
    this.iconBack = iconBack;
    this.labelSearch = labelSearch;
    this.menuBackTitle = menuBackTitle;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root; with true the inflater would return
    // parent, and bind would then search the wrong view. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.select_recent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectRecentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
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
      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }
      // The root is cast here, between the btnDone and iconBack lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point rather than a missing-view error,
      // even if later children are absent.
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
      id = R.id.menuBackTitle;
      TextView menuBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuBackTitle == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      // rootView is cast a second time for the constructor; both casts yield the same object, so
      // container and rootView are identical.
      return new SelectRecentBinding((ConstraintLayout) rootView, actionClear, backAction, btnDone,
          container, iconBack, labelSearch, menuBackTitle, recyclerView, searchContainer);
    }
    // For example, with every child present except recyclerView, the block breaks with id equal to
    // R.id.recyclerView and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
