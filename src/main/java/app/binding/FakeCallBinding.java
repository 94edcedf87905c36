/*
 * Binds the fake_call_fragment screen: a ConstraintLayout root with the app bar and ads included
 * layouts, a name input, a delay label, a start label and a circular progress bar. inflate creates
 * the tree and passes it to bind. bind resolves appBarLayout, btnStart, circularProgressBar,
 * edtCallName, layoutAds and txtTimeDelay in that order, wraps the two included layouts in their
 * own bindings, and throws with the resource name of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrero.oneui.presentation.feature.settings.CircularProgressBar;
import com.mobile.icall.callios.dialer.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FakeCallBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final AppBarBinding appBar;

    /**
     * A TextView, not a Button, resolved from the id btnStart.
     */
    @androidx.annotation.NonNull
    public final TextView startButton;

    /**
     * Resolved from circularProgressBar; the declared type sets the class the found view must
     * have.
     */
    @androidx.annotation.NonNull
    public final CircularProgressBar progressBar;

    /**
     * Resolved from the id edtCallName.
     */
    @androidx.annotation.NonNull
    public final EditText callNameInput;

    /**
     * Same object as the private root; bind assigns the cast root to both.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final AdsLayoutBinding adsLayout;

    /**
     * Resolved from the id txtTimeDelay.
     */
    @androidx.annotation.NonNull
    public final TextView timeDelayText;

    private FakeCallBinding(
            @androidx.annotation.NonNull ConstraintLayout root,
            @androidx.annotation.NonNull AppBarBinding appBar,
            @androidx.annotation.NonNull TextView startButton,
            @androidx.annotation.NonNull CircularProgressBar progressBar,
            @androidx.annotation.NonNull EditText callNameInput,
            @androidx.annotation.NonNull ConstraintLayout contentLayout,
            @androidx.annotation.NonNull AdsLayoutBinding adsLayout,
            @androidx.annotation.NonNull TextView timeDelayText) {
        this.root = root;
        this.appBar = appBar;
        this.startButton = startButton;
        this.progressBar = progressBar;
        this.callNameInput = callNameInput;
        this.contentLayout = contentLayout;
        this.adsLayout = adsLayout;
        this.timeDelayText = timeDelayText;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FakeCallBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent) {
        // Built with parent for layout params but left detached until the check below.
        View root = inflater.inflate(R.layout.fake_call_fragment, parent, false);
        if (attachToParent) {
            // Runs only for attachToParent true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FakeCallBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor and reaches the error path with id set
        // to the failed lookup.
        missingId: {
            id = R.id.appBarLayout;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The nested app bar binding is created as soon as its view is found, before any other
            // child is checked.
            AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

            id = R.id.btnStart;
            TextView startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.circularProgressBar;
            // A view under this id of another class fails the inferred cast with
            // ClassCastException rather than counting as missing.
            CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.edtCallName;
            EditText callNameInput = ViewBindings.findChildViewById(rootView, id);
            if (callNameInput == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.layoutAds;
            View layoutAds = ViewBindings.findChildViewById(rootView, id);
            if (layoutAds == null) {
                break missingId;
            }
            // The ads area is bound the same way as the app bar, through its own binding class.
            AdsLayoutBinding binding_layoutAds = AdsLayoutBinding.bind(layoutAds);

            // Last lookup: if only txtTimeDelay is missing, both nested bindings have already been
            // created before the exception is thrown.
            id = R.id.txtTimeDelay;
            TextView timeDelayText = ViewBindings.findChildViewById(rootView, id);
            if (timeDelayText == null) {
                break missingId;
            }

            // The root is cast a second time for the private root field; it is the same reference
            // as contentLayout.
            return new FakeCallBinding((ConstraintLayout) rootView, binding_appBar, startButton, progressBar, callNameInput, contentLayout, binding_layoutAds, timeDelayText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with the resource name in its message, for example one ending in
        // id/txtTimeDelay.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
