/*
 * Binds the layout_loading_native_small layout: a ConstraintLayout root with an ad notification
 * label, an icon, a media view, call-to-action text, a NativeAdSmallView and a ShimmerFrameLayout.
 * inflate inflates it detached and passes it to bind. bind finds eleven required children by id in
 * order. It either constructs the binding with all of them or throws a NullPointerException naming
 * the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.elrero.oneui.presentation.ads.NativeAdSmallView;
import com.mobile.icall.callios.dialer.R;

public final class LoadingNativeSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adNotificationView;

  @NonNull
  public final ConstraintLayout background;

  /**
   * body, body2 and primary are typed as plain View, so a view of any type with these ids binds
   * here. Callers must cast to use more than View methods.
   */
  @NonNull
  public final View body;

  @NonNull
  public final View body2;

  @NonNull
  public final AppCompatTextView cta;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Looked up by the id included, not by a name matching this field.
   */
  @NonNull
  public final NativeAdSmallView adSmallView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final View primary;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private LoadingNativeSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adNotificationView, @NonNull ConstraintLayout background,
      @NonNull View body, @NonNull View body2, @NonNull AppCompatTextView cta,
      @NonNull AppCompatImageView icon, @NonNull NativeAdSmallView adSmallView,
      @NonNull MediaView mediaView, @NonNull View primary, @NonNull TextView secondary,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.background = background;
    this.body = body;
    this.body2 = body2;
    this.cta = cta;
    this.icon = icon;
    this.adSmallView = adSmallView;
    this.mediaView = mediaView;
    this.primary = primary;
    this.secondary = secondary;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout's own root is returned. When attachToParent
    // is true, the parent must be non-null for the explicit addView.
    View root = inflater.inflate(R.layout.layout_loading_native_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingNativeSmallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // id is set before each lookup, so on break it holds the first missing view in this sequence,
    // and only that id appears in the message.
    missingId: {
      id = R.id.ad_notification_view;
      AppCompatTextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.body;
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body2;
      View body2 = ViewBindings.findChildViewById(rootView, id);
      if (body2 == null) {
        break missingId;
      }

      id = R.id.cta;
      AppCompatTextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.included;
      // Assigning to a NativeAdSmallView casts the generic result. A view with this id but another
      // type throws ClassCastException instead of the missing-view NullPointerException.
      NativeAdSmallView adSmallView = ViewBindings.findChildViewById(rootView, id);
      if (adSmallView == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.primary;
      View primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven lookups have succeeded.
      return new LoadingNativeSmallBinding((ConstraintLayout) rootView, adNotificationView,
          background, body, body2, cta, icon, adSmallView, mediaView, primary, secondary,
          shimmerLayout);
    }
    // getResourceName maps the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
