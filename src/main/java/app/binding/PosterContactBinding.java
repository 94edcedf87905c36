/*
 * Binds item_poster_contact: two image views, imgBackground and imgSelected, on a ConstraintLayout
 * root exposed both by getRoot and as rootLayout. bind looks up the two ids in order and throws a
 * NullPointerException with the resource name of the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class PosterContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to id imgBackground; selectedImage below is bound to imgSelected.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView selectedImage;

  /**
   * Same object as root; bind casts the root view for it instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private PosterContactBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView backgroundImage, @NonNull ImageView selectedImage,
      @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.selectedImage = selectedImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PosterContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for LayoutParams. A true attachToParent then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_poster_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBackground;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PosterContactBinding((ConstraintLayout) rootView, backgroundImage, selectedImage,
          rootLayout);
    }
    // Reached only through a break, with id still holding the failed lookup's id. For example, a
    // row that has only the background image reports R.id.imgSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
