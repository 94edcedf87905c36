/*
 * Gives typed access to a favorites row layout that pairs a nested favorite row with a divider and
 * a native ad view. inflate inflates the layout, attaches it only when asked, and passes the
 * inflated root to bind. bind looks up the three children in a fixed order and then casts the root
 * to LinearLayout, so a root of any other type throws ClassCastException even when every child is
 * present. The favorite child is wrapped in its own FavoriteRowBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrero.oneui.presentation.ads.LoadingNativeAdSmallView;
import com.mobile.icall.callios.dialer.R;

public final class FavoriteAdsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View adDivider;

  @NonNull
  public final LoadingNativeAdSmallView nativeAdView;

  @NonNull
  public final FavoriteRowBinding rowFavorite;

  private FavoriteAdsRowBinding(@NonNull LinearLayout rootView, @NonNull View adDivider,
      @NonNull LoadingNativeAdSmallView nativeAdView, @NonNull FavoriteRowBinding rowFavorite) {
    this.rootView = rootView;
    this.adDivider = adDivider;
    this.nativeAdView = nativeAdView;
    this.rowFavorite = rowFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAdsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_row_favorite_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAdsRowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Lookups that succeed fall through to the return inside the block, while any null jumps past
    // it to the code below, where id still holds the identifier that failed. For example, if
    // adDivider exists but nativeAdView does not, id is R.id.nativeAdView and the message ends
    // with its resource name.
    missingId: {
      id = R.id.adDivider;
      View adDivider = ViewBindings.findChildViewById(rootView, id);
      if (adDivider == null) {
        break missingId;
      }
      id = R.id.nativeAdView;
      LoadingNativeAdSmallView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }
      id = R.id.rowFavorite;
      View rowFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rowFavorite == null) {
        break missingId;
      }
      FavoriteRowBinding binding_rowFavorite = FavoriteRowBinding.bind(rowFavorite);
      return new FavoriteAdsRowBinding((LinearLayout) rootView, adDivider, nativeAdView,
          binding_rowFavorite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
