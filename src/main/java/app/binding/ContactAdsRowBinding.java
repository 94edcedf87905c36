/*
 * Wraps a contact row layout that holds a divider, a native ad view and a nested contact row,
 * giving typed access to each of them. Callers either go through inflate, which always hands the
 * inflated view to bind, or call bind directly on a view that is already inflated. bind resolves
 * each child once and stores it in a final field, so the binding stays tied to the views found at
 * that moment. The contact child is exposed through its own ContactRowBinding rather than as a
 * plain view.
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

public final class ContactAdsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View adDivider;

  @NonNull
  public final ContactRowBinding contact;

  @NonNull
  public final LoadingNativeAdSmallView nativeAdView;

  private ContactAdsRowBinding(@NonNull LinearLayout rootView, @NonNull View adDivider,
      @NonNull ContactRowBinding contact, @NonNull LoadingNativeAdSmallView nativeAdView) {
    this.rootView = rootView;
    this.adDivider = adDivider;
    this.contact = contact;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAdsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below, so bind always receives the
    // inflated row itself rather than the parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_row_contact_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAdsRowBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.adDivider;
      View adDivider = ViewBindings.findChildViewById(rootView, id);
      if (adDivider == null) {
        break missingId;
      }
      id = R.id.contact;
      View contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }
      ContactRowBinding binding_contact = ContactRowBinding.bind(contact);
      id = R.id.nativeAdView;
      LoadingNativeAdSmallView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }
      return new ContactAdsRowBinding((LinearLayout) rootView, adDivider, binding_contact,
          nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
