/*
 * Gives the call background screen typed access to its views: an app bar wrapped in its own
 * binding, the CoordinatorLayout root and a RecyclerView. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by ID, stops at the first one that is
 * absent and throws naming it, or otherwise passes every view to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class CallBackgroundFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private CallBackgroundFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarBinding appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CallBackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so a given parent only supplies layout parameters; the addView
    // below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.call_background_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallBackgroundFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      // Taken by casting the root rather than by an ID lookup, because it is the root itself; a
      // root of another type throws ClassCastException here, after appBarLayout was found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView goes in twice, as root and as coordinatorLayout, so both fields hold one view.
      return new CallBackgroundFragmentBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          coordinatorLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
