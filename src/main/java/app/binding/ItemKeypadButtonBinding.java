/*
 * Inflates or wraps one keypad button style item and keeps its container frame, background image
 * and selected-mark image as final fields. bind finds them by ID in that order and throws
 * NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Binding for R.layout.item_keypad_button: one keypad button style to pick, with its selected mark.
 */
public final class ItemKeypadButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgSelected;

  private ItemKeypadButtonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container, @NonNull ImageView imgBackground, @NonNull ImageView imgSelected) {
    this.rootView = rootView;
    this.container = container;
    this.imgBackground = imgBackground;
    this.imgSelected = imgSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeypadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeypadButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Called with attachToParent false, as BindingListAdapter's inflaters are, the item comes back
    // detached, and RecyclerView adds it to the list itself.
    View root = inflater.inflate(R.layout.item_keypad_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeypadButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is checked first, so it is the one named when several views are missing.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }
      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }
      // The three views are stored as found. Nothing here sets their images or visibility; that is
      // left to the code that binds the item.
      return new ItemKeypadButtonBinding((LinearLayout) rootView, container, imgBackground, imgSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
