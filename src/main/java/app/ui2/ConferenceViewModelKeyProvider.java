package app.ui2;

/**
 * The key of the view model the conference list shares with the call screen: CallingViewModel
 * (there is no view model of its own).
 */
public final class ConferenceViewModelKeyProvider {
    public static String viewModelKey() {
        return "com.elrero.oneui.presentation.feature.calling.CallingViewModel";
    }
}
