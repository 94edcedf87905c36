/*
 * Gives typed access to a recent-calls row layout made of a divider, a native ad view and a nested
 * recent row. inflate inflates the layout, attaches it only on request and always finishes through
 * bind. bind finds the three children in a fixed order, throws for the first one missing, and
 * wraps the recent child in RecentRowBinding2.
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

public final class RecentAdsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View adDivider;

  @NonNull
  public final LoadingNativeAdSmallView nativeAdView;

  @NonNull
  public final RecentRowBinding2 recent;

  private RecentAdsRowBinding(@NonNull LinearLayout rootView, @NonNull View adDivider,
      @NonNull LoadingNativeAdSmallView nativeAdView, @NonNull RecentRowBinding2 recent) {
    this.rootView = rootView;
    this.adDivider = adDivider;
    this.nativeAdView = nativeAdView;
    this.recent = recent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentAdsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated row rather than parent, which bind
    // needs as its root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_row_recent_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentAdsRowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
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
      id = R.id.recent;
      View recent = ViewBindings.findChildViewById(rootView, id);
      if (recent == null) {
        break missingId;
      }
      // The recent child is wrapped in RecentRowBinding2 only after all three lookups succeed, so
      // a missing adDivider or nativeAdView is reported before that nested bind runs.
      RecentRowBinding2 binding_recent = RecentRowBinding2.bind(recent);
      return new RecentAdsRowBinding((LinearLayout) rootView, adDivider, nativeAdView,
          binding_recent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
