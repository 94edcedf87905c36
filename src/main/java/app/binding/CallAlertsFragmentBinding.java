/*
 * Holds typed references to the views of the call alerts screen, inflated from
 * R.layout.call_alerts_fragment and rooted at a CoordinatorLayout. inflate creates the view tree
 * and passes it to bind. bind looks up each required child by id and wraps the included app bar
 * and ads sections in their own bindings. Only when all of that succeeds does bind call the
 * private constructor, so callers read fully populated public fields, and getRoot returns the same
 * CoordinatorLayout that coordinatorLayout holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrero.core.presentation.base.view.row.OneUIRow;
import com.mobile.icall.callios.dialer.R;

public final class CallAlertsFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated tree. bind passes one object for both this field and coordinatorLayout,
     * so the two always refer to the same view.
     */
    private final CoordinatorLayout rootView;

    /**
     * Binding for the included app bar section, built by AppBarBinding.bind from the child view
     * whose id is appBarLayout.
     */
    public final AppBarBinding appBarLayout;

    public final OneUIRow dtmfSoundAction;

    public final CoordinatorLayout coordinatorLayout;

    public final AdsLayoutBinding layoutAds;

    public final OneUIRow playtoneCallConnectActions;

    public final OneUIRow playtoneCallEndActions;

    public final OneUIRow vibrateCallAnswerActions;

    public final OneUIRow vibrateCallEndActions;

    private CallAlertsFragmentBinding(CoordinatorLayout rootView, AppBarBinding appBarLayout, OneUIRow dtmfSoundAction, CoordinatorLayout coordinatorLayout, AdsLayoutBinding layoutAds, OneUIRow playtoneCallConnectActions, OneUIRow playtoneCallEndActions, OneUIRow vibrateCallAnswerActions, OneUIRow vibrateCallEndActions) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.dtmfSoundAction = dtmfSoundAction;
        this.coordinatorLayout = coordinatorLayout;
        this.layoutAds = layoutAds;
        this.playtoneCallConnectActions = playtoneCallConnectActions;
        this.playtoneCallEndActions = playtoneCallEndActions;
        this.vibrateCallAnswerActions = vibrateCallAnswerActions;
        this.vibrateCallEndActions = vibrateCallEndActions;
    }

    public static CallAlertsFragmentBinding bind(View rootView) {
        // id always holds the id of the lookup being tried, so when a lookup returns null and
        // control falls out of every nested if, the exception below names that first missing view.
        // For example, if dtmfSoundAction is absent, id equals R.id.dtmfSoundAction when the throw
        // is reached.
        int id = R.id.appBarLayout;
        View appBarLayoutView = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
        if (appBarLayoutView != null) {
            AppBarBinding appBarBinding = AppBarBinding.bind(appBarLayoutView);
            id = R.id.dtmfSoundAction;
            OneUIRow dtmfSoundAction = (OneUIRow)ViewBindings.findChildViewById(rootView, R.id.dtmfSoundAction);
            if (dtmfSoundAction != null) {
                // The root is cast rather than looked up, because findChildViewById searches below
                // rootView and not rootView itself. A root that is not a CoordinatorLayout makes
                // this cast throw ClassCastException.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
                id = R.id.layoutAds;
                View layoutAdsView = ViewBindings.findChildViewById(rootView, R.id.layoutAds);
                if (layoutAdsView != null) {
                    // Hands the ads section's child lookups to AdsLayoutBinding.bind before the
                    // remaining rows here are checked.
                    AdsLayoutBinding adsLayoutBinding = AdsLayoutBinding.bind(layoutAdsView);
                    id = R.id.playtoneCallConnectActions;
                    OneUIRow playtoneCallConnectActions = (OneUIRow)ViewBindings.findChildViewById(rootView, R.id.playtoneCallConnectActions);
                    if (playtoneCallConnectActions != null) {
                        id = R.id.playtoneCallEndActions;
                        OneUIRow playtoneCallEndActions = (OneUIRow)ViewBindings.findChildViewById(rootView, R.id.playtoneCallEndActions);
                        if (playtoneCallEndActions != null) {
                            id = R.id.vibrateCallAnswerActions;
                            OneUIRow vibrateCallAnswerActions = (OneUIRow)ViewBindings.findChildViewById(rootView, R.id.vibrateCallAnswerActions);
                            if (vibrateCallAnswerActions != null) {
                                id = R.id.vibrateCallEndActions;
                                OneUIRow vibrateCallEndActions = (OneUIRow)ViewBindings.findChildViewById(rootView, R.id.vibrateCallEndActions);
                                if (vibrateCallEndActions != null)
                                    return new CallAlertsFragmentBinding(coordinatorLayout, appBarBinding, dtmfSoundAction, coordinatorLayout, adsLayoutBinding, playtoneCallConnectActions, playtoneCallEndActions, vibrateCallAnswerActions, vibrateCallEndActions);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its resource name for the message, and bind throws instead of returning a partly filled
        // binding.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CallAlertsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root rather than parent, which
        // is what bind needs. Attaching is done explicitly below, and a null parent with
        // attachToParent true fails at addView.
        View view = inflater.inflate(R.layout.call_alerts_fragment, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
