/*
 * Holds typed references to the views of the activity_fake_calling layout, so other code uses
 * fields instead of repeated findViewById calls. Either inflate overload inflates that layout and
 * passes the root to bind. bind looks up each required child id in a fixed order and builds the
 * instance through the private constructor only when every one is found. The first absent id stops
 * the lookups and is reported by its resource name in a NullPointerException, so a layout edit
 * that drops or renames a view fails at bind time rather than at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Every field is final and set once by the constructor, so a binding never changes after bind
 * returns.
 */
public final class FakeCallingBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind stores the same object in rootLayout, so
   * the two are interchangeable.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Field names here match the layout ids one to one, for example acceptAction is
   * R.id.acceptAction. Renaming an id in the layout therefore also needs a rename here and in
   * bind.
   */
  @NonNull
  public final ImageView acceptAction;

  @NonNull
  public final TextView acceptLabel;

  @NonNull
  public final ImageView addCallAction;

  @NonNull
  public final LinearLayout addCallContainer;

  @NonNull
  public final ImageView background;

  @NonNull
  public final FrameLayout bottomButtonLayout;

  @NonNull
  public final ConstraintLayout callInfoContainer;

  @NonNull
  public final TextView callName;

  @NonNull
  public final TextView callStatus;

  /**
   * Unlike the ImageView fields ending in Action, this one is a LinearLayout, as are
   * cancelCallAction, messageAction and reminderAction, so code must not treat them as images.
   */
  @NonNull
  public final LinearLayout callbackAction;

  @NonNull
  public final LinearLayout callingButtonContainer;

  /**
   * Not looked up by id: bind casts the root view itself, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout cancelCallAction;

  @NonNull
  public final ImageView contactAction;

  /**
   * decline2ndAction and decline2ndContainer are separate required lookups, so both must be in the
   * hierarchy whatever their visibility.
   */
  @NonNull
  public final ImageView decline2ndAction;

  @NonNull
  public final LinearLayout decline2ndContainer;

  @NonNull
  public final ImageView declineAction;

  @NonNull
  public final TextView declineLabel;

  @NonNull
  public final ImageView endCallAction;

  @NonNull
  public final ConstraintLayout endedCallContainer;

  @NonNull
  public final ImageView hangupAction;

  @NonNull
  public final LinearLayout hangupContainer;

  @NonNull
  public final LinearLayout holdCallContainer;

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
  public final ImageView muteAction;

  @NonNull
  public final LinearLayout reminderAction;

  @NonNull
  public final ImageView speakerAction;

  @NonNull
  public final TextView speakerLabel;

  @NonNull
  public final ImageView swapCallAction;

  @NonNull
  public final LinearLayout swapCallContainer;

  /**
   * Only stores the references it receives. Because it is private, bind is the only way an
   * instance is built, which keeps every field non-null. The argument order must match the call in
   * bind exactly: many adjacent parameters share a type, so a swap would still compile and
   * silently bind the wrong views.
   */
  private FakeCallingBinding(@NonNull ConstraintLayout root, @NonNull ImageView acceptAction,
      @NonNull TextView acceptLabel, @NonNull ImageView addCallAction,
      @NonNull LinearLayout addCallContainer, @NonNull ImageView background,
      @NonNull FrameLayout bottomButtonLayout, @NonNull ConstraintLayout callInfoContainer,
      @NonNull TextView callName, @NonNull TextView callStatus,
      @NonNull LinearLayout callbackAction, @NonNull LinearLayout callingButtonContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout cancelCallAction,
      @NonNull ImageView contactAction, @NonNull ImageView decline2ndAction,
      @NonNull LinearLayout decline2ndContainer, @NonNull ImageView declineAction,
      @NonNull TextView declineLabel, @NonNull ImageView endCallAction,
      @NonNull ConstraintLayout endedCallContainer, @NonNull ImageView hangupAction,
      @NonNull LinearLayout hangupContainer, @NonNull LinearLayout holdCallContainer,
      @NonNull ConstraintLayout incomingMoreActionsLayout,
      @NonNull ConstraintLayout incomingUnlockLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull ImageView keypadAction, @NonNull ImageView mergeCallAction,
      @NonNull LinearLayout mergeCallContainer, @NonNull LinearLayout messageAction,
      @NonNull ImageView muteAction, @NonNull LinearLayout reminderAction,
      @NonNull ImageView speakerAction, @NonNull TextView speakerLabel,
      @NonNull ImageView swapCallAction, @NonNull LinearLayout swapCallContainer) {
    this.root = root;
    this.acceptAction = acceptAction;
    this.acceptLabel = acceptLabel;
    this.addCallAction = addCallAction;
    this.addCallContainer = addCallContainer;
    this.background = background;
    this.bottomButtonLayout = bottomButtonLayout;
    this.callInfoContainer = callInfoContainer;
    this.callName = callName;
    this.callStatus = callStatus;
    this.callbackAction = callbackAction;
    this.callingButtonContainer = callingButtonContainer;
    this.rootLayout = rootLayout;
    this.cancelCallAction = cancelCallAction;
    this.contactAction = contactAction;
    this.decline2ndAction = decline2ndAction;
    this.decline2ndContainer = decline2ndContainer;
    this.declineAction = declineAction;
    this.declineLabel = declineLabel;
    this.endCallAction = endCallAction;
    this.endedCallContainer = endedCallContainer;
    this.hangupAction = hangupAction;
    this.hangupContainer = hangupContainer;
    this.holdCallContainer = holdCallContainer;
    this.incomingMoreActionsLayout = incomingMoreActionsLayout;
    this.incomingUnlockLayout = incomingUnlockLayout;
    this.infoLayout = infoLayout;
    this.keypadAction = keypadAction;
    this.mergeCallAction = mergeCallAction;
    this.mergeCallContainer = mergeCallContainer;
    this.messageAction = messageAction;
    this.muteAction = muteAction;
    this.reminderAction = reminderAction;
    this.speakerAction = speakerAction;
    this.speakerLabel = speakerLabel;
    this.swapCallAction = swapCallAction;
    this.swapCallContainer = swapCallContainer;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout and returns the same object as
   * rootLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root gets no LayoutParams from a container and stays detached; the
   * caller must attach getRoot itself.
   */
  @NonNull
  public static FakeCallingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so the returned view is the layout root
   * rather than the parent, while a non-null parent still supplies its LayoutParams. When
   * attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static FakeCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fake_calling, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the lookups run on a view that is already in parent;
      // bind itself does not depend on this.
      parent.addView(root);
    }
    // If bind throws, a view already added by attachToParent stays in parent.
    return bind(root);
  }

  /**
   * The labelled block lets every failed lookup jump to one shared error path after it. At that
   * point id still holds the id of the view that was not found.
   */
  @NonNull
  public static FakeCallingBinding bind(@NonNull View rootView) {
    // id is assigned just before each lookup and never after it, so on the error path it names the
    // first missing view. For example, if callStatus is absent, id equals R.id.callStatus and no
    // later lookup runs.
    int id;
    missingId: {
      id = R.id.acceptAction;
      // findChildViewById's result is assigned to a typed local. A view of a different class under
      // this id therefore throws ClassCastException here instead of being reported as missing.
      ImageView acceptAction = ViewBindings.findChildViewById(rootView, id);
      if (acceptAction == null) {
        break missingId;
      }

      id = R.id.acceptLabel;
      TextView acceptLabel = ViewBindings.findChildViewById(rootView, id);
      if (acceptLabel == null) {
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

      id = R.id.bottomButtonLayout;
      FrameLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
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

      id = R.id.callStatus;
      TextView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.callbackAction;
      LinearLayout callbackAction = ViewBindings.findChildViewById(rootView, id);
      if (callbackAction == null) {
        break missingId;
      }

      id = R.id.callingButtonContainer;
      LinearLayout callingButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (callingButtonContainer == null) {
        break missingId;
      }

      // rootLayout is the root view itself, so it is cast rather than looked up. A root that is
      // not a ConstraintLayout throws ClassCastException here, after the eleven lookups above have
      // already succeeded.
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

      id = R.id.endCallAction;
      ImageView endCallAction = ViewBindings.findChildViewById(rootView, id);
      if (endCallAction == null) {
        break missingId;
      }

      id = R.id.endedCallContainer;
      ConstraintLayout endedCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (endedCallContainer == null) {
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

      id = R.id.holdCallContainer;
      LinearLayout holdCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (holdCallContainer == null) {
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

      id = R.id.muteAction;
      ImageView muteAction = ViewBindings.findChildViewById(rootView, id);
      if (muteAction == null) {
        break missingId;
      }

      id = R.id.reminderAction;
      LinearLayout reminderAction = ViewBindings.findChildViewById(rootView, id);
      if (reminderAction == null) {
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

      // This is the last lookup; reaching the return below means all 35 id lookups found their
      // views.
      id = R.id.swapCallContainer;
      LinearLayout swapCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (swapCallContainer == null) {
        break missingId;
      }

      // The root is cast again for the root parameter, and both casts yield one object, so root
      // and rootLayout stay identical.
      return new FakeCallingBinding((ConstraintLayout) rootView, acceptAction, acceptLabel,
          addCallAction, addCallContainer, background, bottomButtonLayout, callInfoContainer,
          callName, callStatus, callbackAction, callingButtonContainer, rootLayout,
          cancelCallAction, contactAction, decline2ndAction, decline2ndContainer, declineAction,
          declineLabel, endCallAction, endedCallContainer, hangupAction, hangupContainer,
          holdCallContainer, incomingMoreActionsLayout, incomingUnlockLayout, infoLayout,
          keypadAction, mergeCallAction, mergeCallContainer, messageAction, muteAction,
          reminderAction, speakerAction, speakerLabel, swapCallAction, swapCallContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the message identifies the view; it throws
    // Resources.NotFoundException instead if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, so callers never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
