/*
 * Gives typed access to the medium native ad layout: the ad view plus the headline, body, call to
 * action, icon, media and rating views inside it. inflate creates the view tree and hands it to
 * bind, which looks up all seven required children in a fixed order and throws, naming the first
 * one absent, if any lookup fails. The outer frame, not the ad view, is what getRoot returns, so
 * callers add the frame to their container and fill the ad through the adView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatRatingBar;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Binding for R.layout.native_ad_medium: the medium native ad template, its ad view holding the headline, body, call to action, icon, media and rating.
 */
public final class NativeAdMediumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  private NativeAdMediumBinding(@NonNull FrameLayout rootView, @NonNull NativeAdView adView, @NonNull TextView primary, @NonNull TextView body, @NonNull TextView cta, @NonNull ImageView icon, @NonNull MediaView mediaView, @NonNull AppCompatRatingBar ratingBar) {
    this.rootView = rootView;
    this.adView = adView;
    this.primary = primary;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the view is added to parent only when attachToParent is true, and
    // then parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.native_ad_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdMediumBinding bind(@NonNull View rootView) {
    // Each assignment to id comes just before its lookup, so on a break id holds the first missing
    // view; if adView through icon resolve but mediaView does not, the message ends with
    // mediaView's full resource name.
    int id;
    missingId: {
      id = R.id.adView;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      // This and every later lookup search from rootView, not from adView, so these views only
      // need to sit somewhere under the frame.
      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }
      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }
      id = R.id.ratingBar;
      // The result is assigned to an AppCompatRatingBar, so a view with this id of another type
      // fails with ClassCastException rather than being reported as missing.
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      // The root is cast to FrameLayout; binding a view of any other class throws
      // ClassCastException here.
      return new NativeAdMediumBinding((FrameLayout) rootView, adView, primary, body, cta, icon, mediaView, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
