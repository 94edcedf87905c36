/*
 * Turns the popup list layout into an object whose fields are its title, divider and RecyclerView,
 * so a popup can set the title and give the list an adapter without its own lookups. inflate
 * creates the tree and delegates to bind; bind requires all three children and throws if any is
 * absent. getRoot yields the vertical container to use as the popup's content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Binding for R.layout.popup_list: the title and rows of a popup menu window.
 */
public final class PopupListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popupTitle;

  @NonNull
  public final View popupDivider;

  @NonNull
  public final RecyclerView popupList;

  private PopupListBinding(@NonNull LinearLayout rootView, @NonNull TextView popupTitle, @NonNull View popupDivider, @NonNull RecyclerView popupList) {
    this.rootView = rootView;
    this.popupTitle = popupTitle;
    this.popupDivider = popupDivider;
    this.popupList = popupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation keeps parent's layout params while leaving attachment to
    // addView; attachToParent true with a null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.popup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; breaking out of the labeled block leaves it on the first
    // child not found, e.g. popupList when title and divider exist, and that id's resource name
    // goes into the exception.
    int id;
    missingId: {
      id = R.id.popupTitle;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }
      id = R.id.popupDivider;
      View popupDivider = ViewBindings.findChildViewById(rootView, id);
      if (popupDivider == null) {
        break missingId;
      }
      id = R.id.popupList;
      RecyclerView popupList = ViewBindings.findChildViewById(rootView, id);
      if (popupList == null) {
        break missingId;
      }
      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PopupListBinding((LinearLayout) rootView, popupTitle, popupDivider, popupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
