/*
 * Maps the layout_loading_native_medium layout, whose root is a ConstraintLayout, to typed fields.
 * These cover a body TextView, a headline row, a rating bar, a media view from the Google Mobile
 * Ads SDK, a Shimmer frame layout, a NativeAdTemplateView, and several container layouts. inflate
 * creates the tree and calls bind. bind checks eleven ids in order and constructs the binding only
 * if all are found. The root is cast only in the final return, so any missing child is reported
 * before a wrong root type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.elrero.oneui.presentation.ads.NativeAdTemplateView;
import com.mobile.icall.callios.dialer.R;

public final class LoadingNativeMediumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView body;

  @NonNull
  public final ConstraintLayout content1;

  /**
   * Typed as plain View, so the view under the cta id passes the lookup whatever its class.
   */
  @NonNull
  public final View cta;

  @NonNull
  public final LinearLayout headline1;

  /**
   * Also typed as plain View; any view class with the icon id is accepted.
   */
  @NonNull
  public final View icon;

  /**
   * This is a custom view found by id, not a nested binding, so its inner views are not exposed
   * through this class.
   */
  @NonNull
  public final NativeAdTemplateView included;

  @NonNull
  public final ConstraintLayout middle1;

  @NonNull
  public final AppCompatRatingBar rating1;

  @NonNull
  public final LinearLayout rowTwo1;

  /**
   * The ShimmerFrameLayout comes from the Shimmer library. This binding only holds the reference
   * and does not start or stop it.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final MediaView viewTop;

  private LoadingNativeMediumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ConstraintLayout content1, @NonNull View cta,
      @NonNull LinearLayout headline1, @NonNull View icon,
      @NonNull NativeAdTemplateView included, @NonNull ConstraintLayout middle1,
      @NonNull AppCompatRatingBar rating1, @NonNull LinearLayout rowTwo1,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull MediaView viewTop) {
    this.root = rootView;
    this.body = body;
    this.content1 = content1;
    this.cta = cta;
    this.headline1 = headline1;
    this.icon = icon;
    this.included = included;
    this.middle1 = middle1;
    this.rating1 = rating1;
    this.rowTwo1 = rowTwo1;
    this.shimmerLayout = shimmerLayout;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingNativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the new root without adding it; the flag below
    // controls adding.
    View root = inflater.inflate(R.layout.layout_loading_native_medium, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingNativeMediumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // Field names differ from some ids here. content_1 is stored in content1, and likewise
      // headline_1, middle_1 and row_two_1, which matters when searching the layout for a field's
      // view.
      id = R.id.content_1;
      ConstraintLayout content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.cta;
      View cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.headline_1;
      LinearLayout headline1 = ViewBindings.findChildViewById(rootView, id);
      if (headline1 == null) {
        break missingId;
      }

      id = R.id.icon;
      View icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.included;
      NativeAdTemplateView included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }

      id = R.id.middle_1;
      ConstraintLayout middle1 = ViewBindings.findChildViewById(rootView, id);
      if (middle1 == null) {
        break missingId;
      }

      // The inferred type is AppCompatRatingBar, so a view with this id but another class causes
      // ClassCastException instead of a break.
      id = R.id.rating1;
      AppCompatRatingBar rating1 = ViewBindings.findChildViewById(rootView, id);
      if (rating1 == null) {
        break missingId;
      }

      id = R.id.row_two_1;
      LinearLayout rowTwo1 = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo1 == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.viewTop;
      MediaView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all eleven lookups. A root of
      // another type throws ClassCastException even when every child exists.
      return new LoadingNativeMediumBinding((ConstraintLayout) rootView, body, content1, cta,
          headline1, icon, included, middle1, rating1, rowTwo1, shimmerLayout, viewTop);
    }
    // For example, if shimmerLayout is missing, id is R.id.shimmerLayout, viewTop is never looked
    // up, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
