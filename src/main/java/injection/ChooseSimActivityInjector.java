package injection;

import com.elrero.oneui.presentation.feature.calling.ChooseSimActivity;

/** Injects a ChooseSimActivity; the activity component implements it and BaseChooseSimActivity casts to it. */
public interface ChooseSimActivityInjector {
    void inject(ChooseSimActivity activity);
}
