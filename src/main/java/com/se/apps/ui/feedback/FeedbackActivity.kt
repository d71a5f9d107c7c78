/*
 * Feedback screen that opens with the text field focused and the keyboard shown, restyles the
 * submit button through a text watcher attached only while the activity is started, and hands
 * submit clicks to a dispatcher. onFeedbackSent thanks the user and closes the screen.
 */
package com.se.apps.ui.feedback

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.battery.fullchargealarm.R
import com.se.apps.databinding.ActivityFeedbackBinding
import com.se.apps.ui.advancesettings.ActionDispatcher
import com.se.apps.ui.base.BaseActivity
import com.se.apps.util.extension.setOnSafeClickListener
import com.se.apps.util.extension.showToast

class FeedbackActivity : BaseActivity<FeedbackView, FeedbackPresenterImp, ActivityFeedbackBinding>(),FeedbackView {
    companion object{
        const val defaultCode: Int = 0
    }

    /**
     * Created once on first use, so the same instance is added in onStart and removed in onStop.
     */
    private val textWatcher by lazy { FeedbackTextWatcher(this) }

    override fun inflateBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun createPresenter() : FeedbackPresenterImp {
        return FeedbackPresenterImp(this)
    }

    override fun createView(): FeedbackView {
        return this
    }

    override fun initViews() {
        binding.apply {
            setupToolbar(toolbarFeedback, R.string.feedback_and_suggestion) { finish() }

            txtFeedback.apply {
                requestFocus()

                // The insets controller is null when the field isn't attached to a window, and
                // then the keyboard isn't requested.
                ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.ime())
            }

            // ActionDispatcher 3 checks the text and the network, then sends the feedback.
            btnSubmit.setOnSafeClickListener(ActionDispatcher(3, this@FeedbackActivity))
        }
    }

    override fun onFeedbackSent() {
        showToast(R.string.feedback_thanks, false)
        finish()
    }

    /**
     * The presenter's dialog is dismissed before the base class tears down the activity.
     */
    override fun onDestroy() {
        presenter.dismissDialog()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        binding.txtFeedback.addTextChangedListener(textWatcher)
    }

    override fun onStop() {
        super.onStop()

        binding.txtFeedback.removeTextChangedListener(textWatcher)
    }
}
