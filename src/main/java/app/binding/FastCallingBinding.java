/*
 * Binds the fast_calling_fragment screen: a ConstraintLayout root with the app bar and ads
 * included layouts, a LinearLayout content area, a description label and a RecyclerView list.
 * inflate builds the tree and calls bind, which looks up appBarLayout, content, layoutAds,
 * lstSecretContact and txtDescription in that order. The two included layouts are turned into
 * nested bindings as they are found, and the first missing id raises an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.icall.callios.dialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FastCallingBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Nested binding for the included app bar, reaching the views inside it.
     */
    @androidx.annotation.NonNull
    public final AppBarBinding appBar;

    /**
     * A LinearLayout under R.id.content; the same id name is typed differently in other screens,
     * so the class must match this layout.
     */
    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;

    /**
     * Same object as the private root; bind assigns the cast root to both.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final AdsLayoutBinding adsLayout;

    /**
     * Resolved from the id lstSecretContact; the binding only holds the list view and sets no
     * adapter or layout manager on it.
     */
    @androidx.annotation.NonNull
    public final RecyclerView secretContactList;

    @androidx.annotation.NonNull
    public final TextView descriptionText;

    private FastCallingBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull AppBarBinding appBar,
            @androidx.annotation.NonNull LinearLayout contentLayout,
            @androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull AdsLayoutBinding adsLayout,
            @androidx.annotation.NonNull RecyclerView secretContactList,
            @androidx.annotation.NonNull TextView descriptionText) {
        this.root = root;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.adsLayout = adsLayout;
        this.secretContactList = secretContactList;
        this.descriptionText = descriptionText;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FastCallingBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that bind sees the same tree whether or not it is added to parent.
        View root = inflater.inflate(R.layout.fast_calling_fragment, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FastCallingBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Any break from this block carries id to the error path below.
        missingId: {
            id = R.id.appBarLayout;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

            id = R.id.content;
            // The inferred cast requires a LinearLayout here; another class under content fails
            // with ClassCastException.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root cast comes before the ads lookup, so a wrong root type is reported before
            // layoutAds is searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.layoutAds;
            View layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }
            // The ads area is wrapped in its own binding, as the app bar is above.
            AdsLayoutBinding binding_layoutAds = AdsLayoutBinding.bind(layoutAds);

            id = R.id.lstSecretContact;
            // A view under lstSecretContact that is not a RecyclerView fails the inferred cast
            // rather than counting as missing.
            RecyclerView secretContactList = ViewBindings.findChildViewById(rootView, id);
            if (secretContactList == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root is cast again for the private root field, so both root and rootLayout hold
            // the same reference.
            return new FastCallingBinding((ConstraintLayout) rootView, binding_appBar, contentLayout, rootLayout, binding_layoutAds, secretContactList, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, as a resource name such as one ending in
        // id/txtDescription.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
