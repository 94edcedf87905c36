/*
 * Binds one call entry of the recent-detail history so an adapter can write its type, time and
 * duration into three typed text views. inflate builds the views and passes them to bind, which
 * looks up all three in order and throws, naming the first absent one, if any is missing. getRoot
 * returns the row container to hand to a ViewHolder or parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

/**
 * Binding for R.layout.row_recent_detail_history: one call of a recent-detail history, with its type, time and duration.
 */
public final class RowRecentDetailHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callType;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView duration;

  private RowRecentDetailHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView callType, @NonNull TextView time, @NonNull TextView duration) {
    this.rootView = rootView;
    this.callType = callType;
    this.time = time;
    this.duration = duration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRecentDetailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRecentDetailHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation leaves attaching to addView so parent still supplies layout params; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.row_recent_detail_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRecentDetailHistoryBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the failed one; if callType
    // and time resolve but duration does not, the message carries duration's resource name.
    int id;
    missingId: {
      id = R.id.callType;
      TextView callType = ViewBindings.findChildViewById(rootView, id);
      if (callType == null) {
        break missingId;
      }
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }
      // Binding a root that is not a LinearLayout throws ClassCastException at this cast.
      return new RowRecentDetailHistoryBinding((LinearLayout) rootView, callType, time, duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
