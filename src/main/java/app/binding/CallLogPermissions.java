/*
 * Binds the views of the fragment_permission layout to typed fields, so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout and passes its root to bind. bind
 * looks up eight required children in a fixed order. It either returns a fully populated instance
 * or throws, naming the first id it could not find. All fields are final and set once, so an
 * instance reflects the tree as it was at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrero.oneui.presentation.feature.permission.PermissionView;
import com.mobile.icall.callios.dialer.R;

/**
 * Only bind calls the private constructor, and only after every lookup has returned non-null, so a
 * constructed instance never holds a null view.
 */
public final class CallLogPermissions implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView ivNext;

  @NonNull
  public final AppCompatImageView ivPermission;

  @NonNull
  public final PermissionView pvCall;

  @NonNull
  public final PermissionView pvContact;

  @NonNull
  public final PermissionView pvDrawOverlay;

  @NonNull
  public final PermissionView pvPhone;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvPermission;

  private CallLogPermissions(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView ivNext,
      @NonNull AppCompatImageView ivPermission, @NonNull PermissionView pvCall,
      @NonNull PermissionView pvContact, @NonNull PermissionView pvDrawOverlay,
      @NonNull PermissionView pvPhone, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvPermission) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.ivPermission = ivPermission;
    this.pvCall = pvCall;
    this.pvContact = pvContact;
    this.pvDrawOverlay = pvDrawOverlay;
    this.pvPhone = pvPhone;
    this.tvContent = tvContent;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogPermissions inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. Adding is done explicitly below, so both paths hand bind the same root.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogPermissions bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block. That skips the constructor and falls
    // through to the throw, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order, so if several views are absent only the earliest is
      // named. For example, ivNext is reported before pvPhone.
      id = R.id.ivNext;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // match exists; the null is what is checked next.
      AppCompatTextView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPermisstion;
      AppCompatImageView ivPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.pvCall;
      PermissionView pvCall = ViewBindings.findChildViewById(rootView, id);
      if (pvCall == null) {
        break missingId;
      }

      id = R.id.pvContact;
      PermissionView pvContact = ViewBindings.findChildViewById(rootView, id);
      if (pvContact == null) {
        break missingId;
      }

      id = R.id.pvDrawOverlay;
      PermissionView pvDrawOverlay = ViewBindings.findChildViewById(rootView, id);
      if (pvDrawOverlay == null) {
        break missingId;
      }

      id = R.id.pvPhone;
      PermissionView pvPhone = ViewBindings.findChildViewById(rootView, id);
      if (pvPhone == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvPermission;
      AppCompatTextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A different root type raises
      // ClassCastException here, after all children were found.
      return new CallLogPermissions((ConstraintLayout) rootView, ivNext, ivPermission, pvCall,
          pvContact, pvDrawOverlay, pvPhone, tvContent, tvPermission);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing pvContact
    // is reported by resource name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
