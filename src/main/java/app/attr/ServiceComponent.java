package app.attr;

/**
 * The service component: injects the InCallService.
 */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
    public abstract void inject(com.elrero.oneui.presentation.worker.service.CallService instance);
}
