/*
 * Binds the calling screen's inflated layout to typed, public view references so callers never
 * look up views by id. Either inflate overload inflates the activity_calling layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up every required child by id in a
 * fixed order, stops at the first one that is absent, and reports it by resource name. When all
 * lookups succeed, the private constructor stores the references, and getRoot returns the root
 * view. A binding holds only references taken at bind time; it does not track later changes to the
 * view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.elrero.core.presentation.base.view.dialpad.DTMFPadKey;
import com.elrero.core.presentation.base.view.dialpad.PadLayout;
import com.elrero.oneui.presentation.feature.calling.views.SlideToAnswer;
import com.mobile.icall.callios.dialer.R;

/**
 * Instances come only from bind, because the constructor is private. Each public field is
 * therefore non-null once construction finishes, since bind returns only after every child lookup
 * has produced a view. The fields keep the class given in this file, so a layout change that
 * alters a view's class must be matched here.
 */
public final class ActivityCallingBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; private so callers reach it only through
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView acceptAction;

  @NonNull
  public final TextView acceptLabel;

  @NonNull
  public final RelativeLayout adBackgroundContainer;

  @NonNull
  public final ImageView addCallAction;

  @NonNull
  public final LinearLayout addCallContainer;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout bottomButtonLayout;

  @NonNull
  public final ImageView callActionMore;

  @NonNull
  public final ConstraintLayout callInfoContainer;

  @NonNull
  public final TextView callName;

  @NonNull
  public final TextView callNameOne;

  @NonNull
  public final TextView callNameSecond;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final TextView callStatusOne;

  @NonNull
  public final TextView callStatusSecond;

  @NonNull
  public final LinearLayout callbackAction;

  @NonNull
  public final ImageView callerAvatar;

  @NonNull
  public final LinearLayout callingButtonContainer;

  /**
   * Holds the same object as rootView, since bind casts the root instead of searching for a child,
   * so changes to one are changes to the other.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout cancelCallAction;

  @NonNull
  public final ImageView contactAction;

  @NonNull
  public final ImageView decline2ndAction;

  @NonNull
  public final LinearLayout decline2ndContainer;

  @NonNull
  public final ImageView declineAction;

  @NonNull
  public final TextView declineLabel;

  @NonNull
  public final FrameLayout dtmfContainer;

  /**
   * Typed as the custom PadLayout; bind's assignment casts the found view to this class, so the
   * layout must declare this class or a subclass of it.
   */
  @NonNull
  public final PadLayout dtmfLayout;

  @NonNull
  public final TextView dtmfValue;

  /**
   * One of twelve DTMFPadKey fields, one through twelve; each comes from its own id lookup in bind
   * and is stored separately, so the binding gives no ordering or grouping among them.
   */
  @NonNull
  public final DTMFPadKey eightAction;

  @NonNull
  public final DTMFPadKey elevenAction;

  @NonNull
  public final ConstraintLayout endedCallContainer;

  @NonNull
  public final DTMFPadKey fiveAction;

  @NonNull
  public final DTMFPadKey fourAction;

  @NonNull
  public final ImageView hangupAction;

  @NonNull
  public final LinearLayout hangupContainer;

  @NonNull
  public final TextView hideAction;

  @NonNull
  public final LinearLayout hideActionContainer;

  @NonNull
  public final ImageView holdCallAction;

  @NonNull
  public final LinearLayout holdCallContainer;

  /**
   * Typed as the custom SlideToAnswer view, so the layout entry with this id must be that class or
   * a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final SlideToAnswer incomingLockLayout;

  @NonNull
  public final ConstraintLayout incomingMoreActionsLayout;

  @NonNull
  public final ConstraintLayout incomingUnlockLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final ImageView keypadAction;

  @NonNull
  public final ImageView mergeCallAction;

  @NonNull
  public final LinearLayout mergeCallContainer;

  @NonNull
  public final LinearLayout messageAction;

  @NonNull
  public final ImageView multipleCallsInfoAction;

  @NonNull
  public final LinearLayout multipleCallsInfoContainer;

  @NonNull
  public final ImageView muteAction;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final DTMFPadKey nineAction;

  @NonNull
  public final DTMFPadKey oneAction;

  @NonNull
  public final LinearLayout reminderAction;

  @NonNull
  public final DTMFPadKey sevenAction;

  /**
   * Typed as the library's ShimmerFrameLayout; as with every field, bind fails if the layout puts
   * a different view class under this id.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrameLayout;

  @NonNull
  public final DTMFPadKey sixAction;

  @NonNull
  public final ImageView speakerAction;

  @NonNull
  public final TextView speakerLabel;

  @NonNull
  public final ImageView swapCallAction;

  @NonNull
  public final LinearLayout swapCallContainer;

  @NonNull
  public final DTMFPadKey tenAction;

  @NonNull
  public final DTMFPadKey threeAction;

  @NonNull
  public final DTMFPadKey twelveAction;

  @NonNull
  public final DTMFPadKey twoAction;

  /**
   * Only stores references and does no checks of its own, because bind has already checked each
   * child for null; rootView and rootLayout receive the same object from bind.
   */
  private ActivityCallingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView acceptAction,
      @NonNull TextView acceptLabel, @NonNull RelativeLayout adBackgroundContainer,
      @NonNull ImageView addCallAction, @NonNull LinearLayout addCallContainer,
      @NonNull ImageView background, @NonNull FrameLayout bottomButtonLayout,
      @NonNull ImageView callActionMore, @NonNull ConstraintLayout callInfoContainer,
      @NonNull TextView callName, @NonNull TextView callNameOne, @NonNull TextView callNameSecond,
      @NonNull TextView callStatus, @NonNull TextView callStatusOne,
      @NonNull TextView callStatusSecond, @NonNull LinearLayout callbackAction,
      @NonNull ImageView callerAvatar, @NonNull LinearLayout callingButtonContainer,
      @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout cancelCallAction, @NonNull ImageView contactAction,
      @NonNull ImageView decline2ndAction, @NonNull LinearLayout decline2ndContainer,
      @NonNull ImageView declineAction, @NonNull TextView declineLabel,
      @NonNull FrameLayout dtmfContainer, @NonNull PadLayout dtmfLayout,
      @NonNull TextView dtmfValue, @NonNull DTMFPadKey eightAction,
      @NonNull DTMFPadKey elevenAction, @NonNull ConstraintLayout endedCallContainer,
      @NonNull DTMFPadKey fiveAction, @NonNull DTMFPadKey fourAction,
      @NonNull ImageView hangupAction, @NonNull LinearLayout hangupContainer,
      @NonNull TextView hideAction, @NonNull LinearLayout hideActionContainer,
      @NonNull ImageView holdCallAction, @NonNull LinearLayout holdCallContainer,
      @NonNull SlideToAnswer incomingLockLayout,
      @NonNull ConstraintLayout incomingMoreActionsLayout,
      @NonNull ConstraintLayout incomingUnlockLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull ImageView keypadAction, @NonNull ImageView mergeCallAction,
      @NonNull LinearLayout mergeCallContainer, @NonNull LinearLayout messageAction,
      @NonNull ImageView multipleCallsInfoAction,
      @NonNull LinearLayout multipleCallsInfoContainer, @NonNull ImageView muteAction,
      @NonNull FrameLayout nativeAdContainer, @NonNull DTMFPadKey nineAction,
      @NonNull DTMFPadKey oneAction, @NonNull LinearLayout reminderAction,
      @NonNull DTMFPadKey sevenAction, @NonNull ShimmerFrameLayout shimmerFrameLayout,
      @NonNull DTMFPadKey sixAction, @NonNull ImageView speakerAction,
      @NonNull TextView speakerLabel, @NonNull ImageView swapCallAction,
      @NonNull LinearLayout swapCallContainer, @NonNull DTMFPadKey tenAction,
      @NonNull DTMFPadKey threeAction, @NonNull DTMFPadKey twelveAction,
      @NonNull DTMFPadKey twoAction) {
    this.rootView = rootView;
    this.acceptAction = acceptAction;
    this.acceptLabel = acceptLabel;
    this.adBackgroundContainer = adBackgroundContainer;
    this.addCallAction = addCallAction;
    this.addCallContainer = addCallContainer;
    this.background = background;
    this.bottomButtonLayout = bottomButtonLayout;
    this.callActionMore = callActionMore;
    this.callInfoContainer = callInfoContainer;
    this.callName = callName;
    this.callNameOne = callNameOne;
    this.callNameSecond = callNameSecond;
    this.callStatus = callStatus;
    this.callStatusOne = callStatusOne;
    this.callStatusSecond = callStatusSecond;
    this.callbackAction = callbackAction;
    this.callerAvatar = callerAvatar;
    this.callingButtonContainer = callingButtonContainer;
    this.rootLayout = rootLayout;
    this.cancelCallAction = cancelCallAction;
    this.contactAction = contactAction;
    this.decline2ndAction = decline2ndAction;
    this.decline2ndContainer = decline2ndContainer;
    this.declineAction = declineAction;
    this.declineLabel = declineLabel;
    this.dtmfContainer = dtmfContainer;
    this.dtmfLayout = dtmfLayout;
    this.dtmfValue = dtmfValue;
    this.eightAction = eightAction;
    this.elevenAction = elevenAction;
    this.endedCallContainer = endedCallContainer;
    this.fiveAction = fiveAction;
    this.fourAction = fourAction;
    this.hangupAction = hangupAction;
    this.hangupContainer = hangupContainer;
    this.hideAction = hideAction;
    this.hideActionContainer = hideActionContainer;
    this.holdCallAction = holdCallAction;
    this.holdCallContainer = holdCallContainer;
    this.incomingLockLayout = incomingLockLayout;
    this.incomingMoreActionsLayout = incomingMoreActionsLayout;
    this.incomingUnlockLayout = incomingUnlockLayout;
    this.infoLayout = infoLayout;
    this.keypadAction = keypadAction;
    this.mergeCallAction = mergeCallAction;
    this.mergeCallContainer = mergeCallContainer;
    this.messageAction = messageAction;
    this.multipleCallsInfoAction = multipleCallsInfoAction;
    this.multipleCallsInfoContainer = multipleCallsInfoContainer;
    this.muteAction = muteAction;
    this.nativeAdContainer = nativeAdContainer;
    this.nineAction = nineAction;
    this.oneAction = oneAction;
    this.reminderAction = reminderAction;
    this.sevenAction = sevenAction;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.sixAction = sixAction;
    this.speakerAction = speakerAction;
    this.speakerLabel = speakerLabel;
    this.swapCallAction = swapCallAction;
    this.swapCallContainer = swapCallContainer;
    this.tenAction = tenAction;
    this.threeAction = threeAction;
    this.twelveAction = twelveAction;
    this.twoAction = twoAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives the root as a ConstraintLayout, so callers can pass it to setContentView or add it to
    // a parent without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching. With a null parent the inflater has nothing to
    // create layout params from, so the root's own layout attributes are not applied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing the
    // parent still lets the inflater build layout params suited to it. This keeps the inflater's
    // return value the layout's own root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_calling, parent, false);
    // Attaching is a separate step, so a true attachToParent needs a non-null parent; with a null
    // parent the addView call throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root means a layout missing any required id fails here at inflation
    // time, not later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityCallingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Labeled block that works as an early exit. Every failed lookup breaks out of it and falls
    // through to the error code after it. The only way out without an exception is the return at
    // its end, which is reached when all lookups succeed.
    missingId: {
      // The id variable is assigned before each lookup and not reset afterwards. After a break it
      // therefore holds the id of the lookup that failed, and the error message names that view.
      id = R.id.acceptAction;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. The generic result is cast to the declared local type, so a view of the wrong class
      // throws a ClassCastException here rather than being reported as missing.
      ImageView acceptAction = ViewBindings.findChildViewById(rootView, id);
      if (acceptAction == null) {
        break missingId;
      }

      id = R.id.acceptLabel;
      TextView acceptLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptLabel == null) {
        break missingId;
      }

      id = R.id.adBackgroundContainer;
      RelativeLayout adBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (adBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.addCallAction;
      ImageView addCallAction = ViewBindings.findChildViewById(rootView, id);
      if (addCallAction == null) {
        break missingId;
      }

      id = R.id.addCallContainer;
      LinearLayout addCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCallContainer == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Order matters only for error reporting. If both bottomButtonLayout and callName were
      // absent, the message would name bottomButtonLayout, because its lookup runs first and
      // breaks out before callName is tried.
      id = R.id.bottomButtonLayout;
      FrameLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.callActionMore;
      ImageView callActionMore = ViewBindings.findChildViewById(rootView, id);
      if (callActionMore == null) {
        break missingId;
      }

      id = R.id.callInfoContainer;
      ConstraintLayout callInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (callInfoContainer == null) {
        break missingId;
      }

      id = R.id.callName;
      TextView callName = ViewBindings.findChildViewById(rootView, id);
      if (callName == null) {
        break missingId;
      }

      id = R.id.callNameOne;
      TextView callNameOne = ViewBindings.findChildViewById(rootView, id);
      if (callNameOne == null) {
        break missingId;
      }

      id = R.id.callNameSecond;
      TextView callNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (callNameSecond == null) {
        break missingId;
      }

      id = R.id.callStatus;
      TextView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.callStatusOne;
      TextView callStatusOne = ViewBindings.findChildViewById(rootView, id);
      if (callStatusOne == null) {
        break missingId;
      }

      id = R.id.callStatusSecond;
      TextView callStatusSecond = ViewBindings.findChildViewById(rootView, id);
      if (callStatusSecond == null) {
        break missingId;
      }

      id = R.id.callbackAction;
      LinearLayout callbackAction = ViewBindings.findChildViewById(rootView, id);
      if (callbackAction == null) {
        break missingId;
      }

      id = R.id.callerAvatar;
      ImageView callerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (callerAvatar == null) {
        break missingId;
      }

      id = R.id.callingButtonContainer;
      LinearLayout callingButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (callingButtonContainer == null) {
        break missingId;
      }

      // Takes the root itself instead of doing a lookup, so no id is set and a null check is not
      // needed. The cast is unchecked: if the layout's root is not a ConstraintLayout, a
      // ClassCastException is thrown here. That happens only after the first seventeen lookups
      // have passed, and the missing-view message is not used.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.cancelCallAction;
      LinearLayout cancelCallAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelCallAction == null) {
        break missingId;
      }

      id = R.id.contactAction;
      ImageView contactAction = ViewBindings.findChildViewById(rootView, id);
      if (contactAction == null) {
        break missingId;
      }

      id = R.id.decline2ndAction;
      ImageView decline2ndAction = ViewBindings.findChildViewById(rootView, id);
      if (decline2ndAction == null) {
        break missingId;
      }

      id = R.id.decline2ndContainer;
      LinearLayout decline2ndContainer = ViewBindings.findChildViewById(rootView, id);
      if (decline2ndContainer == null) {
        break missingId;
      }

      id = R.id.declineAction;
      ImageView declineAction = ViewBindings.findChildViewById(rootView, id);
      if (declineAction == null) {
        break missingId;
      }

      id = R.id.declineLabel;
      TextView declineLabel = ViewBindings.findChildViewById(rootView, id);
      if (declineLabel == null) {
        break missingId;
      }

      id = R.id.dtmfContainer;
      FrameLayout dtmfContainer = ViewBindings.findChildViewById(rootView, id);
      if (dtmfContainer == null) {
        break missingId;
      }

      // The custom PadLayout type comes from a cast of the generic result, so a plain FrameLayout
      // under this id fails with a ClassCastException, not with the missing-view message.
      id = R.id.dtmfLayout;
      PadLayout dtmfLayout = ViewBindings.findChildViewById(rootView, id);
      if (dtmfLayout == null) {
        break missingId;
      }

      id = R.id.dtmfValue;
      TextView dtmfValue = ViewBindings.findChildViewById(rootView, id);
      if (dtmfValue == null) {
        break missingId;
      }

      // The DTMF key lookups are spread through the sequence and are not grouped. For example,
      // eightAction is checked before fiveAction, so a missing key is reported in the order used
      // here, not in numeric order.
      id = R.id.eightAction;
      DTMFPadKey eightAction = ViewBindings.findChildViewById(rootView, id);
      if (eightAction == null) {
        break missingId;
      }

      id = R.id.elevenAction;
      DTMFPadKey elevenAction = ViewBindings.findChildViewById(rootView, id);
      if (elevenAction == null) {
        break missingId;
      }

      id = R.id.endedCallContainer;
      ConstraintLayout endedCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (endedCallContainer == null) {
        break missingId;
      }

      id = R.id.fiveAction;
      DTMFPadKey fiveAction = ViewBindings.findChildViewById(rootView, id);
      if (fiveAction == null) {
        break missingId;
      }

      id = R.id.fourAction;
      DTMFPadKey fourAction = ViewBindings.findChildViewById(rootView, id);
      if (fourAction == null) {
        break missingId;
      }

      id = R.id.hangupAction;
      ImageView hangupAction = ViewBindings.findChildViewById(rootView, id);
      if (hangupAction == null) {
        break missingId;
      }

      id = R.id.hangupContainer;
      LinearLayout hangupContainer = ViewBindings.findChildViewById(rootView, id);
      if (hangupContainer == null) {
        break missingId;
      }

      id = R.id.hideAction;
      TextView hideAction = ViewBindings.findChildViewById(rootView, id);
      if (hideAction == null) {
        break missingId;
      }

      id = R.id.hideActionContainer;
      LinearLayout hideActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (hideActionContainer == null) {
        break missingId;
      }

      id = R.id.holdCallAction;
      ImageView holdCallAction = ViewBindings.findChildViewById(rootView, id);
      if (holdCallAction == null) {
        break missingId;
      }

      id = R.id.holdCallContainer;
      LinearLayout holdCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (holdCallContainer == null) {
        break missingId;
      }

      // The view found here is cast to SlideToAnswer. A layout that uses a different class for
      // this id stops bind at this line.
      id = R.id.incomingLockLayout;
      SlideToAnswer incomingLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingLockLayout == null) {
        break missingId;
      }

      id = R.id.incomingMoreActionsLayout;
      ConstraintLayout incomingMoreActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingMoreActionsLayout == null) {
        break missingId;
      }

      id = R.id.incomingUnlockLayout;
      ConstraintLayout incomingUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomingUnlockLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.keypadAction;
      ImageView keypadAction = ViewBindings.findChildViewById(rootView, id);
      if (keypadAction == null) {
        break missingId;
      }

      id = R.id.mergeCallAction;
      ImageView mergeCallAction = ViewBindings.findChildViewById(rootView, id);
      if (mergeCallAction == null) {
        break missingId;
      }

      id = R.id.mergeCallContainer;
      LinearLayout mergeCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (mergeCallContainer == null) {
        break missingId;
      }

      id = R.id.messageAction;
      LinearLayout messageAction = ViewBindings.findChildViewById(rootView, id);
      if (messageAction == null) {
        break missingId;
      }

      id = R.id.multipleCallsInfoAction;
      ImageView multipleCallsInfoAction = ViewBindings.findChildViewById(rootView, id);
      if (multipleCallsInfoAction == null) {
        break missingId;
      }

      id = R.id.multipleCallsInfoContainer;
      LinearLayout multipleCallsInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (multipleCallsInfoContainer == null) {
        break missingId;
      }

      id = R.id.muteAction;
      ImageView muteAction = ViewBindings.findChildViewById(rootView, id);
      if (muteAction == null) {
        break missingId;
      }

      // Each container is looked up directly from rootView, not from its parent layout. So the
      // result does not depend on how deeply the view is nested, as long as its id is unique
      // enough for the first match to be the intended view.
      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.nineAction;
      DTMFPadKey nineAction = ViewBindings.findChildViewById(rootView, id);
      if (nineAction == null) {
        break missingId;
      }

      id = R.id.oneAction;
      DTMFPadKey oneAction = ViewBindings.findChildViewById(rootView, id);
      if (oneAction == null) {
        break missingId;
      }

      id = R.id.reminderAction;
      LinearLayout reminderAction = ViewBindings.findChildViewById(rootView, id);
      if (reminderAction == null) {
        break missingId;
      }

      id = R.id.sevenAction;
      DTMFPadKey sevenAction = ViewBindings.findChildViewById(rootView, id);
      if (sevenAction == null) {
        break missingId;
      }

      id = R.id.shimmerFrameLayout;
      ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerFrameLayout == null) {
        break missingId;
      }

      id = R.id.sixAction;
      DTMFPadKey sixAction = ViewBindings.findChildViewById(rootView, id);
      if (sixAction == null) {
        break missingId;
      }

      id = R.id.speakerAction;
      ImageView speakerAction = ViewBindings.findChildViewById(rootView, id);
      if (speakerAction == null) {
        break missingId;
      }

      id = R.id.speakerLabel;
      TextView speakerLabel = ViewBindings.findChildViewById(rootView, id);
      if (speakerLabel == null) {
        break missingId;
      }

      id = R.id.swapCallAction;
      ImageView swapCallAction = ViewBindings.findChildViewById(rootView, id);
      if (swapCallAction == null) {
        break missingId;
      }

      id = R.id.swapCallContainer;
      LinearLayout swapCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (swapCallContainer == null) {
        break missingId;
      }

      id = R.id.tenAction;
      DTMFPadKey tenAction = ViewBindings.findChildViewById(rootView, id);
      if (tenAction == null) {
        break missingId;
      }

      id = R.id.threeAction;
      DTMFPadKey threeAction = ViewBindings.findChildViewById(rootView, id);
      if (threeAction == null) {
        break missingId;
      }

      id = R.id.twelveAction;
      DTMFPadKey twelveAction = ViewBindings.findChildViewById(rootView, id);
      if (twelveAction == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, every local holds a non-null view and control
      // reaches the constructor call below.
      id = R.id.twoAction;
      DTMFPadKey twoAction = ViewBindings.findChildViewById(rootView, id);
      if (twoAction == null) {
        break missingId;
      }

      // Casts rootView again for the first argument; the same object also goes in as rootLayout,
      // so both fields share one view. The argument order must match the constructor's parameter
      // list exactly, because many parameters share a type and a swap would compile but bind the
      // wrong views.
      return new ActivityCallingBinding((ConstraintLayout) rootView, acceptAction, acceptLabel,
          adBackgroundContainer, addCallAction, addCallContainer, background, bottomButtonLayout,
          callActionMore, callInfoContainer, callName, callNameOne, callNameSecond, callStatus,
          callStatusOne, callStatusSecond, callbackAction, callerAvatar, callingButtonContainer,
          rootLayout, cancelCallAction, contactAction, decline2ndAction, decline2ndContainer,
          declineAction,
          declineLabel, dtmfContainer, dtmfLayout, dtmfValue, eightAction, elevenAction,
          endedCallContainer, fiveAction, fourAction, hangupAction, hangupContainer, hideAction,
          hideActionContainer, holdCallAction, holdCallContainer, incomingLockLayout,
          incomingMoreActionsLayout, incomingUnlockLayout, infoLayout, keypadAction, mergeCallAction,
          mergeCallContainer, messageAction, multipleCallsInfoAction, multipleCallsInfoContainer,
          muteAction, nativeAdContainer, nineAction, oneAction, reminderAction, sevenAction,
          shimmerFrameLayout, sixAction, speakerAction, speakerLabel, swapCallAction,
          swapCallContainer, tenAction, threeAction, twelveAction, twoAction);
    }
    // Reached only through a break, so id holds the failed lookup's value. getResourceName turns
    // that integer into a readable name of the form package:id/entry. For example, a missing
    // dtmfValue gives a name ending in id/dtmfValue.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException carrying the readable resource name.
    // Callers that catch exceptions around bind or inflate should expect this type, and a
    // ClassCastException when a view has the wrong class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
