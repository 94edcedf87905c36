/*
 * Binds the end_call_fragment screen: a CoordinatorLayout root, the app bar and ads included
 * layouts wrapped in nested bindings, a content ConstraintLayout and one row of end-call actions.
 * inflate creates the tree and calls bind. bind checks appBarLayout, content, endCallScreenActions
 * and layoutAds in that order and throws on the first one not found. The resulting instance keeps
 * the nested bindings rather than the included root views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elrero.core.presentation.base.view.row.OneUIRow;
import com.mobile.icall.callios.dialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EndCallBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CoordinatorLayout root;

    @androidx.annotation.NonNull
    public final AppBarBinding appBar;

    /**
     * Unlike the row bindings, this is a real child found under R.id.content, not the root.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Resolved from the id endCallScreenActions, which differs from the field name.
     */
    @androidx.annotation.NonNull
    public final OneUIRow endCallActions;

    /**
     * Same object as the private root.
     */
    @androidx.annotation.NonNull
    public final CoordinatorLayout coordinator;

    @androidx.annotation.NonNull
    public final AdsLayoutBinding adsLayout;

    private EndCallBinding(
            @androidx.annotation.NonNull CoordinatorLayout root,
            @androidx.annotation.NonNull AppBarBinding appBar,
            @androidx.annotation.NonNull ConstraintLayout contentLayout,
            @androidx.annotation.NonNull OneUIRow endCallActions,
            @androidx.annotation.NonNull CoordinatorLayout coordinator,
            @androidx.annotation.NonNull AdsLayoutBinding adsLayout) {
        this.root = root;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.endCallActions = endCallActions;
        this.coordinator = coordinator;
        this.adsLayout = adsLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static EndCallBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching; the optional addView below needs parent to be non-null.
        View root = inflater.inflate(R.layout.end_call_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static EndCallBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break out of this block leaves id on the missing
        // view.
        missingId: {
            id = R.id.appBarLayout;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The app bar's inner views are bound here, before content is looked up.
            AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

            id = R.id.content;
            // Typed as ConstraintLayout; a content view of another class fails the inferred cast
            // with ClassCastException.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.endCallScreenActions;
            OneUIRow endCallActions = ViewBindings.findChildViewById(rootView, id);
            if (endCallActions == null) {
                break missingId;
            }

            // The root cast sits between the row lookup and the ads lookup, so a wrong root type
            // is caught before layoutAds is searched.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.layoutAds;
            View layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }
            // layoutAds is the last required id; once it is found and bound, construction cannot
            // fail.
            AdsLayoutBinding binding_layoutAds = AdsLayoutBinding.bind(layoutAds);

            return new EndCallBinding((CoordinatorLayout) rootView, binding_appBar, contentLayout, endCallActions, coordinator, binding_layoutAds);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception names the id by resource name, for example one ending in
        // id/endCallScreenActions when only the action row is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
