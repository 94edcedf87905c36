/*
 * Binds the recents_fragment screen: a CoordinatorLayout root with a toolbar, a segmented control,
 * a search input inside a container, several text and image actions and a RecyclerView. inflate
 * creates the tree and calls bind. bind looks up thirteen ids in a fixed order, casts the root for
 * the coordinator field, and returns an instance only when every lookup succeeds. Unlike the
 * fragment bindings that include an app bar and ads area, this one holds no nested bindings; all
 * fourteen public fields are plain views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrero.core.presentation.base.view.segmentbutton.SegmentedControlGroup;
import com.mobile.icall.callios.dialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecentsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CoordinatorLayout root;

    /**
     * An AppCompatImageView resolved from the id actionClear, separate from the menuClear text
     * view.
     */
    @androidx.annotation.NonNull
    public final AppCompatImageView clearAction;

    /**
     * A TextView found under the id allAction.
     */
    @androidx.annotation.NonNull
    public final TextView allAction;

    /**
     * Resolved from the id btnDashboard.
     */
    @androidx.annotation.NonNull
    public final ImageView dashboardButton;

    /**
     * Same object as the private root; bind assigns the cast rootView to both.
     */
    @androidx.annotation.NonNull
    public final CoordinatorLayout coordinator;

    /**
     * Resolved from the id labelSearch, which differs from the field name.
     */
    @androidx.annotation.NonNull
    public final EditText searchInput;

    /**
     * A TextView under its own id, distinct from clearAction.
     */
    @androidx.annotation.NonNull
    public final TextView menuClear;

    @androidx.annotation.NonNull
    public final TextView menuEdit;

    @androidx.annotation.NonNull
    public final TextView missCallAction;

    /**
     * Only the list view is held; no adapter or layout manager is set here.
     */
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * Found under the id rootView, a LinearLayout child that is a different view from the bind
     * parameter of the same name, which is the CoordinatorLayout root.
     */
    @androidx.annotation.NonNull
    public final LinearLayout rootContent;

    /**
     * A FrameLayout found under the id searchContainer.
     */
    @androidx.annotation.NonNull
    public final FrameLayout searchContainer;

    /**
     * Typed with the segmented control class, so the view under this id must be of that class.
     */
    @androidx.annotation.NonNull
    public final SegmentedControlGroup segmentedControlGroup;

    @androidx.annotation.NonNull
    public final TextView titleExpand;

    /**
     * A MaterialToolbar; the inferred cast fails with ClassCastException if the toolbar view has
     * another class.
     */
    @androidx.annotation.NonNull
    public final MaterialToolbar toolbar;

    private RecentsBinding(
            @androidx.annotation.NonNull CoordinatorLayout root,
            @androidx.annotation.NonNull AppCompatImageView clearAction,
            @androidx.annotation.NonNull TextView allAction,
            @androidx.annotation.NonNull ImageView dashboardButton,
            @androidx.annotation.NonNull CoordinatorLayout coordinator,
            @androidx.annotation.NonNull EditText searchInput,
            @androidx.annotation.NonNull TextView menuClear,
            @androidx.annotation.NonNull TextView menuEdit,
            @androidx.annotation.NonNull TextView missCallAction,
            @androidx.annotation.NonNull RecyclerView recyclerView,
            @androidx.annotation.NonNull LinearLayout rootContent,
            @androidx.annotation.NonNull FrameLayout searchContainer,
            @androidx.annotation.NonNull SegmentedControlGroup segmentedControlGroup,
            @androidx.annotation.NonNull TextView titleExpand,
            @androidx.annotation.NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.clearAction = clearAction;
        this.allAction = allAction;
        this.dashboardButton = dashboardButton;
        this.coordinator = coordinator;
        this.searchInput = searchInput;
        this.menuClear = menuClear;
        this.menuEdit = menuEdit;
        this.missCallAction = missCallAction;
        this.recyclerView = recyclerView;
        this.rootContent = rootContent;
        this.searchContainer = searchContainer;
        this.segmentedControlGroup = segmentedControlGroup;
        this.titleExpand = titleExpand;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static RecentsBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, so bind runs on the same tree whether or not it is attached
        // afterwards.
        View root = inflater.inflate(R.layout.recents_fragment, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RecentsBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id of the current lookup so that a break leaves the failed id for the message.
        int id;
        // Every null check below breaks out of this block; only the final return skips the
        // exception.
        missingId: {
            id = R.id.actionClear;
            // The inferred type makes this an AppCompatImageView lookup, so a view of another
            // class under actionClear fails the cast.
            AppCompatImageView clearAction = ViewBindings.findChildViewById(rootView, id);
            if (clearAction == null) {
                break missingId;
            }

            id = R.id.allAction;
            TextView allAction = ViewBindings.findChildViewById(rootView, id);
            if (allAction == null) {
                break missingId;
            }

            id = R.id.btnDashboard;
            ImageView dashboardButton = ViewBindings.findChildViewById(rootView, id);
            if (dashboardButton == null) {
                break missingId;
            }

            // The root is cast after three lookups, so a wrong root type is reported only once
            // those three views are found.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.labelSearch;
            // Requires an EditText under labelSearch.
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.menuClear;
            TextView menuClear = ViewBindings.findChildViewById(rootView, id);
            if (menuClear == null) {
                break missingId;
            }

            id = R.id.menuEdit;
            TextView menuEdit = ViewBindings.findChildViewById(rootView, id);
            if (menuEdit == null) {
                break missingId;
            }

            id = R.id.missCallAction;
            TextView missCallAction = ViewBindings.findChildViewById(rootView, id);
            if (missCallAction == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // R.id.rootView is a resource id, not the rootView parameter; the lookup searches
            // below the parameter for a child carrying that id.
            id = R.id.rootView;
            LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
            if (rootContent == null) {
                break missingId;
            }

            id = R.id.searchContainer;
            FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.segmentedControlGroup;
            // Twelfth of the thirteen id lookups; ids checked later are never examined if this one
            // fails.
            SegmentedControlGroup segmentedControlGroup = ViewBindings.findChildViewById(rootView, id);
            if (segmentedControlGroup == null) {
                break missingId;
            }

            id = R.id.titleExpand;
            TextView titleExpand = ViewBindings.findChildViewById(rootView, id);
            if (titleExpand == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Last lookup; if only the toolbar is missing, the message names toolbar after all
            // other views were already found.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Fourteen views plus the root are passed positionally, so the argument order must
            // follow the constructor parameters exactly.
            return new RecentsBinding((CoordinatorLayout) rootView, clearAction, allAction, dashboardButton, coordinator, searchInput, menuClear, menuEdit, missCallAction, recyclerView, rootContent, searchContainer, segmentedControlGroup, titleExpand, toolbar);
        }
        // Turns the failed numeric id into its resource name, for example one ending in
        // id/rootView when the LinearLayout child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so callers see a missing view the same way
        // as any other null reference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
