package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over the included ads_layout: the frame a banner ad is placed in. There is no inflate; it
 * wraps a frame that is already inflated.
 */
public final class AdsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdsLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsLayoutBinding bind(@NonNull View rootView) {
    return new AdsLayoutBinding((FrameLayout) rootView);
  }
}
