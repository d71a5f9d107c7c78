/*
 * Gives activities a shared MVP setup. The subclass supplies a presenter, a view, a view binding
 * and its view setup, and onCreate wires them in that order before calling initViews.
 * attachBaseContext wraps the context in the app's language before the activity is created, and
 * onDestroy disposes the presenter's subscriptions and drops its view. Helpers hide the navigation
 * bar and configure a toolbar.
 */
package com.se.apps.ui.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import com.battery.fullchargealarm.R
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.setTextColorRes
import com.se.apps.util.extension.wrapContextWithLocale
import java.util.Locale

abstract class BaseActivity<V : BaseView, P : BasePresenterImp<V>, VB : ViewBinding> :
    AppCompatActivity(), BaseView {
    lateinit var presenter: P
    val activity by lazy { this }
    lateinit var binding: VB
    override fun attachBaseContext(newBase: Context?) {
        // The stored language is set from the device's default locale before it is read back for
        // the wrap below.
        MyApplication.getInstance().appSettings.language = Locale.getDefault().language
        super.attachBaseContext(
            newBase?.let {
                wrapContextWithLocale(
                    it,
                    MyApplication.getInstance().appSettings.language
                )
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter exists before it gets its view, but the binding is inflated afterwards, so
        // createPresenter and createView must not touch binding.
        presenter = createPresenter()
        presenter.view = createView()
        binding = inflateBinding()
        setContentView(binding.root)

        // The first child of the content frame is the root set by setContentView, so the
        // keyboard-hiding listener goes on the binding root.
        CommonUtil.setKeyboardHidingTouchListener(
            activity,
            (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)
        )

        initViews()
    }

    fun hideNavigationBars() {
        // Hide the navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, a swipe shows the bars for a moment. A null controller leaves
            // the bars unchanged.
            window.decorView.windowInsetsController?.also { controller ->
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsets.Type.navigationBars())
            }
        } else {
            // The assignment replaces any other systemUiVisibility flags instead of adding to
            // them.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    override fun onDestroy() {
        with(presenter) {
            // dispose(), unlike clear(), leaves the composite unusable, and RxJava disposes at
            // once anything added to it afterwards.
            disposables.dispose()
            view = null
        }
        super.onDestroy()
    }

    abstract fun inflateBinding(): VB
    abstract fun createPresenter(): P
    abstract fun createView(): V
    abstract fun initViews()

    fun setupToolbar(
        toolbar: Toolbar,
        title: Int? = null,
        background: Int? = null,
        navIcon: Int = R.drawable.ic_back_white,
        onNavigate: (() -> Unit)? = null
    ) {
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
        }

        // The navigation icon and click listener are set only when onNavigate is given, so navIcon
        // is ignored otherwise.
        if (onNavigate != null) {
            toolbar.setNavigationIcon(navIcon)
            toolbar.setNavigationOnClickListener { onNavigate() }
        }

        title?.let {
            when (it as Any) {
                is CharSequence -> toolbar.title = it.toString()
                else -> toolbar.title = getString(it)
            }

            // Child TextViews are tinted white only when a title is passed.
            toolbar.children.forEach { c ->
                if (c is TextView) {
                    c.setTextColorRes(R.color.white)
                }
            }
        }
        background?.let { toolbar.setBackgroundResource(it) }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
