/*
 * Wraps the layout for one language choice so callers reach its name text, selection mark and
 * divider as typed fields instead of looking each one up. inflate builds the view tree and passes
 * it to bind, which finds each required child under the root and throws at once if one is absent.
 * getRoot returns the root row for placing in a list or parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Binding for R.layout.language_item: one language to pick, with its selected mark.
 */
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final View divider;

  private LanguageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull ImageView ivSelect, @NonNull View divider) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.ivSelect = ivSelect;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so layout params can still come from parent while
    // attaching is left to addView below; with attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it names the first view not found; if
    // nameText and ivSelect resolve but divider does not, the exception carries divider's resource
    // name.
    int id;
    missingId: {
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The cast throws ClassCastException when the bound root is not a LinearLayout.
      return new LanguageItemBinding((LinearLayout) rootView, nameText, ivSelect, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
