/*
 * Binds search_fragment: a ConstraintLayout root with a clear image, a cancel text view, an
 * EditText, a RecyclerView and a FrameLayout container. inflate creates the view detached and adds
 * it to parent only when attachToParent is true. bind resolves five ids in order, takes rootLayout
 * from the root itself after btnCancel, and throws a NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names do not match the ids: clearAction is actionClear, cancelButton is btnCancel and
   * searchInput is labelSearch, so search the layout by id.
   */
  @NonNull
  public final AppCompatImageView clearAction;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The view under labelSearch must be an EditText or a subclass, or the assignment in bind throws
   * ClassCastException instead of reporting it missing.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout searchContainer;

  private SearchFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView clearAction, @NonNull TextView cancelButton,
      @NonNull ConstraintLayout rootLayout, @NonNull EditText searchInput,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout searchContainer) {
    this.root = root;
    this.clearAction = clearAction;
    this.cancelButton = cancelButton;
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for LayoutParams; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionClear;
      AppCompatImageView clearAction = ViewBindings.findChildViewById(rootView, id);
      if (clearAction == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast rather than looked up. A non-ConstraintLayout root
      // throws ClassCastException here, after actionClear and btnCancel were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.labelSearch;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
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

      // The root is cast again for the root parameter, so root and rootLayout name one object.
      return new SearchFragmentBinding((ConstraintLayout) rootView, clearAction, cancelButton,
          rootLayout, searchInput, recyclerView, searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
