/*
 * Gives the keypad screen typed access to the 30 views its layout must contain: twelve DialPadKey
 * views, a PadLayout, and a set of image, text, button and layout views. inflate builds the view
 * tree from the keypad layout and passes the root to bind. bind looks up each view by ID in a
 * fixed order and returns a binding holding all of them, or throws for the first one it cannot
 * find. Every field is final, so each binding stays tied to the one view tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrero.core.presentation.base.view.dialpad.DialPadKey;
import com.elrero.core.presentation.base.view.dialpad.PadLayout;
import com.mobile.icall.callios.dialer.R;

public final class KeypadFragmentBinding implements ViewBinding {
  /**
   * bind obtains this by casting the view it is given, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnAddContact;

  @NonNull
  public final LinearLayout changeSimAction;

  @NonNull
  public final FrameLayout changeSimActionContainer;

  @NonNull
  public final ImageView changeSimIcon;

  @NonNull
  public final TextView checkInputAction;

  @NonNull
  public final TextView correctNumber;

  @NonNull
  public final ImageView deleteAction;

  @NonNull
  public final TextView digitValue;

  /**
   * Typed only as View, so callers get no widget-specific methods from it; the lookup succeeds for
   * any view class carrying this ID.
   */
  @NonNull
  public final View divider;

  /**
   * One of the twelve DialPadKey fields; bind fills each from its own ID, and all twelve must be
   * present for binding to succeed.
   */
  @NonNull
  public final DialPadKey eightAction;

  @NonNull
  public final DialPadKey elevenAction;

  @NonNull
  public final DialPadKey fiveAction;

  @NonNull
  public final DialPadKey fourAction;

  @NonNull
  public final ImageView imgContact;

  @NonNull
  public final ImageView imgCorrectContact;

  @NonNull
  public final LinearLayout lytCorrectNumber;

  @NonNull
  public final LinearLayout lytSuggestions;

  @NonNull
  public final ImageButton makeCallAction;

  @NonNull
  public final DialPadKey nineAction;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final DialPadKey oneAction;

  /**
   * Found by its own ID independently of the DialPadKey views, so nothing here checks that the
   * keys sit inside it.
   */
  @NonNull
  public final PadLayout padLayout;

  @NonNull
  public final DialPadKey sevenAction;

  @NonNull
  public final DialPadKey sixAction;

  @NonNull
  public final DialPadKey tenAction;

  @NonNull
  public final DialPadKey threeAction;

  @NonNull
  public final DialPadKey twelveAction;

  @NonNull
  public final DialPadKey twoAction;

  @NonNull
  public final TextView txtMoreContact;

  @NonNull
  public final View viewPasteText;

  /**
   * Only reachable through bind, which passes non-null views; arguments are positional and many
   * share a type, so a swap here or in the call would compile yet assign the wrong view.
   */
  private KeypadFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnAddContact,
      @NonNull LinearLayout changeSimAction, @NonNull FrameLayout changeSimActionContainer,
      @NonNull ImageView changeSimIcon, @NonNull TextView checkInputAction,
      @NonNull TextView correctNumber, @NonNull ImageView deleteAction,
      @NonNull TextView digitValue, @NonNull View divider, @NonNull DialPadKey eightAction,
      @NonNull DialPadKey elevenAction, @NonNull DialPadKey fiveAction,
      @NonNull DialPadKey fourAction, @NonNull ImageView imgContact,
      @NonNull ImageView imgCorrectContact, @NonNull LinearLayout lytCorrectNumber,
      @NonNull LinearLayout lytSuggestions, @NonNull ImageButton makeCallAction,
      @NonNull DialPadKey nineAction, @NonNull LinearLayout numberLayout,
      @NonNull DialPadKey oneAction, @NonNull PadLayout padLayout,
      @NonNull DialPadKey sevenAction, @NonNull DialPadKey sixAction, @NonNull DialPadKey tenAction,
      @NonNull DialPadKey threeAction, @NonNull DialPadKey twelveAction,
      @NonNull DialPadKey twoAction, @NonNull TextView txtMoreContact,
      @NonNull View viewPasteText) {
    this.root = root;
    this.btnAddContact = btnAddContact;
    this.changeSimAction = changeSimAction;
    this.changeSimActionContainer = changeSimActionContainer;
    this.changeSimIcon = changeSimIcon;
    this.checkInputAction = checkInputAction;
    this.correctNumber = correctNumber;
    this.deleteAction = deleteAction;
    this.digitValue = digitValue;
    this.divider = divider;
    this.eightAction = eightAction;
    this.elevenAction = elevenAction;
    this.fiveAction = fiveAction;
    this.fourAction = fourAction;
    this.imgContact = imgContact;
    this.imgCorrectContact = imgCorrectContact;
    this.lytCorrectNumber = lytCorrectNumber;
    this.lytSuggestions = lytSuggestions;
    this.makeCallAction = makeCallAction;
    this.nineAction = nineAction;
    this.numberLayout = numberLayout;
    this.oneAction = oneAction;
    this.padLayout = padLayout;
    this.sevenAction = sevenAction;
    this.sixAction = sixAction;
    this.tenAction = tenAction;
    this.threeAction = threeAction;
    this.twelveAction = twelveAction;
    this.twoAction = twoAction;
    this.txtMoreContact = txtMoreContact;
    this.viewPasteText = viewPasteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeypadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachment off lets the inflater build layout parameters
    // for that parent without adding the view yet; with a null parent none are built.
    View root = inflater.inflate(R.layout.keypad_fragment, parent, false);
    // Attaching happens after inflation and before binding, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView runs first, a missing child makes bind throw after the view may already have
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static KeypadFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing view.
    int id;
    // Every step assigns id before searching, and that order keeps the report accurate: moving an
    // assignment after its lookup would blame the view searched before it.
    missingId: {
      id = R.id.btnAddContact;
      // The search covers views below rootView, not only direct children, and the generic result
      // is cast to the declared type; a view with this ID but another class throws
      // ClassCastException instead of yielding null.
      ImageView btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = R.id.changeSimAction;
      LinearLayout changeSimAction = ViewBindings.findChildViewById(rootView, id);
      if (changeSimAction == null) {
        break missingId;
      }

      id = R.id.changeSimActionContainer;
      FrameLayout changeSimActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (changeSimActionContainer == null) {
        break missingId;
      }

      id = R.id.changeSimIcon;
      ImageView changeSimIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeSimIcon == null) {
        break missingId;
      }

      id = R.id.checkInputAction;
      TextView checkInputAction = ViewBindings.findChildViewById(rootView, id);
      if (checkInputAction == null) {
        break missingId;
      }

      id = R.id.correctNumber;
      TextView correctNumber = ViewBindings.findChildViewById(rootView, id);
      if (correctNumber == null) {
        break missingId;
      }

      id = R.id.deleteAction;
      ImageView deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.digitValue;
      TextView digitValue = ViewBindings.findChildViewById(rootView, id);
      if (digitValue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Checks run in the order listed, so with several views absent only the first in this
      // sequence is reported; if both eightAction and twoAction are missing, the exception names
      // eightAction because it is searched earlier.
      id = R.id.eightAction;
      DialPadKey eightAction = ViewBindings.findChildViewById(rootView, id);
      if (eightAction == null) {
        break missingId;
      }

      id = R.id.elevenAction;
      DialPadKey elevenAction = ViewBindings.findChildViewById(rootView, id);
      if (elevenAction == null) {
        break missingId;
      }

      id = R.id.fiveAction;
      DialPadKey fiveAction = ViewBindings.findChildViewById(rootView, id);
      if (fiveAction == null) {
        break missingId;
      }

      id = R.id.fourAction;
      DialPadKey fourAction = ViewBindings.findChildViewById(rootView, id);
      if (fourAction == null) {
        break missingId;
      }

      id = R.id.imgContact;
      ImageView imgContact = ViewBindings.findChildViewById(rootView, id);
      if (imgContact == null) {
        break missingId;
      }

      id = R.id.imgCorrectContact;
      ImageView imgCorrectContact = ViewBindings.findChildViewById(rootView, id);
      if (imgCorrectContact == null) {
        break missingId;
      }

      id = R.id.lytCorrectNumber;
      LinearLayout lytCorrectNumber = ViewBindings.findChildViewById(rootView, id);
      if (lytCorrectNumber == null) {
        break missingId;
      }

      id = R.id.lytSuggestions;
      LinearLayout lytSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (lytSuggestions == null) {
        break missingId;
      }

      id = R.id.makeCallAction;
      ImageButton makeCallAction = ViewBindings.findChildViewById(rootView, id);
      if (makeCallAction == null) {
        break missingId;
      }

      id = R.id.nineAction;
      DialPadKey nineAction = ViewBindings.findChildViewById(rootView, id);
      if (nineAction == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.oneAction;
      DialPadKey oneAction = ViewBindings.findChildViewById(rootView, id);
      if (oneAction == null) {
        break missingId;
      }

      id = R.id.padLayout;
      PadLayout padLayout = ViewBindings.findChildViewById(rootView, id);
      if (padLayout == null) {
        break missingId;
      }

      id = R.id.sevenAction;
      DialPadKey sevenAction = ViewBindings.findChildViewById(rootView, id);
      if (sevenAction == null) {
        break missingId;
      }

      id = R.id.sixAction;
      DialPadKey sixAction = ViewBindings.findChildViewById(rootView, id);
      if (sixAction == null) {
        break missingId;
      }

      id = R.id.tenAction;
      DialPadKey tenAction = ViewBindings.findChildViewById(rootView, id);
      if (tenAction == null) {
        break missingId;
      }

      id = R.id.threeAction;
      DialPadKey threeAction = ViewBindings.findChildViewById(rootView, id);
      if (threeAction == null) {
        break missingId;
      }

      id = R.id.twelveAction;
      DialPadKey twelveAction = ViewBindings.findChildViewById(rootView, id);
      if (twelveAction == null) {
        break missingId;
      }

      id = R.id.twoAction;
      DialPadKey twoAction = ViewBindings.findChildViewById(rootView, id);
      if (twoAction == null) {
        break missingId;
      }

      id = R.id.txtMoreContact;
      TextView txtMoreContact = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreContact == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 30 views were found.
      id = R.id.viewPasteText;
      View viewPasteText = ViewBindings.findChildViewById(rootView, id);
      if (viewPasteText == null) {
        break missingId;
      }

      // The root cast is not covered by the lookups above, so a root that is not a
      // ConstraintLayout throws ClassCastException here, after every child has been found.
      return new KeypadFragmentBinding((ConstraintLayout) rootView, btnAddContact, changeSimAction,
          changeSimActionContainer, changeSimIcon, checkInputAction, correctNumber, deleteAction,
          digitValue, divider, eightAction, elevenAction, fiveAction, fourAction, imgContact,
          imgCorrectContact, lytCorrectNumber, lytSuggestions, makeCallAction, nineAction,
          numberLayout, oneAction, padLayout, sevenAction, sixAction, tenAction, threeAction,
          twelveAction, twoAction, txtMoreContact, viewPasteText);
    }
    // Turns the numeric ID left in id into its resource name, which ends in id/ followed by the
    // view's ID name, such as id/changeSimIcon when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists on this path, so callers get either all views or this exception
    // carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
