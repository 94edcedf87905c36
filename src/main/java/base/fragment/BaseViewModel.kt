/*
 * Runs ViewModel work in a scope that routes uncaught coroutine failures to a handler, which logs
 * them with Timber and posts them into a private LiveData. runIO and runAndPostUI launch work on
 * the injected dispatcher, and runAndPostUI then hands the result to a callback on the main
 * thread. startOneSecondJob and cancelOneSecondJob manage a single ticker job.
 */
package base.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.OneShotLiveData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

open class BaseViewModel(io: CoroutineDispatcher = Dispatchers.IO) : ViewModel() {

    private val ioDispatcher: CoroutineDispatcher = io
    private val errorSource = MutableLiveData<Throwable>()

    private val errors: LiveData<Throwable> = errorSource
    /**
     * Lazy viewModelScope plus the handler, so coroutines launched here stop when the ViewModel is
     * cleared, and a thrown exception reaches the handler instead of crashing.
     */
    val scope: CoroutineScope by lazy { viewModelScope + exceptionHandler }

    private var oneSecondJob: Job? = null

    val loadingEvent = OneShotLiveData<Boolean>()

    private val loadingState = MutableStateFlow(false)

    val secondsEvent = OneShotLiveData<Int>()

    private val exceptionHandler: CoroutineExceptionHandler by lazy {
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Timber.e("exceptionHandler $exception")
                // postValue rather than setValue, since the handler can run on an IO thread.
                errorSource.postValue(exception)
            }
        }
    }


    fun startOneSecondJob() {
        // Cancelling the previous ticker first keeps at most one running, so a second start
        // doesn't double the ticks.
        oneSecondJob?.cancel()
        oneSecondJob = scope.launch(ioDispatcher) {
            while (isActive) {
                // Posts 0 at once, then again every 1000 ms until cancelled.
                secondsEvent.postValue(0)
                delay(1000L)
            }
        }
    }

    fun cancelOneSecondJob() {
        oneSecondJob?.cancel()
        oneSecondJob = null

    }


    fun <T> runAndPostUI(action: suspend () -> T, callback: suspend (T) -> Unit) {
        scope.launch(ioDispatcher) {
            val job = action()

            withContext(Dispatchers.Main) {
                // yield checks for cancellation after the switch to Main, so a cancelled scope
                // skips the callback.
                yield()
                callback(job)
            }
        }
    }

    fun runIO(action: suspend () -> Unit) {
        scope.launch(ioDispatcher) { action() }
    }
}
