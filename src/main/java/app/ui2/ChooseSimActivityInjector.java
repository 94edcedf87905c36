package app.ui2;

import callerid.CallerInfoLoader;
import com.elrero.oneui.presentation.feature.calling.ChooseSimActivity;

/** Field setter for {@link ChooseSimActivity}, called by the activity component. */
public final class ChooseSimActivityInjector {
    public static void setCallerInfoLoader(ChooseSimActivity instance, CallerInfoLoader callerInfoLoader) {
        instance.contactsHelper = callerInfoLoader;
    }
}
