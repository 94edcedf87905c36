/*
 * Binds the row_phones_detail layout to typed fields for a divider and two TextViews, with the
 * ConstraintLayout root exposed through both getRoot and container. bind finds the three children
 * in order and throws naming the first missing id. inflate builds the row and routes it through
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class PhoneDetailRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameValue;

  @NonNull
  public final TextView phoneTypeValue;

  /**
   * Same object as rootView, set by a cast rather than an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  private PhoneDetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView nameValue, @NonNull TextView phoneTypeValue,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.divider = divider;
    this.nameValue = nameValue;
    this.phoneTypeValue = phoneTypeValue;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters. A true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.row_phones_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneDetailRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null from any of the three lookups breaks to the throw with id still set to that lookup.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.nameValue;
      TextView nameValue = ViewBindings.findChildViewById(rootView, id);
      if (nameValue == null) {
        break missingId;
      }

      id = R.id.phoneTypeValue;
      TextView phoneTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneTypeValue == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a wrong root type fails as ClassCastException
      // only once every child was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PhoneDetailRowBinding((ConstraintLayout) rootView, divider, nameValue,
          phoneTypeValue, container);
    }
    // If divider and nameValue are both absent, only divider is reported, because its lookup runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
