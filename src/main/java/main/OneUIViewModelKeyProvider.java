package main;

/** The key the Hilt ViewModel factory knows OneUIViewModel by. */
public final class OneUIViewModelKeyProvider {
    public static String viewModelKey() {
        return "com.elrero.oneui.presentation.OneUIViewModel";
    }
}
