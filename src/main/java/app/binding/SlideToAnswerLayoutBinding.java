/*
 * Holds typed references to the slide-to-answer layout, inflated from
 * R.layout.slide_to_answer_layout and rooted at a FrameLayout. inflate builds the tree, and bind
 * resolves the two LinearLayout actions and the ShimmerFrameLayout label by id and casts the root.
 * The constructor runs only when all three lookups succeed, and the root fills both rootView and
 * slideToAnswerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mobile.icall.callios.dialer.R;

public final class SlideToAnswerLayoutBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout acceptLockAction;

    public final LinearLayout incomingHangupAction;

    public final FrameLayout slideToAnswerLayout;

    /**
     * ShimmerFrameLayout comes from the shimmer library, and the cast in bind requires the view
     * with this id to be one.
     */
    public final ShimmerFrameLayout slideToAnswerLabel;

    private SlideToAnswerLayoutBinding(FrameLayout rootView, LinearLayout acceptLockAction, LinearLayout incomingHangupAction, FrameLayout slideToAnswerLayout, ShimmerFrameLayout slideToAnswerLabel) {
        this.rootView = rootView;
        this.acceptLockAction = acceptLockAction;
        this.incomingHangupAction = incomingHangupAction;
        this.slideToAnswerLayout = slideToAnswerLayout;
        this.slideToAnswerLabel = slideToAnswerLabel;
    }

    public static SlideToAnswerLayoutBinding bind(View rootView) {
        // id follows the current lookup. If incomingHangupAction is missing, id equals
        // R.id.incomingHangupAction when the throw is reached.
        int id = R.id.acceptLockAction;
        LinearLayout acceptLockAction = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.acceptLockAction);
        if (acceptLockAction != null) {
            id = R.id.incomingHangupAction;
            LinearLayout incomingHangupAction = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.incomingHangupAction);
            if (incomingHangupAction != null) {
                // Cast only after both actions are found. A root that is not a FrameLayout throws
                // ClassCastException here.
                FrameLayout slideToAnswerLayout = (FrameLayout)rootView;
                id = R.id.slideToAnswerLabel;
                ShimmerFrameLayout slideToAnswerLabel = (ShimmerFrameLayout)ViewBindings.findChildViewById(rootView, R.id.slideToAnswerLabel);
                if (slideToAnswerLabel != null)
                    return new SlideToAnswerLayoutBinding(slideToAnswerLayout, acceptLockAction, incomingHangupAction, slideToAnswerLayout, slideToAnswerLabel);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SlideToAnswerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the FrameLayout root that bind casts,
        // rather than parent.
        View view = inflater.inflate(R.layout.slide_to_answer_layout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
