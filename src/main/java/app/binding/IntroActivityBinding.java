/*
 * Binds the activity_intro layout, whose FrameLayout root has one required child, the
 * FragmentContainerView nav_intro. bind throws a NullPointerException naming that id when it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.icall.callios.dialer.R;

public final class IntroActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The field name navIntro maps to the layout id nav_intro, so searching the layout for the field
   * name will not find it.
   */
  @NonNull
  public final FragmentContainerView navIntro;

  private IntroActivityBinding(@NonNull FrameLayout root, @NonNull FragmentContainerView navIntro) {
    this.root = root;
    this.navIntro = navIntro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root rather than parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_intro;
      FragmentContainerView navIntro = ViewBindings.findChildViewById(rootView, id);
      if (navIntro == null) {
        break missingId;
      }

      // The root is cast only after navIntro is found, so a non-FrameLayout root throws
      // ClassCastException here.
      return new IntroActivityBinding((FrameLayout) rootView, navIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
