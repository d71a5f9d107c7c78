package com.se.apps.ui.feedback

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.battery.fullchargealarm.R
import com.se.apps.databinding.ActivityFeedbackBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.util.extension.setOnSafeClickListener
import com.se.apps.util.extension.showToast

class FeedbackActivity : BaseActivity<FeedbackView, FeedbackPresenterImp, ActivityFeedbackBinding>(),FeedbackView {
    companion object{
        const val defaultCode: Int = 0
    }

    /**
     * Lazy keeps one watcher instance, so the same object is added in onStart and removed in
     * onStop.
     */
    private val textWatcher by lazy { FeedbackTextWatcher(this) }

    override fun inflateBinding(): ViewBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun createPresenter() : FeedbackPresenterImp {
        return FeedbackPresenterImp(this)
    }

    override fun createView(): FeedbackView {
        return this
    }

    override fun initViews() {
        (binding as ActivityFeedbackBinding).apply {
            setupToolbar(toolbarFeedback, R.string.feedback_and_suggestion) { finish() }

            txtFeedback.apply {
                requestFocus()

                // Opens the keyboard for the focused field; a null controller means nothing is
                // shown.
                ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.ime())
            }

            btnSubmit.setOnSafeClickListener {
                // Only empty text is rejected, so whitespace-only input still submits.
                if (txtFeedback.text.toString().isNotEmpty()) {
                    onFeedbackSent()
                }
            }
        }
    }

    override fun onFeedbackSent() {
        showToast(R.string.feedback_thanks, false)
        finish()
    }

    override fun onDestroy() {
        (presenter as FeedbackPresenterImp).dismissDialog()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        (binding as ActivityFeedbackBinding).txtFeedback.addTextChangedListener(textWatcher)
    }

    override fun onStop() {
        super.onStop()

        (binding as ActivityFeedbackBinding).txtFeedback.removeTextChangedListener(textWatcher)
    }
}
