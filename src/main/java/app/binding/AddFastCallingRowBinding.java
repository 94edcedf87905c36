/*
 * Holds typed references to the views of the row_add_fast_calling layout so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up
 * each required child by id in a fixed order and either returns a filled instance or throws,
 * naming the first id it could not find. Every field points into the same tree that getRoot
 * returns, and none is reassigned after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mobile.icall.callios.dialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddFastCallingRowBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot; bind passes the same object as contentLayout, so
     * both fields refer to one view.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView addContactButton;

    @androidx.annotation.NonNull
    public final ImageView deleteButton;

    @androidx.annotation.NonNull
    public final View divider;

    /**
     * Not found by id: bind fills it with the root itself, so it is the same object as getRoot().
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final TextView nameText;

    @androidx.annotation.NonNull
    public final TextView nameContactText;

    @androidx.annotation.NonNull
    public final TextView phoneText;

    private AddFastCallingRowBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull ImageView addContactButton,
            @androidx.annotation.NonNull ImageView deleteButton,
            @androidx.annotation.NonNull View divider,
            @androidx.annotation.NonNull ConstraintLayout contentLayout,
            @androidx.annotation.NonNull TextView nameText,
            @androidx.annotation.NonNull TextView nameContactText,
            @androidx.annotation.NonNull TextView phoneText) {
        this.root = root;
        this.addContactButton = addContactButton;
        this.deleteButton = deleteButton;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.nameContactText = nameContactText;
        this.phoneText = phoneText;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static AddFastCallingRowBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view; adding happens below only on request.
        View root = inflater.inflate(R.layout.row_add_fast_calling, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the finished tree in both cases, so an attached root and a detached root
        // are checked the same way.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static AddFastCallingRowBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is assigned before each lookup, so after a break it still holds the id that failed.
        int id;
        // Leaving this labelled block early skips the constructor call and falls through to the
        // error path after it.
        missingId: {
            id = R.id.btnAddContact;
            // The result type is inferred from the variable, so a view with this id but of another
            // class fails with ClassCastException instead of returning null.
            ImageView addContactButton = ViewBindings.findChildViewById(rootView, id);
            if (addContactButton == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast, not looked up; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the three text views are checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.txtName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.txtNameContact;
            TextView nameContactText = ViewBindings.findChildViewById(rootView, id);
            if (nameContactText == null) {
                break missingId;
            }

            id = R.id.txtPhone;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            return new AddFastCallingRowBinding((ConstraintLayout) rootView, addContactButton, deleteButton, divider, contentLayout, nameText, nameContactText, phoneText);
        }
        // getResourceName turns the numeric id into its readable package:type/name form, for
        // example a name ending in id/txtPhone when the phone text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id appears in the message, because the block stops at the first
        // failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
