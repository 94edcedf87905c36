package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the view models run their I/O on. */
object DispatcherModule {
    @JvmStatic fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
