/*
 * Gives the wallpaper screen typed access to its layout. The layout holds the root
 * ConstraintLayout, an app bar and an ads area each wrapped in their own binding, a card, a frame,
 * a nested ConstraintLayout, two images, a recycler view, a SegmentedGroup and two radio buttons.
 * inflate builds the view tree and passes its root to bind. bind looks up every required view by
 * ID and throws naming the first absent one, or else hands all of them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class WallpaperFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout content;

  /**
   * The root view under a second name; it and root are one object.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout galery;

  @NonNull
  public final RadioButton galeryRadio;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgSelected;

  /**
   * Filled from the layoutAds ID via AdsLayoutBinding, so the field name does not match the layout
   * ID.
   */
  @NonNull
  public final AdsLayoutBinding adsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SegmentedGroup segmented;

  @NonNull
  public final RadioButton systemRadio;

  /**
   * Private, reached only through bind; several parameters share a type, so a swapped argument
   * would compile yet bind the wrong view.
   */
  private WallpaperFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarBinding appBarLayout, @NonNull CardView cardView, @NonNull FrameLayout content,
      @NonNull ConstraintLayout layoutRoot, @NonNull ConstraintLayout galery,
      @NonNull RadioButton galeryRadio, @NonNull ImageView imageView,
      @NonNull ImageView imgSelected, @NonNull AdsLayoutBinding adsLayout,
      @NonNull RecyclerView recyclerView, @NonNull SegmentedGroup segmented,
      @NonNull RadioButton systemRadio) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.content = content;
    this.layoutRoot = layoutRoot;
    this.galery = galery;
    this.galeryRadio = galeryRadio;
    this.imageView = imageView;
    this.imgSelected = imgSelected;
    this.adsLayout = adsLayout;
    this.recyclerView = recyclerView;
    this.segmented = segmented;
    this.systemRadio = systemRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off; a given parent only supplies layout parameters, and the
    // attaching below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wallpaper_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Obtained by casting rather than lookup because it is the root. A root of another type
      // throws ClassCastException only after appBarLayout, cardView and content were found.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.galery;
      // Another ConstraintLayout, found by ID below the root and distinct from layoutRoot.
      ConstraintLayout galery = ViewBindings.findChildViewById(rootView, id);
      if (galery == null) {
        break missingId;
      }

      id = R.id.galeryRadio;
      RadioButton galeryRadio = ViewBindings.findChildViewById(rootView, id);
      if (galeryRadio == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgSelected == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      AdsLayoutBinding binding_adsLayout = AdsLayoutBinding.bind(layoutAds);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.segmented;
      // The generic lookup casts to SegmentedGroup, so a view of another class under this ID
      // throws ClassCastException.
      SegmentedGroup segmented = ViewBindings.findChildViewById(rootView, id);
      if (segmented == null) {
        break missingId;
      }

      id = R.id.systemRadio;
      RadioButton systemRadio = ViewBindings.findChildViewById(rootView, id);
      if (systemRadio == null) {
        break missingId;
      }

      // Only reached once all eleven searched IDs were found; rootView goes in as both root and
      // layoutRoot.
      return new WallpaperFragmentBinding((ConstraintLayout) rootView, binding_appBarLayout,
          cardView, content, layoutRoot, galery, galeryRadio, imageView, imgSelected,
          binding_adsLayout, recyclerView, segmented, systemRadio);
    }
    // Builds the message from the resource name of the ID left in id; with only systemRadio
    // absent, every earlier step succeeds and the name ends in id/systemRadio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
