/*
 * Holds typed references into the poster screen's view tree, built from R.layout.poster_fragment,
 * including a nested AdBannerBinding for the layoutAds view. Callers get an instance through
 * inflate, which builds the tree and hands its root to bind, or by calling bind directly on an
 * existing tree. bind looks up each required child in a fixed order, turns the layoutAds view into
 * its own binding on the way, and calls the private constructor only if nothing is missing. The
 * root LinearLayout is stored twice, as rootView and as rootLayout, and both refer to the same
 * object.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrero.core.presentation.base.view.toggle.OneUISwitch;
import com.mobile.icall.callios.dialer.R;

public final class PosterFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as rootLayout, since bind passes the one cast
   * root into both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acceptCall;

  @NonNull
  public final ImageView alarm;

  @NonNull
  public final OneUISwitch applyAllSwitch;

  @NonNull
  public final LinearLayout btnGalery;

  @NonNull
  public final CardView cardView;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageView declineCall;

  @NonNull
  public final ImageView imgBackground;

  /**
   * A binding object rather than a view, made by passing the view found under R.id.layoutAds to
   * AdBannerBinding.bind.
   */
  @NonNull
  public final AdBannerBinding layoutAds;

  @NonNull
  public final RecyclerView lstBackground;

  @NonNull
  public final LinearLayout lytApplyAll;

  @NonNull
  public final LinearLayout lytBlur;

  @NonNull
  public final LinearLayout menuBackContainer;

  @NonNull
  public final TextView menuBackTitle;

  @NonNull
  public final ImageView message;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final OneUISwitch oneUiRowSwitch;

  @NonNull
  public final TextView sendMessageAction;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView txtCalling;

  @NonNull
  public final TextView txtGalery;

  /**
   * Called only from bind, after every lookup returned non-null. Every public field therefore
   * holds a real view or binding, and since all are final, none changes afterwards.
   */
  private PosterFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView acceptCall,
      @NonNull ImageView alarm, @NonNull OneUISwitch applyAllSwitch,
      @NonNull LinearLayout btnGalery, @NonNull CardView cardView, @NonNull LinearLayout rootLayout,
      @NonNull ScrollView content, @NonNull ImageView declineCall, @NonNull ImageView imgBackground,
      @NonNull AdBannerBinding layoutAds, @NonNull RecyclerView lstBackground,
      @NonNull LinearLayout lytApplyAll, @NonNull LinearLayout lytBlur,
      @NonNull LinearLayout menuBackContainer, @NonNull TextView menuBackTitle,
      @NonNull ImageView message, @NonNull LinearLayout moreContainer,
      @NonNull OneUISwitch oneUiRowSwitch, @NonNull TextView sendMessageAction,
      @NonNull LinearLayout topBar, @NonNull TextView txtCalling, @NonNull TextView txtGalery) {
    this.rootView = rootView;
    this.acceptCall = acceptCall;
    this.alarm = alarm;
    this.applyAllSwitch = applyAllSwitch;
    this.btnGalery = btnGalery;
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.content = content;
    this.declineCall = declineCall;
    this.imgBackground = imgBackground;
    this.layoutAds = layoutAds;
    this.lstBackground = lstBackground;
    this.lytApplyAll = lytApplyAll;
    this.lytBlur = lytBlur;
    this.menuBackContainer = menuBackContainer;
    this.menuBackTitle = menuBackTitle;
    this.message = message;
    this.moreContainer = moreContainer;
    this.oneUiRowSwitch = oneUiRowSwitch;
    this.sendMessageAction = sendMessageAction;
    this.topBar = topBar;
    this.txtCalling = txtCalling;
    this.txtGalery = txtGalery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PosterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of parent. parent, if given, only
    // serves layout parameters here, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.poster_fragment, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PosterFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view not found.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.acceptCall;
      ImageView acceptCall = ViewBindings.findChildViewById(rootView, id);
      if (acceptCall == null) {
        break missingId;
      }

      id = R.id.alarm;
      ImageView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.applyAllSwitch;
      OneUISwitch applyAllSwitch = ViewBindings.findChildViewById(rootView, id);
      if (applyAllSwitch == null) {
        break missingId;
      }

      id = R.id.btnGalery;
      LinearLayout btnGalery = ViewBindings.findChildViewById(rootView, id);
      if (btnGalery == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before content and later ids are checked. Ids checked before this point
      // are still reported first if they are missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.declineCall;
      ImageView declineCall = ViewBindings.findChildViewById(rootView, id);
      if (declineCall == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding.
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      // Any exception thrown by AdBannerBinding.bind passes straight out of this method, since
      // nothing here catches it. In that case lstBackground and the later ids are never checked.
      AdBannerBinding binding_layoutAds = AdBannerBinding.bind(layoutAds);

      id = R.id.lstBackground;
      RecyclerView lstBackground = ViewBindings.findChildViewById(rootView, id);
      if (lstBackground == null) {
        break missingId;
      }

      id = R.id.lytApplyAll;
      LinearLayout lytApplyAll = ViewBindings.findChildViewById(rootView, id);
      if (lytApplyAll == null) {
        break missingId;
      }

      id = R.id.lytBlur;
      LinearLayout lytBlur = ViewBindings.findChildViewById(rootView, id);
      if (lytBlur == null) {
        break missingId;
      }

      id = R.id.menuBackContainer;
      LinearLayout menuBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuBackContainer == null) {
        break missingId;
      }

      id = R.id.menuBackTitle;
      TextView menuBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuBackTitle == null) {
        break missingId;
      }

      id = R.id.message;
      ImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.moreContainer;
      LinearLayout moreContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreContainer == null) {
        break missingId;
      }

      id = R.id.oneUiRowSwitch;
      OneUISwitch oneUiRowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (oneUiRowSwitch == null) {
        break missingId;
      }

      id = R.id.sendMessageAction;
      TextView sendMessageAction = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageAction == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtCalling;
      TextView txtCalling = ViewBindings.findChildViewById(rootView, id);
      if (txtCalling == null) {
        break missingId;
      }

      id = R.id.txtGalery;
      TextView txtGalery = ViewBindings.findChildViewById(rootView, id);
      if (txtGalery == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. This cast of rootView cannot fail here,
      // because the same cast for rootLayout has already passed.
      return new PosterFragmentBinding((LinearLayout) rootView, acceptCall, alarm, applyAllSwitch,
          btnGalery, cardView, rootLayout, content, declineCall, imgBackground, binding_layoutAds,
          lstBackground, lytApplyAll, lytBlur, menuBackContainer, menuBackTitle, message,
          moreContainer, oneUiRowSwitch, sendMessageAction, topBar, txtCalling, txtGalery);
    }
    // Example: if acceptCall and alarm exist but applyAllSwitch does not, id is
    // R.id.applyAllSwitch, and the NullPointerException message ends with a name of the form
    // package:id/applyAllSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
