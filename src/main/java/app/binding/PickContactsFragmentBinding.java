/*
 * Binds pick_contacts_fragment: a LinearLayout root with a back row (an icon and a title inside a
 * ConstraintLayout), a cancel action, a title, a SearchView and a RecyclerView. inflate inflates
 * the layout detached and hands it to bind. bind finds eight children by id in order and reuses
 * the root as container. It throws, naming the first missing id, when any child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class PickContactsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backAction;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ConstraintLayout menuBackContainer;

  @NonNull
  public final TextView menuBackTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  /**
   * Same object as rootView, because bind assigns the root here rather than a child with its own
   * id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  private PickContactsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backAction, @NonNull TextView cancelAction,
      @NonNull ImageView iconBack, @NonNull ConstraintLayout menuBackContainer,
      @NonNull TextView menuBackTitle, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull LinearLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.backAction = backAction;
    this.cancelAction = cancelAction;
    this.iconBack = iconBack;
    this.menuBackContainer = menuBackContainer;
    this.menuBackTitle = menuBackTitle;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the LinearLayout root is returned. A true attachToParent
    // requires a non-null parent for the addView.
    View root = inflater.inflate(R.layout.pick_contacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickContactsFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // id is set before each search, so a break leaves it on the first view in this order that is
    // missing, and only that view is reported.
    missingId: {
      id = R.id.backAction;
      LinearLayout backAction = ViewBindings.findChildViewById(rootView, id);
      if (backAction == null) {
        break missingId;
      }

      id = R.id.cancelAction;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.iconBack;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.menuBackContainer;
      ConstraintLayout menuBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuBackContainer == null) {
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

      id = R.id.searchView;
      // SearchView here is the androidx.appcompat class, so a framework SearchView with this id
      // would fail the cast with ClassCastException.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // This cast runs after the seven lookups above, so a missing child among them is reported
      // before a wrong root type is.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again for the constructor, giving the same object as container.
      return new PickContactsFragmentBinding((LinearLayout) rootView, backAction, cancelAction,
          iconBack, menuBackContainer, menuBackTitle, recyclerView, searchView, container, title);
    }
    // getResourceName gives the readable id name used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
