/*
 * Binds the display_options_fragment screen: a CoordinatorLayout root holding three option rows
 * plus two included layouts, the app bar and the ads area, each wrapped in its own binding. bind
 * resolves ids in the order appBarLayout, chooseThemeActions, layoutAds, nameFormatActions,
 * sortByActions. For the included layouts it first finds the included view by id and then hands it
 * to that layout's own bind. A missing id stops the process and raises an exception carrying the
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elrero.core.presentation.base.view.row.OneUIRow;
import com.mobile.icall.callios.dialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DisplayOptionsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CoordinatorLayout root;

    /**
     * A nested binding, not a view; its own fields reach the views inside the included app bar.
     */
    @androidx.annotation.NonNull
    public final AppBarBinding appBar;

    @androidx.annotation.NonNull
    public final OneUIRow chooseThemeRow;

    /**
     * Same object as the private root; bind assigns the cast rootView to both.
     */
    @androidx.annotation.NonNull
    public final CoordinatorLayout coordinator;

    @androidx.annotation.NonNull
    public final AdsLayoutBinding adsLayout;

    @androidx.annotation.NonNull
    public final OneUIRow nameFormatRow;

    @androidx.annotation.NonNull
    public final OneUIRow sortByRow;

    private DisplayOptionsBinding(
            @androidx.annotation.NonNull CoordinatorLayout root,
            @androidx.annotation.NonNull AppBarBinding appBar,
            @androidx.annotation.NonNull OneUIRow chooseThemeRow,
            @androidx.annotation.NonNull CoordinatorLayout coordinator,
            @androidx.annotation.NonNull AdsLayoutBinding adsLayout,
            @androidx.annotation.NonNull OneUIRow nameFormatRow,
            @androidx.annotation.NonNull OneUIRow sortByRow) {
        this.root = root;
        this.appBar = appBar;
        this.chooseThemeRow = chooseThemeRow;
        this.coordinator = coordinator;
        this.adsLayout = adsLayout;
        this.nameFormatRow = nameFormatRow;
        this.sortByRow = sortByRow;
    }

    @androidx.annotation.NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static DisplayOptionsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached and attached afterwards only when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.display_options_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static DisplayOptionsBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appBarLayout;
            // Found as a plain View because only its presence is checked here; the nested binding
            // decides what it must contain.
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // Called before the remaining lookups, so the app bar is already bound even if a later
            // id turns out to be missing and the whole call throws.
            AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

            id = R.id.chooseThemeActions;
            // The variable's row type drives the inferred cast; a different view class under
            // chooseThemeActions fails with ClassCastException.
            OneUIRow chooseThemeRow = ViewBindings.findChildViewById(rootView, id);
            if (chooseThemeRow == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout fails here, after the app bar and theme row
            // have already been found.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.layoutAds;
            View layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }
            // Same pattern as the app bar: find the included view by id, then let AdsLayoutBinding
            // bind its inside.
            AdsLayoutBinding binding_layoutAds = AdsLayoutBinding.bind(layoutAds);

            id = R.id.nameFormatActions;
            OneUIRow nameFormatRow = ViewBindings.findChildViewById(rootView, id);
            if (nameFormatRow == null) {
                break missingId;
            }

            id = R.id.sortByActions;
            OneUIRow sortByRow = ViewBindings.findChildViewById(rootView, id);
            if (sortByRow == null) {
                break missingId;
            }

            // The instance keeps binding_appBar and binding_layoutAds, not the raw included views.
            return new DisplayOptionsBinding((CoordinatorLayout) rootView, binding_appBar, chooseThemeRow, coordinator, binding_layoutAds, nameFormatRow, sortByRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported; later ids are not checked once one lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
