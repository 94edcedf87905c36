package app.ui2;

import com.bumptech.glide.RequestManager;

/** Field setter for {@link ConferenceFragment}, called by the fragment component. */
public final class ConferenceFragmentInjector {
    public static void setAdsManager(ConferenceFragment instance, RequestManager requestManager) {
        instance.requestManager = requestManager;
    }
}
