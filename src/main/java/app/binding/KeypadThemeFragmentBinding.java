/*
 * Gives the keypad theme screen typed access to its layout. The layout holds the root
 * ConstraintLayout, an app bar and an ads area each wrapped in their own binding, a card, a scroll
 * view, a background image and two recycler views. It also holds call and delete controls, a digit
 * text view and twelve LinearLayout views named number1 to number12. inflate builds the tree and
 * hands the root to bind, which finds each view by ID in a fixed order and returns a binding only
 * when all are present, otherwise throwing for the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class KeypadThemeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as root; bind sets it by casting rootView, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final ImageView deleteAction;

  @NonNull
  public final TextView digitValue;

  @NonNull
  public final ImageView imgBackground;

  /**
   * Bound from the layoutAds ID, not an ID called adsLayout, so the field name and the layout ID
   * differ when tracing a view between them.
   */
  @NonNull
  public final AdsLayoutBinding adsLayout;

  /**
   * lstBackground and lstButton are separate RecyclerView instances, each found by its own ID; no
   * adapter is set on them here.
   */
  @NonNull
  public final RecyclerView lstBackground;

  @NonNull
  public final RecyclerView lstButton;

  @NonNull
  public final ImageButton makeCallAction;

  @NonNull
  public final LinearLayout number1;

  @NonNull
  public final LinearLayout number10;

  @NonNull
  public final LinearLayout number11;

  @NonNull
  public final LinearLayout number12;

  @NonNull
  public final LinearLayout number2;

  @NonNull
  public final LinearLayout number3;

  @NonNull
  public final LinearLayout number4;

  @NonNull
  public final LinearLayout number5;

  @NonNull
  public final LinearLayout number6;

  @NonNull
  public final LinearLayout number7;

  @NonNull
  public final LinearLayout number8;

  @NonNull
  public final LinearLayout number9;

  /**
   * Private and filled only by bind; arguments are positional and many share the LinearLayout
   * type, so their order here must match the call in bind exactly.
   */
  private KeypadThemeFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarBinding appBarLayout, @NonNull CardView cardView,
      @NonNull ConstraintLayout layoutRoot, @NonNull ScrollView content,
      @NonNull ImageView deleteAction, @NonNull TextView digitValue,
      @NonNull ImageView imgBackground, @NonNull AdsLayoutBinding adsLayout,
      @NonNull RecyclerView lstBackground, @NonNull RecyclerView lstButton,
      @NonNull ImageButton makeCallAction, @NonNull LinearLayout number1,
      @NonNull LinearLayout number10, @NonNull LinearLayout number11,
      @NonNull LinearLayout number12, @NonNull LinearLayout number2,
      @NonNull LinearLayout number3, @NonNull LinearLayout number4, @NonNull LinearLayout number5,
      @NonNull LinearLayout number6, @NonNull LinearLayout number7, @NonNull LinearLayout number8,
      @NonNull LinearLayout number9) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.layoutRoot = layoutRoot;
    this.content = content;
    this.deleteAction = deleteAction;
    this.digitValue = digitValue;
    this.imgBackground = imgBackground;
    this.adsLayout = adsLayout;
    this.lstBackground = lstBackground;
    this.lstButton = lstButton;
    this.makeCallAction = makeCallAction;
    this.number1 = number1;
    this.number10 = number10;
    this.number11 = number11;
    this.number12 = number12;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.number8 = number8;
    this.number9 = number9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeypadThemeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a given parent only shapes layout parameters; the explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.keypad_theme_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadThemeFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // AppBarBinding.bind runs here, before cardView is searched, so anything it throws comes
      // ahead of the checks on every later view.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Taken straight from rootView between the cardView and content lookups; it needs no ID
      // because it is the root, and the cast throws ClassCastException if the root is another
      // type.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.content;
      // Typed as ScrollView, so a view of another class under this ID fails the generic cast with
      // ClassCastException.
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.layoutAds;
      View layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }
      AdsLayoutBinding binding_adsLayout = AdsLayoutBinding.bind(layoutAds);

      id = R.id.lstBackground;
      RecyclerView lstBackground = ViewBindings.findChildViewById(rootView, id);
      if (lstBackground == null) {
        break missingId;
      }

      id = R.id.lstButton;
      RecyclerView lstButton = ViewBindings.findChildViewById(rootView, id);
      if (lstButton == null) {
        break missingId;
      }

      id = R.id.makeCallAction;
      ImageButton makeCallAction = ViewBindings.findChildViewById(rootView, id);
      if (makeCallAction == null) {
        break missingId;
      }

      // The number views are searched in text order of their IDs: number1, number10, number11,
      // number12, then number2 to number9. So if number2 and number12 are both missing, the
      // exception names number12.
      id = R.id.number1;
      LinearLayout number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number10;
      LinearLayout number10 = ViewBindings.findChildViewById(rootView, id);
      if (number10 == null) {
        break missingId;
      }

      id = R.id.number11;
      LinearLayout number11 = ViewBindings.findChildViewById(rootView, id);
      if (number11 == null) {
        break missingId;
      }

      id = R.id.number12;
      LinearLayout number12 = ViewBindings.findChildViewById(rootView, id);
      if (number12 == null) {
        break missingId;
      }

      id = R.id.number2;
      LinearLayout number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      LinearLayout number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      LinearLayout number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      LinearLayout number5 = ViewBindings.findChildViewById(rootView, id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number6;
      LinearLayout number6 = ViewBindings.findChildViewById(rootView, id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number7;
      LinearLayout number7 = ViewBindings.findChildViewById(rootView, id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.number8;
      LinearLayout number8 = ViewBindings.findChildViewById(rootView, id);
      if (number8 == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all required views were found and both nested
      // bindings were built.
      id = R.id.number9;
      LinearLayout number9 = ViewBindings.findChildViewById(rootView, id);
      if (number9 == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as layoutRoot, so both fields refer to one view.
      return new KeypadThemeFragmentBinding((ConstraintLayout) rootView, binding_appBarLayout,
          cardView, layoutRoot, content, deleteAction, digitValue, imgBackground, binding_adsLayout,
          lstBackground, lstButton, makeCallAction, number1, number10, number11, number12, number2,
          number3, number4, number5, number6, number7, number8, number9);
    }
    // Converts the ID left in id into a resource name, such as one ending in id/lstButton when
    // that list is missing, then throws with it; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
