/*
 * Gives typed access to the row_conference_call layout: an avatar image, a name label and two
 * image buttons under a ConstraintLayout root. Callers either inflate, which creates the tree and
 * then calls bind, or pass an already built row straight to bind. bind looks up the four children
 * in order and returns a binding only when all are present; otherwise it throws with the name of
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mobile.icall.callios.dialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConferenceCallRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final ImageView avatar;

    /**
     * Resolved from the id endCallAction; the field name and the layout id differ, so search the
     * layout for endCallAction when changing it.
     */
    @androidx.annotation.NonNull
    public final ImageButton endCallButton;

    @androidx.annotation.NonNull
    public final TextView nameText;

    /**
     * Likewise resolved from the id splitAction.
     */
    @androidx.annotation.NonNull
    public final ImageButton splitButton;

    private ConferenceCallRowBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull ImageView avatar,
            @androidx.annotation.NonNull ImageButton endCallButton,
            @androidx.annotation.NonNull TextView nameText,
            @androidx.annotation.NonNull ImageButton splitButton) {
        this.root = root;
        this.avatar = avatar;
        this.endCallButton = endCallButton;
        this.nameText = nameText;
        this.splitButton = splitButton;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ConferenceCallRowBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred so that bind sees the same tree whether or not it is added to
        // parent.
        View root = inflater.inflate(R.layout.row_conference_call, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ConferenceCallRowBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Any break out of this block leads to the exception below with id still holding the
        // failed lookup.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.endCallAction;
            // Declared as ImageButton: the inferred cast fails with ClassCastException if the view
            // under endCallAction is a plain ImageView.
            ImageButton endCallButton = ViewBindings.findChildViewById(rootView, id);
            if (endCallButton == null) {
                break missingId;
            }

            id = R.id.name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.splitAction;
            ImageButton splitButton = ViewBindings.findChildViewById(rootView, id);
            if (splitButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; the check happens only
            // after all four children are found.
            return new ConferenceCallRowBinding((ConstraintLayout) rootView, avatar, endCallButton, nameText, splitButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built from the resource name, for example one ending in id/splitAction
        // when only the split button is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
