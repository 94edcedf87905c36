package injection;

import com.elrero.oneui.presentation.feature.calling.CallingActivity;

/** Injects a CallingActivity; the activity component implements it and BaseCallingActivity casts to it. */
public interface CallingActivityInjector {
    void inject(CallingActivity activity);
}
