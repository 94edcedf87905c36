/*
 * Inflates or wraps the icon list dialog layout and keeps its title, photo and RecyclerView as
 * final fields. Both inflate versions end in bind, so a layout lacking one of the three IDs fails
 * as soon as the binding is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Binding for R.layout.icon_list_dialog: a title, a photo and the list of choices.
 */
public final class IconListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RecyclerView recycler;

  private IconListDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull ImageView photo, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.title = title;
    this.photo = photo;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout params for the root. Attaching is done separately
    // with addView, so the returned root is the inflated layout itself.
    View root = inflater.inflate(R.layout.icon_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconListDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every missing view a single exit: each null lookup breaks out to the
    // code that reports the current id.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      // This line runs only when all three lookups succeeded. The root must be a LinearLayout, or
      // the cast throws.
      return new IconListDialogBinding((LinearLayout) rootView, title, photo, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
