/*
 * Wraps an existing view whose root is a LinearLayout and keeps its single required child, the
 * adaptiveAdViewBanner RelativeLayout, in a final field. There is no inflate method, so the view
 * must already exist; the other bindings here build one from the view they find under their
 * layoutAds id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class AdBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RelativeLayout adaptiveAdViewBanner;

  private AdBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout adaptiveAdViewBanner) {
    this.root = rootView;
    this.adaptiveAdViewBanner = adaptiveAdViewBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdBannerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and landing on the
    // shared error path with id still set to the lookup that failed.
    missingId: {
      id = R.id.adaptiveAdViewBanner;
      RelativeLayout adaptiveAdViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (adaptiveAdViewBanner == null) {
        break missingId;
      }

      return new AdBannerBinding((LinearLayout) rootView, adaptiveAdViewBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
