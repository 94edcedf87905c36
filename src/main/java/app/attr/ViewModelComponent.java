package app.attr;

/**
 * The view-model component: the map of view-model providers the Hilt factory creates view models from.
 */
public abstract class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /** No view model here takes assisted arguments. */
    @Override
    public java.util.Map<String, Object> getHiltViewModelAssistedMap() {
        return java.util.Collections.emptyMap();
    }
}
