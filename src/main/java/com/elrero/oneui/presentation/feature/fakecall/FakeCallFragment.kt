/*
 * Lets the user pick a delay and a caller name, then start or stop a fake incoming call while a
 * countdown and progress bar run. The start button only asks the view model to toggle
 * startStopState. The observer on that state does the work. On start it locks the delay picker,
 * starts a local CountDownTimer, and either opens FakeCallingActivity at once or has the view
 * model schedule the call. On stop it restores the display and cancels the timer. The
 * stoppedByCountdown flag, set in onFinish, decides whether stopping also cancels the scheduled
 * call.
 */
package com.elrero.oneui.presentation.feature.fakecall

import android.content.Intent
import android.os.CountDownTimer
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.BannerAdManager
import app.binding.FakeCallBinding
import dagger.hilt.android.AndroidEntryPoint
import app.dialogs.RadioListDialogFragment
import com.mobile.icall.callios.dialer.R
import model.DisplayStyleItem
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FakeCallFragment : HiltFakeCallFragment<FakeCallBinding>(FakeCallBinding::inflate) {

    val viewModel: FakeCallViewModel by viewModels()

    @Inject
    lateinit var loadBannerAds: BannerAdManager

    private var timer: CountDownTimer? = null

    /**
     * Set by onFinish and read by the next stop in the observer, which then clears it so a later
     * stop by the user cancels the scheduled call again.
     */
    private var stoppedByCountdown = false

    override fun setupViews() {
        super.setupViews()

        binding.startButton.setOnClickListener { onStartClick() }

        refreshDisplay()
    }

    override fun setupListeners() {
        super.setupListeners()

        loadBannerAds.loadBanner(requireActivity(), binding.adsLayout)

        val toolbar = binding.appBar.toolbar
        setupToolbar(toolbar)

        binding.timeDelayText.setOnClickListener { onTimeClick() }

        // Observing Name input
        runRepeatWhenStarted {
            // An empty stored name is shown as the unknown-caller string, so that text is what a
            // later start reads from the input and uses for the call.
            viewModel.callName.flow.collect { name ->
                val nameValue = name.ifEmpty { getString(R.string.unknown_caller) }
                binding.callNameInput.setText(nameValue)
            }
        }

        // Observing spinning state
        viewModel.startStopState.observe(viewLifecycleOwner) { isSpinning ->
            if (isSpinning == true) {
                // Locking the picker keeps selectedTime fixed, since the countdown length and the
                // idle progress formula both read it while running.
                binding.timeDelayText.isEnabled = false
                binding.startButton.text = getString(R.string.stop)
                startTimer()

                // A zero delay stores the typed name, then opens the call screen, which reads it.
                // Any other delay is scheduled with the name currently shown in the input.
                if (viewModel.selectedTime == 0) {
                    val name = binding.callNameInput.text.toString()
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.callName.setValue(name)
                        val intent = Intent(context, FakeCallingActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        requireContext().startActivity(intent)
                    }
                } else {
                    viewModel.scheduleFakeCall(requireContext(), binding.callNameInput.text.toString())
                }
            } else {
                binding.timeDelayText.isEnabled = true
                binding.startButton.text = getString(R.string.start)
                // Shows the chosen delay again as minutes and seconds, for example 90 becomes
                // 01:30.
                binding.timeDelayText.text = String.format(
                    "%02d:%02d",
                    viewModel.selectedTime / 60,
                    viewModel.selectedTime % 60
                )
                binding.progressBar.setProgress(0f)
                // Stopping cancels the on-screen countdown. A stop from the user also cancels the
                // scheduled call, while the countdown ending leaves that call to run.
                timer?.cancel()
                if (!stoppedByCountdown) {
                    viewModel.cancelScheduledFakeCall(requireContext())
                }
                stoppedByCountdown = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the countdown so its callbacks stop updating the binding once the view is
        // destroyed.
        timer?.cancel()
    }

    private fun onStartClick() {
        viewModel.handeStartStopFakeCall()
    }

    private fun onTimeClick() {
        showDelayPicker()
    }

    private fun showDelayPicker() {
        val labels = resources.getStringArray(R.array.delay)

        RadioListDialogFragment.create(
            title = getString(R.string.delay),
            list = labels.mapIndexed {i, r -> DisplayStyleItem(r, i) },
            selectedValue = viewModel.timeOptions.indexOf(viewModel.selectedTime),
        ) { item ->
            viewModel.selectedTime = viewModel.timeOptions[item.value]
            refreshTimerDisplay()
        }.show(parentFragmentManager, "SelectListDialog")
    }

    private fun startTimer() {
        startCountdown()
    }

    private fun refreshTimerDisplay() {
        refreshDisplay()
    }

    private fun setTimeText(timeLeft: Long) {
        val minutes = timeLeft / 60
        val seconds = timeLeft % 60
        binding.timeDelayText.text = String.format("%02d:%02d", minutes, seconds)
    }

    private fun startCountdown() {
        // A non-idle view model resumes from its remaining milliseconds, and otherwise the full
        // delay is converted from seconds, for example 30 becomes 30000 ms.
        val millis = if (!viewModel.isIdle()) {
            viewModel.getRemainingValue()
        } else {
            (viewModel.selectedTime * 1000).toLong()
        }

        // Ticks once per second, and each tick shows the whole seconds left.
        this.timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val timeLeft = millisUntilFinished / 1000
                setTimeText(timeLeft)

                // Progress is the percentage elapsed. For example, with a span of 30000 ms and
                // 12000 ms left, (30000-12000)*100/30000 = 60. The idle branch computes the same
                // from seconds.
                val progress = if (!viewModel.isIdle()) {
                    ((viewModel.getSpanValue() - millisUntilFinished) * 100 / viewModel.getSpanValue()).toInt()
                } else {
                    ((viewModel.selectedTime - timeLeft) * 100 / viewModel.selectedTime).toInt()
                }
                binding.progressBar.setProgress(progress.toFloat())
            }

            override fun onFinish() {
                binding.timeDelayText.text = "00:00"
                binding.progressBar.setProgress(100f)
                // Setting this flag before resetDelay marks the coming stop as the countdown
                // ending, so the scheduled call is not cancelled.
                stoppedByCountdown = true
                viewModel.resetDelay()
            }
        }.start()
    }

    private fun refreshDisplay() {
        // When idle, shows the selected delay, and otherwise shows the remaining milliseconds
        // converted to seconds.
        if (viewModel.isIdle()) {
            setTimeText(viewModel.selectedTime.toLong())
        } else {
            setTimeText(viewModel.getRemainingValue() / 1000)
        }
    }

}
