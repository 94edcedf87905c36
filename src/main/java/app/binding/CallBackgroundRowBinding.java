/*
 * Wraps the row_call_background layout in an object whose fields are its three image views and its
 * ConstraintLayout root. inflate creates the tree and defers to bind, which resolves actionDelete,
 * callBackground and callCheck in that order and stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mobile.icall.callios.dialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallBackgroundRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView deleteAction;

    @androidx.annotation.NonNull
    public final ImageView callBackground;

    @androidx.annotation.NonNull
    public final ImageView callCheck;

    private CallBackgroundRowBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull ImageView deleteAction,
            @androidx.annotation.NonNull ImageView callBackground,
            @androidx.annotation.NonNull ImageView callCheck) {
        this.root = root;
        this.deleteAction = deleteAction;
        this.callBackground = callBackground;
        this.callCheck = callCheck;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static CallBackgroundRowBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is built against parent for its layout params but left detached; attachToParent
        // true then adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_call_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CallBackgroundRowBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each null check below breaks out of this block; only the return at its end avoids the
        // exception path.
        missingId: {
            // The id is written into id before the lookup so the error message can report exactly
            // which view was missing.
            id = R.id.actionDelete;
            ImageView deleteAction = ViewBindings.findChildViewById(rootView, id);
            if (deleteAction == null) {
                break missingId;
            }

            id = R.id.callBackground;
            ImageView callBackground = ViewBindings.findChildViewById(rootView, id);
            if (callBackground == null) {
                break missingId;
            }

            id = R.id.callCheck;
            ImageView callCheck = ViewBindings.findChildViewById(rootView, id);
            if (callCheck == null) {
                break missingId;
            }

            // rootView is cast without a check; binding a tree whose root is not a
            // ConstraintLayout throws ClassCastException even when all three images exist.
            return new CallBackgroundRowBinding((ConstraintLayout) rootView, deleteAction, callBackground, callCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If both actionDelete and callCheck are absent, the message names actionDelete only,
        // since it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
