/*
 * Collects typed references to the views of the settings screen, inflated from
 * R.layout.settings_fragment and rooted at a LinearLayout. inflate builds the tree and passes it
 * to bind. bind looks up thirty-six children by id in a fixed sequence, with each lookup nested
 * inside the success of the one before, and calls the private constructor only when all of them
 * are present. If any lookup fails, bind throws a NullPointerException naming the first absent id.
 * The root is stored twice, as rootView and settingsLayout, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.elrero.core.presentation.base.view.row.OneUIRow;
import com.elrero.oneui.presentation.ads.LoadingNativeAdSmallView;
import com.mobile.icall.callios.dialer.R;

public final class SettingsFragmentBinding implements ViewBinding {
    /**
     * The LinearLayout passed to bind. It is held privately and exposed through getRoot, and it is
     * the same object as settingsLayout.
     */
    private final LinearLayout rootView;

    /**
     * First view that bind looks for, so a tree lacking it is reported as aboutAction whatever
     * else is also absent.
     */
    public final OneUIRow aboutAction;

    public final OneUIRow accessibilityAction;

    public final OneUIRow blockNumbersAction;

    public final OneUIRow callAlertsAction;

    public final OneUIRow callSettingsAction;

    public final OneUIRow callingAccountsAction;

    public final OneUIRow displayOptionsAction;

    public final OneUIRow endCallsAction;

    public final OneUIRow fakeCall;

    public final OneUIRow fastCalling;

    /**
     * An ImageView found by the eleventh lookup, the last one performed before bind casts the root
     * to obtain settingsLayout.
     */
    public final ImageView feature;

    /**
     * Not found by id. bind casts rootView itself to LinearLayout, so this field, rootView and
     * getRoot all return one object.
     */
    public final LinearLayout settingsLayout;

    /**
     * Declared as ScrollView. The cast in bind requires the view with id homeNSV to be a
     * ScrollView or a subclass, otherwise it throws ClassCastException.
     */
    public final ScrollView homeNSV;

    public final OneUIRow incomingCallsAction;

    public final OneUIRow keypadTheme;

    public final OneUIRow languageAction;

    /**
     * menuAdd, menuAddLeft, menuEdit and menuEditRight use the same R.id values as the fields of
     * those names in SearchToolbarBinding. Here they are looked up directly below the settings
     * root, one at a time, rather than through a nested binding.
     */
    public final ImageView menuAdd;

    public final ImageView menuAddLeft;

    public final TextView menuEdit;

    public final TextView menuEditRight;

    /**
     * Typed as LoadingNativeAdSmallView. The lookup in bind casts to that class, so the view with
     * id nativeView must be one or a subclass.
     */
    public final LoadingNativeAdSmallView nativeView;

    public final OneUIRow permissionAction;

    /**
     * The permission views are plain widgets rather than OneUIRow entries: two ImageViews followed
     * by two AppCompatTextViews, each needing its own lookup and cast.
     */
    public final ImageView permissionIcon;

    public final ImageView permissionNext;

    public final AppCompatTextView permissionSum;

    public final AppCompatTextView permissionTitle;

    /**
     * A ConstraintLayout found by id below the root. Its own children are not bound here, only the
     * container.
     */
    public final ConstraintLayout premiumLayout;

    public final OneUIRow privacyPolicyAction;

    public final OneUIRow recordCallsActions;

    public final OneUIRow rejectWithTextAction;

    public final OneUIRow ringtoneAction;

    public final OneUIRow secretCall;

    /**
     * titleCollapse, titleExpand and toolbar share their ids with the fields of the same names in
     * SearchToolbarBinding and are looked up in that same relative order.
     */
    public final TextView titleCollapse;

    public final TextView titleExpand;

    public final MaterialToolbar toolbar;

    public final OneUIRow voicemailAction;

    public final OneUIRow wallPaperAction;

    /**
     * Arguments are positional, and twenty-one of them share the type OneUIRow. Swapping two rows
     * in the bind call therefore still compiles but assigns the wrong view to a field. The
     * parameter order follows the field declaration order, which the call in bind mirrors.
     */
    private SettingsFragmentBinding(LinearLayout rootView, OneUIRow aboutAction, OneUIRow accessibilityAction, OneUIRow blockNumbersAction, OneUIRow callAlertsAction, OneUIRow callSettingsAction, OneUIRow callingAccountsAction, OneUIRow displayOptionsAction, OneUIRow endCallsAction, OneUIRow fakeCall, OneUIRow fastCalling, ImageView feature, LinearLayout settingsLayout, ScrollView homeNSV, OneUIRow incomingCallsAction, OneUIRow keypadTheme, OneUIRow languageAction, ImageView menuAdd, ImageView menuAddLeft, TextView menuEdit, TextView menuEditRight, LoadingNativeAdSmallView nativeView, OneUIRow permissionAction, ImageView permissionIcon, ImageView permissionNext, AppCompatTextView permissionSum, AppCompatTextView permissionTitle, ConstraintLayout premiumLayout, OneUIRow privacyPolicyAction, OneUIRow recordCallsActions, OneUIRow rejectWithTextAction, OneUIRow ringtoneAction, OneUIRow secretCall, TextView titleCollapse, TextView titleExpand, MaterialToolbar toolbar, OneUIRow voicemailAction, OneUIRow wallPaperAction) {
        this.rootView = rootView;
        this.aboutAction = aboutAction;
        this.accessibilityAction = accessibilityAction;
        this.blockNumbersAction = blockNumbersAction;
        this.callAlertsAction = callAlertsAction;
        this.callSettingsAction = callSettingsAction;
        this.callingAccountsAction = callingAccountsAction;
        this.displayOptionsAction = displayOptionsAction;
        this.endCallsAction = endCallsAction;
        this.fakeCall = fakeCall;
        this.fastCalling = fastCalling;
        this.feature = feature;
        // Receives the same object as rootView, because bind passes the cast root for both.
        this.settingsLayout = settingsLayout;
        this.homeNSV = homeNSV;
        this.incomingCallsAction = incomingCallsAction;
        this.keypadTheme = keypadTheme;
        this.languageAction = languageAction;
        this.menuAdd = menuAdd;
        this.menuAddLeft = menuAddLeft;
        this.menuEdit = menuEdit;
        this.menuEditRight = menuEditRight;
        this.nativeView = nativeView;
        this.permissionAction = permissionAction;
        this.permissionIcon = permissionIcon;
        this.permissionNext = permissionNext;
        this.permissionSum = permissionSum;
        this.permissionTitle = permissionTitle;
        this.premiumLayout = premiumLayout;
        this.privacyPolicyAction = privacyPolicyAction;
        this.recordCallsActions = recordCallsActions;
        this.rejectWithTextAction = rejectWithTextAction;
        this.ringtoneAction = ringtoneAction;
        this.secretCall = secretCall;
        this.titleCollapse = titleCollapse;
        this.titleExpand = titleExpand;
        this.toolbar = toolbar;
        this.voicemailAction = voicemailAction;
        this.wallPaperAction = wallPaperAction;
    }

    /**
     * Resolves every required child through a chain of nested null checks. Reaching the
     * constructor call therefore proves that all thirty-six lookups returned non-null.
     */
    public static SettingsFragmentBinding bind(View rootView) {
        // id is overwritten before each lookup, so after a failed check it still names the view
        // that was being sought. For example, if only permissionSum is absent, the chain stops at
        // that check with id equal to R.id.permissionSum, and the message names it.
        int id = R.id.aboutAction;
        // findChildViewById searches the children of rootView and their descendants, not rootView
        // itself. That is why the root is obtained further down by a cast instead of a lookup.
        OneUIRow aboutAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.aboutAction);
        if (aboutAction != null) {
            id = R.id.accessibilityAction;
            OneUIRow accessibilityAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.accessibilityAction);
            if (accessibilityAction != null) {
                id = R.id.blockNumbersAction;
                OneUIRow blockNumbersAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.blockNumbersAction);
                if (blockNumbersAction != null) {
                    id = R.id.callAlertsAction;
                    OneUIRow callAlertsAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.callAlertsAction);
                    if (callAlertsAction != null) {
                        id = R.id.callSettingsAction;
                        OneUIRow callSettingsAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.callSettingsAction);
                        if (callSettingsAction != null) {
                            id = R.id.callingAccountsAction;
                            OneUIRow callingAccountsAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.callingAccountsAction);
                            if (callingAccountsAction != null) {
                                id = R.id.displayOptionsAction;
                                OneUIRow displayOptionsAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.displayOptionsAction);
                                if (displayOptionsAction != null) {
                                    id = R.id.endCallsAction;
                                    OneUIRow endCallsAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.endCallsAction);
                                    if (endCallsAction != null) {
                                        id = R.id.fakeCall;
                                        OneUIRow fakeCall = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.fakeCall);
                                        if (fakeCall != null) {
                                            id = R.id.fastCalling;
                                            OneUIRow fastCalling = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.fastCalling);
                                            if (fastCalling != null) {
                                                id = R.id.feature;
                                                ImageView feature = (ImageView) ViewBindings.findChildViewById(rootView, R.id.feature);
                                                if (feature != null) {
                                                    // The root is cast here, after the first eleven
                                                    // lookups. If rootView is not a LinearLayout this
                                                    // throws ClassCastException, but only once those
                                                    // eleven views have been found, because an earlier
                                                    // missing view exits through the throw first.
                                                    LinearLayout settingsLayout = (LinearLayout) rootView;
                                                    // The cast above does not change id. From here on id
                                                    // again tracks each lookup, as it did for the first
                                                    // eleven.
                                                    id = R.id.homeNSV;
                                                    ScrollView homeNSV = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.homeNSV);
                                                    if (homeNSV != null) {
                                                        id = R.id.incomingCallsAction;
                                                        OneUIRow incomingCallsAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.incomingCallsAction);
                                                        if (incomingCallsAction != null) {
                                                            id = R.id.keypadTheme;
                                                            OneUIRow keypadTheme = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.keypadTheme);
                                                            if (keypadTheme != null) {
                                                                id = R.id.languageAction;
                                                                OneUIRow languageAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.languageAction);
                                                                if (languageAction != null) {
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
                                                                                    id = R.id.nativeView;
                                                                                    // Casts to LoadingNativeAdSmallView. If this id
                                                                                    // exists but holds a different view class, the
                                                                                    // result is a ClassCastException rather than the
                                                                                    // missing-view message.
                                                                                    LoadingNativeAdSmallView nativeView = (LoadingNativeAdSmallView) ViewBindings.findChildViewById(rootView, R.id.nativeView);
                                                                                    if (nativeView != null) {
                                                                                        id = R.id.permissionAction;
                                                                                        OneUIRow permissionAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.permissionAction);
                                                                                        if (permissionAction != null) {
                                                                                            id = R.id.permissionIcon;
                                                                                            ImageView permissionIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.permissionIcon);
                                                                                            if (permissionIcon != null) {
                                                                                                id = R.id.permissionNext;
                                                                                                ImageView permissionNext = (ImageView) ViewBindings.findChildViewById(rootView, R.id.permissionNext);
                                                                                                if (permissionNext != null) {
                                                                                                    id = R.id.permissionSum;
                                                                                                    AppCompatTextView permissionSum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.permissionSum);
                                                                                                    if (permissionSum != null) {
                                                                                                        id = R.id.permissionTitle;
                                                                                                        AppCompatTextView permissionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.permissionTitle);
                                                                                                        if (permissionTitle != null) {
                                                                                                            id = R.id.premiumLayout;
                                                                                                            // premiumLayout is the only ConstraintLayout looked
                                                                                                            // up. As with every other lookup, a null result here
                                                                                                            // leaves id as R.id.premiumLayout for the message.
                                                                                                            ConstraintLayout premiumLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.premiumLayout);
                                                                                                            if (premiumLayout != null) {
                                                                                                                id = R.id.privacyPolicyAction;
                                                                                                                OneUIRow privacyPolicyAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.privacyPolicyAction);
                                                                                                                if (privacyPolicyAction != null) {
                                                                                                                    id = R.id.recordCallsActions;
                                                                                                                    OneUIRow recordCallsActions = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.recordCallsActions);
                                                                                                                    if (recordCallsActions != null) {
                                                                                                                        id = R.id.rejectWithTextAction;
                                                                                                                        OneUIRow rejectWithTextAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.rejectWithTextAction);
                                                                                                                        if (rejectWithTextAction != null) {
                                                                                                                            id = R.id.ringtoneAction;
                                                                                                                            OneUIRow ringtoneAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.ringtoneAction);
                                                                                                                            if (ringtoneAction != null) {
                                                                                                                                id = R.id.secretCall;
                                                                                                                                OneUIRow secretCall = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.secretCall);
                                                                                                                                if (secretCall != null) {
                                                                                                                                    id = R.id.titleCollapse;
                                                                                                                                    TextView titleCollapse = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleCollapse);
                                                                                                                                    if (titleCollapse != null) {
                                                                                                                                        id = R.id.titleExpand;
                                                                                                                                        TextView titleExpand = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleExpand);
                                                                                                                                        if (titleExpand != null) {
                                                                                                                                            id = R.id.toolbar;
                                                                                                                                            // Twenty nested checks deep, with two more required
                                                                                                                                            // views still to follow before the constructor can
                                                                                                                                            // run.
                                                                                                                                            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                                                                            if (toolbar != null) {
                                                                                                                                                id = R.id.voicemailAction;
                                                                                                                                                OneUIRow voicemailAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.voicemailAction);
                                                                                                                                                if (voicemailAction != null) {
                                                                                                                                                    id = R.id.wallPaperAction;
                                                                                                                                                    // Final lookup. The constructor call below sits
                                                                                                                                                    // inside this last check and is the only path that
                                                                                                                                                    // returns a binding.
                                                                                                                                                    OneUIRow wallPaperAction = (OneUIRow) ViewBindings.findChildViewById(rootView, R.id.wallPaperAction);
                                                                                                                                                    // The root is cast to LinearLayout again for the
                                                                                                                                                    // first argument, giving the same object already
                                                                                                                                                    // held in settingsLayout.
                                                                                                                                                    if (wallPaperAction != null)
                                                                                                                                                        return new SettingsFragmentBinding((LinearLayout) rootView, aboutAction, accessibilityAction, blockNumbersAction, callAlertsAction, callSettingsAction, callingAccountsAction, displayOptionsAction, endCallsAction, fakeCall, fastCalling, feature, settingsLayout, homeNSV, incomingCallsAction, keypadTheme, languageAction, menuAdd, menuAddLeft, menuEdit, menuEditRight, nativeView, permissionAction, permissionIcon, permissionNext, permissionSum, permissionTitle, premiumLayout, privacyPolicyAction, recordCallsActions, rejectWithTextAction, ringtoneAction, secretCall, titleCollapse, titleExpand, toolbar, voicemailAction, wallPaperAction);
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
            }
        }
        // Reached by falling out of whichever nested check failed first. getResourceName converts
        // id to a readable resource name, and the method throws a NullPointerException instead of
        // returning null to signal an incomplete layout.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false because with true inflate would return parent instead of the
        // settings root that bind must receive. The parent is still used to build layout
        // parameters for the root.
        View view = inflater.inflate(R.layout.settings_fragment, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent)
            parent.addView(view);
        // bind runs after addView, so when a view is missing the tree has already been added to
        // parent by the time the exception is thrown.
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
