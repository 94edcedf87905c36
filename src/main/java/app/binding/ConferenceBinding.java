/*
 * Gives typed access to the conference_fragment layout, whose root is a LinearLayout holding a
 * back action with its icon, container and title, a RecyclerView, and a title TextView. inflate
 * builds the tree and hands it to bind. bind checks six child ids in order and stops at the first
 * that is absent. The constructor just stores what bind found, so the public fields are non-null
 * once a binding exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class ConferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout backAction;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ConstraintLayout menuBackContainer;

  @NonNull
  public final TextView menuBackTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This refers to the same LinearLayout that getRoot returns; bind passes one cast of rootView to
   * both places.
   */
  @NonNull
  public final LinearLayout root2;

  @NonNull
  public final TextView title;

  private ConferenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backAction, @NonNull ImageView iconBack,
      @NonNull ConstraintLayout menuBackContainer,
      @NonNull TextView menuBackTitle,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout root2,
      @NonNull TextView title) {
    this.root = rootView;
    this.backAction = backAction;
    this.iconBack = iconBack;
    this.menuBackContainer = menuBackContainer;
    this.menuBackTitle = menuBackTitle;
    this.recyclerView = recyclerView;
    this.root2 = root2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root's layout params; attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.conference_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backAction;
      // The result type is inferred from this variable. A view that has the right id but a
      // different class fails here with ClassCastException rather than producing null.
      LinearLayout backAction = ViewBindings.findChildViewById(rootView, id);
      if (backAction == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout, but only after the first five
      // lookups have succeeded.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ConferenceBinding((LinearLayout) rootView, backAction, iconBack, menuBackContainer,
          menuBackTitle, recyclerView, root, title);
    }
    // For example, if recyclerView is absent, id still equals R.id.recyclerView when the break
    // lands here. The title lookup is skipped, and the exception text ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
