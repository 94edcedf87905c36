/*
 * Hilt's fragment-scoped component. It declares an abstract inject overload for each screen
 * fragment and implements the feature packages' injector interfaces with bridge methods. Each
 * bridge passes its fragment straight to inject, and Java's overload resolution on the parameter's
 * static type sends it to the overload for that fragment class. The actual member injection is
 * left to a subclass, since every inject here is abstract.
 */
package app.attr;

/**
 * The fragment component: injects each screen fragment, through the injector interface its Hilt base casts to, and gives its ViewModel factory.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, com.elrero.oneui.presentation.feature.settings.CallAlertsFragmentInjector, com.elrero.oneui.presentation.feature.settings.CallBackgroundFragmentInjector, com.elrero.oneui.presentation.feature.settings.CallPopupSettingsInjector, com.elrero.oneui.presentation.feature.details.ContactDetailFragmentInjector, com.elrero.oneui.presentation.feature.contacts.ContactsFragmentInjector, com.elrero.oneui.presentation.feature.dashboard.DashboardFragmentInjector, com.elrero.oneui.presentation.feature.settings.DisplayOptionsFragmentInjector, com.elrero.oneui.presentation.feature.settings.EndCallFragmentInjector, com.elrero.oneui.presentation.feature.fakecall.FakeCallFragmentInjector, com.elrero.oneui.presentation.feature.settings.FastCallingFragmentInjector, com.elrero.oneui.presentation.feature.favorites.FavoritesFragmentComponent, com.elrero.oneui.presentation.feature.keypad.KeypadFragmentInjector, com.elrero.oneui.presentation.feature.settings.KeypadThemeFragmentInjector, com.elrero.oneui.presentation.feature.intro.language.LanguageFragmentComponent, com.elrero.oneui.presentation.feature.intro.login.LoginFragmentComponent, com.elrero.oneui.presentation.feature.contacts.PickContactsFragmentInjector, com.elrero.oneui.presentation.feature.poster.PosterFragmentInjector, com.elrero.oneui.presentation.feature.details.RecentDetailFragmentInjector, com.elrero.oneui.presentation.feature.recents.RecentsFragmentInjector, com.elrero.oneui.presentation.feature.search.SearchFragmentInjector, com.elrero.oneui.presentation.feature.settings.SecretCallContactFragmentInjector, com.elrero.oneui.presentation.feature.settings.SelectRecentInjector, com.elrero.oneui.presentation.feature.settings.SettingsInjector, com.elrero.oneui.presentation.feature.settings.WallpaperFragmentInjector {
    // The overloads differ only in parameter type, so their order has no effect. A call resolves
    // to the overload whose parameter matches the argument's static type.
    public abstract void inject(com.elrero.oneui.presentation.feature.recents.RecentsFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.CallPopupSettingsFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.KeypadThemeFragment instance);
    public abstract void inject(app.ui2.ConferenceFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.fakecall.FakeCallFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.keypad.KeypadFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.details.ContactDetailFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.EndCallFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.CallBackgroundFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.DisplayOptionsFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.contacts.ContactsFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.search.SearchFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.contacts.PickContactsFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.dashboard.DashboardFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.favorites.FavoritesFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.SecretCallContactFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.CallAlertsFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.SelectRecentFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.details.RecentDetailFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.WallpaperFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.FastCallingFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.intro.language.LanguageFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.poster.PosterFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.settings.SettingsFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.welcome.WelcomeFragment instance);
    public abstract void inject(com.elrero.oneui.presentation.feature.intro.login.LoginFragment instance);

    // Every bridge below has the same one-line body. What selects the target is the parameter
    // type, which must stay the exact fragment class the interface method declares.
    @Override
    public void injectCallAlerts(com.elrero.oneui.presentation.feature.settings.CallAlertsFragment instance) {
        inject(instance);
    }

    // @Override makes the compiler check that an implemented interface declares this exact
    // signature. A renamed or retyped interface method then fails the build here instead of
    // leaving a bridge that is never called.
    @Override
    public void injectCallBackground(com.elrero.oneui.presentation.feature.settings.CallBackgroundFragment instance) {
        inject(instance);
    }

    // The interface method is named after the settings screen, not the fragment class. Its
    // parameter is CallPopupSettingsFragment, matching the inject overload declared above.
    @Override
    public void injectCallPopupSettings(com.elrero.oneui.presentation.feature.settings.CallPopupSettingsFragment instance) {
        inject(instance);
    }

    // injectFragment is declared by more than one injector interface. This version takes
    // ContactDetailFragment and sits beside the FakeCallFragment and RecentDetailFragment versions
    // below as overloads.
    @Override
    public void injectFragment(com.elrero.oneui.presentation.feature.details.ContactDetailFragment instance) {
        inject(instance);
    }

    @Override
    public void injectDisplayOptions(com.elrero.oneui.presentation.feature.settings.DisplayOptionsFragment instance) {
        inject(instance);
    }

    @Override
    public void injectEndCall(com.elrero.oneui.presentation.feature.settings.EndCallFragment instance) {
        inject(instance);
    }

    // This has the same method name as the contact-detail bridge. The FakeCallFragment parameter
    // keeps it a separate overload and routes it to the fake-call inject.
    @Override
    public void injectFragment(com.elrero.oneui.presentation.feature.fakecall.FakeCallFragment instance) {
        inject(instance);
    }

    @Override
    public void injectFastCalling(com.elrero.oneui.presentation.feature.settings.FastCallingFragment instance) {
        inject(instance);
    }

    // The favorites bridge implements an interface named with Component rather than Injector. For
    // the override, only the method name and parameter type matter.
    @Override
    public void injectFavoritesFragment(com.elrero.oneui.presentation.feature.favorites.FavoritesFragment instance) {
        inject(instance);
    }

    // Keypad and keypad theme are separate screens with separate bridges and separate inject
    // overloads, even though both names start with Keypad.
    @Override
    public void injectKeypadFragment(com.elrero.oneui.presentation.feature.keypad.KeypadFragment instance) {
        inject(instance);
    }

    @Override
    public void injectKeypadTheme(com.elrero.oneui.presentation.feature.settings.KeypadThemeFragment instance) {
        inject(instance);
    }

    @Override
    public void injectLanguageFragment(com.elrero.oneui.presentation.feature.intro.language.LanguageFragment instance) {
        inject(instance);
    }

    @Override
    public void injectLoginFragment(com.elrero.oneui.presentation.feature.intro.login.LoginFragment instance) {
        inject(instance);
    }

    @Override
    public void injectPosterFragment(com.elrero.oneui.presentation.feature.poster.PosterFragment instance) {
        inject(instance);
    }

    // This is the third injectFragment overload, for RecentDetailFragment. If two of the three
    // took the same parameter type, the class would not compile.
    @Override
    public void injectFragment(com.elrero.oneui.presentation.feature.details.RecentDetailFragment instance) {
        inject(instance);
    }

    @Override
    public void injectRecentsFragment(com.elrero.oneui.presentation.feature.recents.RecentsFragment instance) {
        inject(instance);
    }

    @Override
    public void injectSearchFragment(com.elrero.oneui.presentation.feature.search.SearchFragment instance) {
        inject(instance);
    }

    // Each bridge needs a matching abstract inject overload above. No overload takes a broader
    // fragment type, so without an exact match the call would not compile.
    @Override
    public void injectSecretCallContact(com.elrero.oneui.presentation.feature.settings.SecretCallContactFragment instance) {
        inject(instance);
    }

    @Override
    public void injectSelectRecent(com.elrero.oneui.presentation.feature.settings.SelectRecentFragment instance) {
        inject(instance);
    }

    @Override
    public void injectSettings(com.elrero.oneui.presentation.feature.settings.SettingsFragment instance) {
        inject(instance);
    }

    @Override
    public void injectWallpaper(com.elrero.oneui.presentation.feature.settings.WallpaperFragment instance) {
        // Adding a screen here takes three steps: an abstract inject overload, the injector
        // interface in the implements list, and a bridge like this one.
        inject(instance);
    }
}
