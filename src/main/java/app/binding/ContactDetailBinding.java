/*
 * Gives typed, non-null access to every view that the contact_detail_fragment layout needs: name
 * and avatar, poster images, containers for call, video call, message, email, note, block and
 * delete actions, a number list, a scroll view, a native ad view, and two nested bindings for the
 * app bar and the ad banner. inflate creates the tree and passes it to bind. bind walks
 * twenty-nine ids in a fixed order and builds the nested bindings as it goes. Only when all
 * lookups succeed does it call the private constructor, so a half-filled binding cannot exist. A
 * missing id ends the walk with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrero.oneui.presentation.ads.LoadingNativeAdMediumView;
import com.mobile.icall.callios.dialer.R;

public final class ContactDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView addEmergencyContactAction;

  @NonNull
  public final LinearLayout addEmergencyContactContainer;

  @NonNull
  public final TextView addFavoriteAction;

  /**
   * This is a nested binding rather than a raw view. Its own views are reached through it, built
   * by MenuBackAppBarBinding.bind from the view under the appBar id.
   */
  @NonNull
  public final MenuBackAppBarBinding appBar;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout blockContactPoster;

  @NonNull
  public final LinearLayout blockContainer;

  @NonNull
  public final TextView blockNumbersAction;

  @NonNull
  public final LinearLayout callContainer;

  @NonNull
  public final LinearLayout changeSimAction;

  @NonNull
  public final ImageView changeSimIcon;

  /**
   * This is the same LinearLayout that getRoot returns. bind casts rootView once and passes it for
   * both the root and this field.
   */
  @NonNull
  public final LinearLayout root2;

  @NonNull
  public final LinearLayout deleteContainer;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final ImageView imgPoster;

  /**
   * The ad banner is bound through AdBannerBinding, so its RelativeLayout is reached as
   * layoutAds.adaptiveAdViewBanner.
   */
  @NonNull
  public final AdBannerBinding layoutAds;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final LoadingNativeAdMediumView nativeAdView;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final LinearLayout noteContainer;

  @NonNull
  public final EditText noteValue;

  @NonNull
  public final RecyclerView numberRV;

  @NonNull
  public final TextView sendMessageAction;

  @NonNull
  public final TextView shareContactAction;

  @NonNull
  public final TextView txtContactPoster;

  @NonNull
  public final LinearLayout videoCallContainer;

  @NonNull
  public final TextView videoCallLabel;

  /**
   * Many parameters share a type, such as LinearLayout or TextView. Swapping two of them, here or
   * in bind's call, still compiles but wires the wrong view to a field, so the argument order in
   * bind must match this list.
   */
  private ContactDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addEmergencyContactAction,
      @NonNull LinearLayout addEmergencyContactContainer, @NonNull TextView addFavoriteAction,
      @NonNull MenuBackAppBarBinding appBar, @NonNull ImageView avatar,
      @NonNull LinearLayout blockContactPoster, @NonNull LinearLayout blockContainer,
      @NonNull TextView blockNumbersAction, @NonNull LinearLayout callContainer,
      @NonNull LinearLayout changeSimAction, @NonNull ImageView changeSimIcon,
      @NonNull LinearLayout root2, @NonNull LinearLayout deleteContainer,
      @NonNull LinearLayout emailContainer, @NonNull AppCompatTextView emailLabel,
      @NonNull ImageView imgPoster, @NonNull AdBannerBinding layoutAds,
      @NonNull LinearLayout messageContainer, @NonNull LinearLayout moreContainer,
      @NonNull TextView nameValue, @NonNull LoadingNativeAdMediumView nativeAdView,
      @NonNull ScrollView nestedScrollView, @NonNull LinearLayout noteContainer,
      @NonNull EditText noteValue, @NonNull RecyclerView numberRV,
      @NonNull TextView sendMessageAction, @NonNull TextView shareContactAction,
      @NonNull TextView txtContactPoster, @NonNull LinearLayout videoCallContainer,
      @NonNull TextView videoCallLabel) {
    this.root = rootView;
    this.addEmergencyContactAction = addEmergencyContactAction;
    this.addEmergencyContactContainer = addEmergencyContactContainer;
    this.addFavoriteAction = addFavoriteAction;
    this.appBar = appBar;
    this.avatar = avatar;
    this.blockContactPoster = blockContactPoster;
    this.blockContainer = blockContainer;
    this.blockNumbersAction = blockNumbersAction;
    this.callContainer = callContainer;
    this.changeSimAction = changeSimAction;
    this.changeSimIcon = changeSimIcon;
    this.root2 = root2;
    this.deleteContainer = deleteContainer;
    this.emailContainer = emailContainer;
    this.emailLabel = emailLabel;
    this.imgPoster = imgPoster;
    this.layoutAds = layoutAds;
    this.messageContainer = messageContainer;
    this.moreContainer = moreContainer;
    this.nameValue = nameValue;
    this.nativeAdView = nativeAdView;
    this.nestedScrollView = nestedScrollView;
    this.noteContainer = noteContainer;
    this.noteValue = noteValue;
    this.numberRV = numberRV;
    this.sendMessageAction = sendMessageAction;
    this.shareContactAction = shareContactAction;
    this.txtContactPoster = txtContactPoster;
    this.videoCallContainer = videoCallContainer;
    this.videoCallLabel = videoCallLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for the root's layout params here; whether to attach is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.contact_detail_fragment, parent, false);
    // Calling with attachToParent true and a null parent fails at addView, so callers that attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns id before searching, so after a break the variable names the lookup that
   * failed. Later lookups never run, which means only the first missing view is reported, even if
   * several are absent.
   */
  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // nothing matches. That null is what triggers the break.
      id = R.id.addEmergencyContactAction;
      TextView addEmergencyContactAction = ViewBindings.findChildViewById(rootView, id);
      if (addEmergencyContactAction == null) {
        break missingId;
      }

      id = R.id.addEmergencyContactContainer;
      LinearLayout addEmergencyContactContainer = ViewBindings.findChildViewById(rootView, id);
      if (addEmergencyContactContainer == null) {
        break missingId;
      }

      id = R.id.addFavoriteAction;
      TextView addFavoriteAction = ViewBindings.findChildViewById(rootView, id);
      if (addFavoriteAction == null) {
        break missingId;
      }

      id = R.id.appBar;
      // The appBar view is accepted as any View type here. Its structure is checked only by
      // MenuBackAppBarBinding.bind on the next line.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      MenuBackAppBarBinding binding_appBar = MenuBackAppBarBinding.bind(appBar);

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.blockContactPoster;
      LinearLayout blockContactPoster = ViewBindings.findChildViewById(rootView, id);
      if (blockContactPoster == null) {
        break missingId;
      }

      id = R.id.blockContainer;
      LinearLayout blockContainer = ViewBindings.findChildViewById(rootView, id);
      if (blockContainer == null) {
        break missingId;
      }

      id = R.id.blockNumbersAction;
      TextView blockNumbersAction = ViewBindings.findChildViewById(rootView, id);
      if (blockNumbersAction == null) {
        break missingId;
      }

      id = R.id.callContainer;
      LinearLayout callContainer = ViewBindings.findChildViewById(rootView, id);
      if (callContainer == null) {
        break missingId;
      }

      id = R.id.changeSimAction;
      LinearLayout changeSimAction = ViewBindings.findChildViewById(rootView, id);
      if (changeSimAction == null) {
        break missingId;
      }

      id = R.id.changeSimIcon;
      ImageView changeSimIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeSimIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout. It runs after the
      // changeSimIcon lookup, so the eleven lookups before it are reported first when missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.deleteContainer;
      LinearLayout deleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      // The inferred type is AppCompatTextView, so a plain TextView under this id would fail with
      // ClassCastException rather than be accepted.
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      // Like appBar, this is fetched as a plain View and converted by AdBannerBinding.bind, which
      // casts it to LinearLayout and looks up its banner child.
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      AdBannerBinding binding_layoutAds = AdBannerBinding.bind(layoutAds);

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.moreContainer;
      LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.nameValue;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      LoadingNativeAdMediumView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noteContainer;
      LinearLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.noteValue;
      EditText noteValue = ViewBindings.findChildViewById(rootView, id);
      if (noteValue == null) {
        break missingId;
      }

      id = R.id.numberRV;
      RecyclerView numberRV = ViewBindings.findChildViewById(rootView, id);
      if (numberRV == null) {
        break missingId;
      }

      id = R.id.sendMessageAction;
      TextView sendMessageAction = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageAction == null) {
        break missingId;
      }

      id = R.id.shareContactAction;
      TextView shareContactAction = ViewBindings.findChildViewById(rootView, id);
      if (shareContactAction == null) {
        break missingId;
      }

      id = R.id.txtContactPoster;
      TextView txtContactPoster = ViewBindings.findChildViewById(rootView, id);
      if (txtContactPoster == null) {
        break missingId;
      }

      id = R.id.videoCallContainer;
      LinearLayout videoCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoCallContainer == null) {
        break missingId;
      }

      id = R.id.videoCallLabel;
      TextView videoCallLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoCallLabel == null) {
        break missingId;
      }

      // The nested bindings are passed here rather than their raw views, and root fills the root2
      // slot, so the argument list mirrors the constructor's parameter order exactly.
      return new ContactDetailBinding((LinearLayout) rootView, addEmergencyContactAction,
          addEmergencyContactContainer, addFavoriteAction, binding_appBar, avatar,
          blockContactPoster, blockContainer, blockNumbersAction, callContainer, changeSimAction,
          changeSimIcon, root, deleteContainer, emailContainer, emailLabel, imgPoster,
          binding_layoutAds, messageContainer, moreContainer, nameValue, nativeAdView,
          nestedScrollView, noteContainer, noteValue, numberRV, sendMessageAction,
          shareContactAction, txtContactPoster, videoCallContainer, videoCallLabel);
    }
    // For example, if emailLabel is absent, id equals R.id.emailLabel at the break.
    // getResourceName turns it into its full resource name for the message, and no lookups after
    // emailLabel run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
