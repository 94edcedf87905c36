/*
 * Holds typed references into the recent-call detail screen built from
 * R.layout.recent_detail_fragment. It includes two nested bindings: MenuBackAppBarBinding for
 * appBar and AdBannerBinding for layoutAds. inflate builds the tree and hands its root to bind,
 * and bind may also be called on a tree inflated elsewhere. bind walks the required ids in a fixed
 * order and throws at the first missing one, so the private constructor only ever receives
 * non-null values. The root LinearLayout is kept twice, in rootView and in root, which are the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrero.oneui.presentation.ads.LoadingNativeAdMediumView;
import com.mobile.icall.callios.dialer.R;

public final class RecentDetailFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to the public root field, since bind passes the same cast
   * view to both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addEmergencyContactAction;

  @NonNull
  public final LinearLayout addEmergencyContactContainer;

  @NonNull
  public final TextView addFavoriteAction;

  /**
   * A binding, not a view: bind passes the view found under R.id.appBar to
   * MenuBackAppBarBinding.bind and stores the result here.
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

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final RecyclerView historyRV;

  @NonNull
  public final ImageView imgPoster;

  /**
   * Also a binding: the view found under R.id.layoutAds goes through AdBannerBinding.bind, and the
   * result is kept instead of the raw view.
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
  public final LoadingNativeAdMediumView nativeView;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final RecyclerView numberRV;

  /**
   * Not found by id: bind stores the root view itself here, so code that needs the root can use
   * either this field or getRoot.
   */
  @NonNull
  public final LinearLayout root;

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

  private RecentDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addEmergencyContactAction, @NonNull LinearLayout addEmergencyContactContainer,
      @NonNull TextView addFavoriteAction, @NonNull MenuBackAppBarBinding appBar,
      @NonNull ImageView avatar, @NonNull LinearLayout blockContactPoster,
      @NonNull LinearLayout blockContainer, @NonNull TextView blockNumbersAction,
      @NonNull LinearLayout callContainer, @NonNull LinearLayout changeSimAction,
      @NonNull ImageView changeSimIcon, @NonNull LinearLayout emailContainer,
      @NonNull TextView emailLabel, @NonNull RecyclerView historyRV, @NonNull ImageView imgPoster,
      @NonNull AdBannerBinding layoutAds, @NonNull LinearLayout messageContainer,
      @NonNull LinearLayout moreContainer, @NonNull TextView nameValue,
      @NonNull LoadingNativeAdMediumView nativeView, @NonNull ScrollView nestedScrollView,
      @NonNull RecyclerView numberRV, @NonNull LinearLayout root, @NonNull TextView sendMessageAction,
      @NonNull TextView shareContactAction, @NonNull TextView txtContactPoster,
      @NonNull LinearLayout videoCallContainer, @NonNull TextView videoCallLabel) {
    this.rootView = rootView;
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
    this.emailContainer = emailContainer;
    this.emailLabel = emailLabel;
    this.historyRV = historyRV;
    this.imgPoster = imgPoster;
    this.layoutAds = layoutAds;
    this.messageContainer = messageContainer;
    this.moreContainer = moreContainer;
    this.nameValue = nameValue;
    this.nativeView = nativeView;
    this.nestedScrollView = nestedScrollView;
    this.numberRV = numberRV;
    this.root = root;
    this.sendMessageAction = sendMessageAction;
    this.shareContactAction = shareContactAction;
    this.txtContactPoster = txtContactPoster;
    this.videoCallContainer = videoCallContainer;
    this.videoCallLabel = videoCallLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root instead of parent. bind needs
    // that, because it casts this view to LinearLayout; attaching happens by hand below.
    View root = inflater.inflate(R.layout.recent_detail_fragment, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentDetailFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was missing.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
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
      // Found as a plain View; only its presence is checked before it is handed to the nested
      // binding.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before avatar and the rest are looked up. An exception from
      // MenuBackAppBarBinding.bind is not caught here, so it surfaces before any later missing id
      // is found.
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

      id = R.id.emailContainer;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.historyRV;
      RecyclerView historyRV = ViewBindings.findChildViewById(rootView, id);
      if (historyRV == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // Same pattern as appBar: the nested binding is built as soon as its view is found, and its
      // exceptions pass straight out uncaught.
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

      id = R.id.nativeView;
      LoadingNativeAdMediumView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.numberRV;
      RecyclerView numberRV = ViewBindings.findChildViewById(rootView, id);
      if (numberRV == null) {
        break missingId;
      }

      // The root is cast mid-sequence. A root of another type throws ClassCastException here,
      // after the ids above were checked but before sendMessageAction and the rest.
      LinearLayout root = (LinearLayout) rootView;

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

      // Reached only when every lookup succeeded. This second cast of rootView cannot fail,
      // because the same cast already passed for root.
      return new RecentDetailFragmentBinding((LinearLayout) rootView, addEmergencyContactAction,
          addEmergencyContactContainer, addFavoriteAction, binding_appBar, avatar,
          blockContactPoster, blockContainer, blockNumbersAction, callContainer, changeSimAction,
          changeSimIcon, emailContainer, emailLabel, historyRV, imgPoster, binding_layoutAds,
          messageContainer, moreContainer, nameValue, nativeView, nestedScrollView, numberRV, root,
          sendMessageAction, shareContactAction, txtContactPoster, videoCallContainer,
          videoCallLabel);
    }
    // Example: with every view present except nameValue, the checks pass addEmergencyContactAction
    // through moreContainer, then break with id equal to R.id.nameValue. The message ends with a
    // name of the form package:id/nameValue, and nativeView and the later views are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
