/*
 * Binds the favorites_fragment layout, whose CoordinatorLayout root holds a CardView, a nested
 * toolbar view and a RecyclerView. bind looks up each child in order and hands the toolbar subtree
 * to SearchToolbarBinding.bind. It returns a populated instance or throws naming the first id not
 * found. inflate builds the tree and routes it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class FavoritesFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView adContainer;

  /**
   * A nested binding rather than a plain view, so the toolbar's own children are reached through
   * it.
   */
  @NonNull
  public final SearchToolbarBinding appBarLayout;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  private FavoritesFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView adContainer, @NonNull SearchToolbarBinding appBarLayout,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.favorites_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each null check breaks to the throw below, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.adContainer;
      CardView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The toolbar subtree is bound before recyclerView is looked up, so any exception from this
      // call surfaces first.
      SearchToolbarBinding binding_appBarLayout = SearchToolbarBinding.bind(appBarLayout);

      // container and rootView are the same CoordinatorLayout. The cast is not tied to an id,
      // because it cannot fail as a missing view.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FavoritesFragmentBinding((CoordinatorLayout) rootView, adContainer,
          binding_appBarLayout, container, recyclerView);
    }
    // If recyclerView is the only absent view, id holds R.id.recyclerView and its full resource
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
