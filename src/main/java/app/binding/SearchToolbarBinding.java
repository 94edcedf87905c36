/*
 * Holds typed references to the views of a collapsing search toolbar whose root is an
 * AppBarLayout. bind works on an already built view tree and does not inflate one. It looks up
 * each required child in a fixed order, from actionClear to viewCollapsing, and throws an
 * exception naming the first one it cannot find. The root itself fills both rootView and
 * appBarLayout, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.mobile.icall.callios.dialer.R;

public final class SearchToolbarBinding implements ViewBinding {
    /**
     * Same object as appBarLayout, because bind passes the cast root for both constructor
     * arguments.
     */
    private final AppBarLayout rootView;

    public final AppCompatImageView actionClear;

    public final AppBarLayout appBarLayout;

    public final EditText labelSearch;

    public final ImageView menuAdd;

    public final ImageView menuAddLeft;

    public final TextView menuEdit;

    public final TextView menuEditRight;

    public final FrameLayout searchContainer;

    public final TextView titleCollapse;

    public final TextView titleExpand;

    public final MaterialToolbar toolbar;

    public final CollapsingToolbarLayout toolbarLayout;

    public final LinearLayout viewCollapsing;

    /**
     * Only bind calls this private constructor, and only after every lookup has returned non-null,
     * so none of the fields is ever null.
     */
    private SearchToolbarBinding(AppBarLayout rootView, AppCompatImageView actionClear, AppBarLayout appBarLayout, EditText labelSearch, ImageView menuAdd, ImageView menuAddLeft, TextView menuEdit, TextView menuEditRight, FrameLayout searchContainer, TextView titleCollapse, TextView titleExpand, MaterialToolbar toolbar, CollapsingToolbarLayout toolbarLayout, LinearLayout viewCollapsing) {
        this.rootView = rootView;
        this.actionClear = actionClear;
        this.appBarLayout = appBarLayout;
        this.labelSearch = labelSearch;
        this.menuAdd = menuAdd;
        this.menuAddLeft = menuAddLeft;
        this.menuEdit = menuEdit;
        this.menuEditRight = menuEditRight;
        this.searchContainer = searchContainer;
        this.titleCollapse = titleCollapse;
        this.titleExpand = titleExpand;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.viewCollapsing = viewCollapsing;
    }

    public static SearchToolbarBinding bind(View rootView) {
        // id tracks the lookup in progress so that the throw below can name the missing view. For
        // example, with labelSearch absent, the nested ifs all fall through with id equal to
        // R.id.labelSearch.
        int id = R.id.actionClear;
        // Each cast assumes that the view with this id has the stated type. A view of another type
        // makes the cast throw ClassCastException instead of reaching the missing-view message.
        AppCompatImageView actionClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.actionClear);
        if (actionClear != null) {
            // The root is not searched for by id but cast directly, so rootView must be an
            // AppBarLayout or this throws ClassCastException. The cast runs only after actionClear
            // has been found.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;
            id = R.id.labelSearch;
            EditText labelSearch = (EditText) ViewBindings.findChildViewById(rootView, R.id.labelSearch);
            if (labelSearch != null) {
                id = R.id.menuAdd;
                ImageView menuAdd = (ImageView) ViewBindings.findChildViewById(rootView, R.id.menuAdd);
                if (menuAdd != null) {
                    id = R.id.menuAddLeft;
                    ImageView menuAddLeft = (ImageView) ViewBindings.findChildViewById(rootView, R.id.menuAddLeft);
                    if (menuAddLeft != null) {
                        id = R.id.menuEdit;
                        TextView menuEdit = (TextView) ViewBindings.findChildViewById(rootView, R.id.menuEdit);
                        if (menuEdit != null) {
                            id = R.id.menuEditRight;
                            TextView menuEditRight = (TextView) ViewBindings.findChildViewById(rootView, R.id.menuEditRight);
                            if (menuEditRight != null) {
                                id = R.id.searchContainer;
                                FrameLayout searchContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.searchContainer);
                                if (searchContainer != null) {
                                    id = R.id.titleCollapse;
                                    TextView titleCollapse = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleCollapse);
                                    if (titleCollapse != null) {
                                        id = R.id.titleExpand;
                                        TextView titleExpand = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleExpand);
                                        if (titleExpand != null) {
                                            id = R.id.toolbar;
                                            // MaterialToolbar and CollapsingToolbarLayout come
                                            // from the Material components library, so the views
                                            // under these two ids must be those classes or
                                            // subclasses of them.
                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                            if (toolbar != null) {
                                                id = R.id.toolbarLayout;
                                                CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
                                                if (toolbarLayout != null) {
                                                    id = R.id.viewCollapsing;
                                                    LinearLayout viewCollapsing = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.viewCollapsing);
                                                    // This is the last required view. Only when it is
                                                    // also present does control reach the constructor;
                                                    // otherwise it drops out of every block to the
                                                    // throw.
                                                    if (viewCollapsing != null)
                                                        return new SearchToolbarBinding(appBarLayout, actionClear, appBarLayout, labelSearch, menuAdd, menuAddLeft, menuEdit, menuEditRight, searchContainer, titleCollapse, titleExpand, toolbar, toolbarLayout, viewCollapsing);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the numeric id to its full resource name for the message, so the
        // NullPointerException identifies which entry in the layout is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
