/*
 * Binds the row_contact layout: a header label, name and phone labels and a divider, all under a
 * ConstraintLayout root that is also exposed as contentLayout. inflate creates the tree and calls
 * bind. bind checks divider, header, name and phone in that order; the first absent id aborts with
 * an exception naming it, and otherwise the constructor stores every reference.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mobile.icall.callios.dialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final View divider;

    @androidx.annotation.NonNull
    public final TextView headerText;

    @androidx.annotation.NonNull
    public final TextView nameText;

    @androidx.annotation.NonNull
    public final TextView phoneText;

    /**
     * Same object as the private root; bind assigns the root to both.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    private ContactRowBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull View divider,
            @androidx.annotation.NonNull TextView headerText,
            @androidx.annotation.NonNull TextView nameText,
            @androidx.annotation.NonNull TextView phoneText,
            @androidx.annotation.NonNull ConstraintLayout contentLayout) {
        this.root = root;
        this.divider = divider;
        this.headerText = headerText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.contentLayout = contentLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ContactRowBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Built with parent for layout params but not attached; attaching, when asked, happens
        // separately and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ContactRowBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break leaves it pointing at the view that was not
        // found.
        missingId: {
            // The divider is only needed as a View, so any view class under this id is accepted.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            // findChildViewById searches only below this rootView, so views with the same id in
            // other rows are never matched.
            id = R.id.name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            // The cast happens only after all four children are found, so a wrong root type shows
            // up as ClassCastException rather than as the missing-view error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new ContactRowBinding((ConstraintLayout) rootView, divider, headerText, nameText, phoneText, contentLayout);
        }
        // Converts the failed numeric id into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
