package app.attr;

/**
 * The application component: injects OneApp and builds the retained-activity and service components.
 */
public abstract class AppComponent implements dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public abstract void inject(com.elrero.oneui.OneApp instance);
}
