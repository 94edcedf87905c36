/*
 * Binds the fragment_login layout to typed fields. Its ConstraintLayout root holds a
 * CountryCodePicker, an EditText, a CardView, a LoadingNativeAdSmallView and several image and
 * text views. inflate creates the tree and passes its root to bind. bind resolves thirteen
 * children in a fixed order and returns an instance only when all are found; otherwise it throws
 * naming the earliest missing id. Several field names differ from their resource ids, which
 * matters when matching an exception message to a field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrero.oneui.presentation.ads.LoadingNativeAdSmallView;
import com.hbb20.CountryCodePicker;
import com.mobile.icall.callios.dialer.R;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnLoginWithGmail;

  /**
   * Bound from the resource id ccpcountryCodeTV, so an exception naming that id refers to this
   * field.
   */
  @NonNull
  public final CountryCodePicker ccpCountryCodeTv;

  /**
   * A ConstraintLayout found below the root. It is distinct from container, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Bound from the resource id enter_nmber_layout, so the exception message uses that id, not this
   * field name.
   */
  @NonNull
  public final ConstraintLayout enterNumberLayout;

  @NonNull
  public final EditText etPhone;

  /**
   * Bound from the resource id ic_google_imv1.
   */
  @NonNull
  public final AppCompatImageView icGoogleImv1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LoadingNativeAdSmallView nativeAdView;

  /**
   * The same object as rootView, obtained by casting rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final AppCompatTextView textView41;

  @NonNull
  public final ImageView tvErrMsg;

  /**
   * Bound from the resource id tv_login, so a missing-view message shows that name.
   */
  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final View view;

  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnLoginWithGmail, @NonNull CountryCodePicker ccpCountryCodeTv,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout enterNumberLayout,
      @NonNull EditText etPhone, @NonNull AppCompatImageView icGoogleImv1,
      @NonNull ImageView imageView1, @NonNull LoadingNativeAdSmallView nativeAdView,
      @NonNull ConstraintLayout container, @NonNull TextView textView3,
      @NonNull AppCompatTextView textView41, @NonNull ImageView tvErrMsg,
      @NonNull AppCompatTextView tvLogin, @NonNull View view) {
    this.rootView = rootView;
    this.btnLoginWithGmail = btnLoginWithGmail;
    this.ccpCountryCodeTv = ccpCountryCodeTv;
    this.constraintLayout = constraintLayout;
    this.enterNumberLayout = enterNumberLayout;
    this.etPhone = etPhone;
    this.icGoogleImv1 = icGoogleImv1;
    this.imageView1 = imageView1;
    this.nativeAdView = nativeAdView;
    this.container = container;
    this.textView3 = textView3;
    this.textView41 = textView41;
    this.tvErrMsg = tvErrMsg;
    this.tvLogin = tvLogin;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so parent only supplies layout parameters.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every null check below breaks to the throw, so no instance is built unless all thirteen
    // lookups return a view.
    missingId: {
      id = R.id.btnLoginWithGmail;
      CardView btnLoginWithGmail = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWithGmail == null) {
        break missingId;
      }

      id = R.id.ccpcountryCodeTV;
      CountryCodePicker ccpCountryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (ccpCountryCodeTv == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.enter_nmber_layout;
      ConstraintLayout enterNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterNumberLayout == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ic_google_imv1;
      AppCompatImageView icGoogleImv1 = ViewBindings.findChildViewById(rootView, id);
      if (icGoogleImv1 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      // nativeAdView is assigned to a custom view class, so a view with this id of another type
      // fails with ClassCastException instead of the missing-id path.
      LoadingNativeAdSmallView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // Cast between lookups without setting id, so a non-ConstraintLayout root fails here before
      // textView3 is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView41;
      AppCompatTextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.tvErrMsg;
      ImageView tvErrMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrMsg == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // Last lookup in the sequence, so view is named in the exception only when every earlier
      // view was found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LoginFragmentBinding((ConstraintLayout) rootView, btnLoginWithGmail,
          ccpCountryCodeTv, constraintLayout, enterNumberLayout, etPhone, icGoogleImv1, imageView1,
          nativeAdView, container, textView3, textView41, tvErrMsg, tvLogin, view);
    }
    // id holds the failing lookup's resource id. A missing etPhone, for instance, is reported with
    // its package-qualified id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
