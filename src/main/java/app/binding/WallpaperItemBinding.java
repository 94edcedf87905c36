/*
 * Holds typed references to one wallpaper item, inflated from R.layout.item_wallpaper and rooted
 * at a ConstraintLayout. bind finds the card, the image and the selection image by id, then casts
 * the root and passes it as both rootView and itemLayout. inflate creates the item view and
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class WallpaperItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CardView cardView;

    public final ImageView imageView;

    public final ImageView imgSelected;

    public final ConstraintLayout itemLayout;

    private WallpaperItemBinding(ConstraintLayout rootView, CardView cardView, ImageView imageView, ImageView imgSelected, ConstraintLayout itemLayout) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.imgSelected = imgSelected;
        this.itemLayout = itemLayout;
    }

    /**
     * Here the root cast sits inside the last check and its result goes straight to the
     * constructor, so a bind that finds all three views never reaches the throw.
     */
    public static WallpaperItemBinding bind(View rootView) {
        int id = R.id.cardView;
        CardView cardView = (CardView)ViewBindings.findChildViewById(rootView, R.id.cardView);
        if (cardView != null) {
            id = R.id.imageView;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imageView);
            if (imageView != null) {
                id = R.id.imgSelected;
                ImageView imgSelected = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imgSelected);
                if (imgSelected != null) {
                    ConstraintLayout itemLayout = (ConstraintLayout)rootView;
                    return new WallpaperItemBinding(itemLayout, cardView, imageView, imgSelected, itemLayout);
                }
            }
        }
        // Reached only when one of the three lookups returned null, and id then names that view.
        // For example, it is R.id.imgSelected if the card and image exist but the selection image
        // does not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WallpaperItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the item root instead of parent, which
        // bind needs in order to cast it to ConstraintLayout.
        View view = inflater.inflate(R.layout.item_wallpaper, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
