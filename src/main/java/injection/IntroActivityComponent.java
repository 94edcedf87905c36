package injection;

import com.elrero.oneui.presentation.feature.intro.IntroActivity;

/** Injects an IntroActivity; the activity component implements it and HiltIntroActivityBase casts to it. */
public interface IntroActivityComponent {
    void injectIntroActivity(IntroActivity activity);
}
