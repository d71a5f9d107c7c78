/*
 * Shows a language picker built from a string array and a matching flag list, lets the user mark
 * one row, and applies the choice when the menu action is tapped. Behaviour depends on whether the
 * app has never been opened (countAppOpened is zero). In that case the toolbar has no back
 * navigation, only the first seven languages are offered, back shows the click animation instead
 * of closing, and confirming opens MainActivity. The LanguageModel objects are shared with
 * LanguageAdapter, which flips their isSelected flags, so onOptionsItemSelected reads the user's
 * choice straight from languageList. onDestroy logs an exit event unless confirming cleared
 * shouldTrackExit, and it releases the two native ads loaded in initViews.
 */
package com.se.apps.ui.language

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.battery.fullchargealarm.R
import com.google.android.material.appbar.AppBarLayout
import com.se.apps.data.model.AppEventModel
import com.se.apps.data.model.LanguageModel
import com.se.apps.databinding.ActivityLanguageBinding
import com.se.apps.databinding.LayoutNativeAdWrapperSmallBinding
import com.se.apps.ui.base.BaseActivity
import com.se.apps.ui.base.BasePresenterImp
import com.se.apps.ui.main.MainActivity
import com.se.apps.util.CommonUtil
import com.se.apps.util.MyApplication
import com.se.apps.util.RxBus
import com.se.apps.util.extension.hide
import com.se.apps.util.extension.launchActivity
import com.se.apps.util.extension.show
import com.se.apps.util.extension.showToast
import com.se.apps.util.extension.wrapContextWithLocale

class LanguageActivity : BaseActivity<LanguageView, LanguagePresenterImp, ActivityLanguageBinding>(), LanguageView {

    var isLanguageChanged = false
    /**
     * Holds every language built in initViews, in display order; it keeps the full list even when
     * the adapter is given only the first seven.
     */
    private val languageList = ArrayList<LanguageModel>()
    /**
     * Cleared only when the change-language menu item is tapped, so onDestroy logs the exit event
     * only if the screen closes without confirming during first launch.
     */
    var shouldTrackExit = true

    /**
     * Decides the toolbar navigation, the list length, the back behaviour, the exit log and
     * whether MainActivity is launched; saving a language does not change it.
     */
    private fun isFirstLaunch(): Boolean {
        return MyApplication.getInstance().appSettings.countAppOpened == 0
    }

    override fun createPresenter(): LanguagePresenterImp {
        return LanguagePresenterImp(this)
    }

    override fun createView(): LanguageView {
        return this
    }

    /**
     * Looks up each required child in turn and sets id just before each lookup, so a missing view
     * produces an exception naming that view; the app bar is only checked for presence and is not
     * stored in the binding.
     */
    override fun inflateBinding(): ActivityLanguageBinding {
        val view = layoutInflater.inflate(R.layout.activity_language, null, false)
        var id = R.id.appbarLanguage
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appbarLanguage) != null) {
            id = R.id.layoutNativeAd
            val nativeAdView = ViewBindings.findChildViewById<View>(view, R.id.layoutNativeAd)
            if (nativeAdView != null) {
                val nativeAdBinding = LayoutNativeAdWrapperSmallBinding(nativeAdView as FrameLayout)
                id = R.id.ltClick
                val ltClick = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.ltClick)
                if (ltClick != null) {
                    id = R.id.rclLanguages
                    val rclLanguages = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rclLanguages)
                    if (rclLanguages != null) {
                        id = R.id.toolbarLanguage
                        val toolbarLanguage = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbarLanguage)
                        if (toolbarLanguage != null) {
                            return ActivityLanguageBinding(
                                view as ConstraintLayout,
                                nativeAdBinding,
                                ltClick,
                                rclLanguages,
                                toolbarLanguage,
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val isFirstLaunch = isFirstLaunch()

        // On first launch no navigation callback is passed; otherwise navigation calls
        // onBackPressed, which finishes the screen.
        if (isFirstLaunch) {
            setupToolbar(
                    toolbar = binding.toolbarLanguage,
                    title = R.string.language,
            )
        } else {
            setupToolbar(
                    toolbar = binding.toolbarLanguage,
                    title = R.string.language,
                    onNavigate = ::onBackPressed,
            )
        }
        if (MyApplication.getInstance().appSettings.isNavBarHidden) {
            hideNavigationBars()
        }

        // Each entry is "code,name"; flags follow the same order
        val languageArray = resources.getStringArray(R.array.arr_language)
        val languageFlags = listOf(
            R.drawable.flag_united_kingdom,
            R.drawable.flag_spain,
            R.drawable.flag_france,
            R.drawable.flag_portugal,
            R.drawable.flag_india,
            R.drawable.flag_germany,
            R.drawable.flag_italy,
            R.drawable.flag_poland,
            R.drawable.flag_vietnam,
            R.drawable.flag_malaysia,
            R.drawable.flag_indonesia,
            R.drawable.flag_turkey,
            R.drawable.flag_russia,
            R.drawable.flag_united_arab_emirates,
            R.drawable.flag_iran,
            R.drawable.flag_thailand,
            R.drawable.flag_south_korea,
            R.drawable.flag_japan,
            R.drawable.flag_china,
            R.drawable.flag_taiwan,
        )

        // languageFlags must have at least as many entries as the array, and each entry must
        // contain a comma, or the indexing below throws.
        for (i in languageArray.indices) {
            val languageParts = languageArray[i].split(",")
            val languageCode = languageParts[0]
            val languageName = languageParts[1]
            val languageFlag = languageFlags[i]
            val languageEntity = LanguageModel().apply {
                this.languageCode = languageCode
                this.languageName = languageName
                // The adapter draws the flag at the start of the row.
                this.flagResId = languageFlag
                // Only a row whose code equals the saved appLanguage starts selected; if none
                // match, nothing is selected until the user taps a row.
                this.isSelected = MyApplication.getInstance().appSettings.appLanguage == languageCode
            }
            languageList.add(languageEntity)
        }

        // Moves the default language to the front. For example, if it sits at index 5, adding it
        // at 0 shifts the original to 6, which is then removed. A result of -1 (not found) or 0
        // leaves the order unchanged.
        val index = languageList.indexOfFirst { it.languageCode == MyApplication.getInstance().appSettings.defaultLanguage }
        if (index > DEFAULT_LANGUAGE_INDEX) {
            languageList.add(DEFAULT_LANGUAGE_INDEX, languageList[index])
            languageList.removeAt(index + 1)
        }

        // take copies only the list, not the models, so selections made in the shortened list
        // still show up in languageList.
        val list = if (isFirstLaunch) languageList.take(7) else languageList

        binding.rclLanguages.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = LanguageAdapter(activity, list)
        }
        
        // Khởi tạo quảng cáo cho màn hình Language
        val manager = MyApplication.getInstance().adsManager
        
        // Native Ad 1
        manager.loadNativeAd(
            activity,
            key = manager.getAdKey(manager.languageKey),
            adId = MyApplication.getInstance().adsConfig.languageNativeAdId,
            container = binding.layoutNativeAd.root,
            layoutResId = R.layout.layout_native_ad_language_small,
            onLoaded = {},
            onShow = {},
            onFailed = {},
        )
        
        // Native Ad 2 (preload)
        manager.loadNativeAd(
            activity,
            key = manager.getAdKey(manager.secondLanguageKey),
            adId = MyApplication.getInstance().adsConfig.secondLanguageNativeAdId,
            container = null,
            layoutResId = R.layout.layout_native_ad_language_small,
            onLoaded = {},
            onFailed = null,
        )
        
        // Shows the click animation once the configured ad delay has passed; both native ads above
        // are requested first, and the second has no container, so it is only loaded in advance.
        presenter.runDelayed(MyApplication.getInstance().adsConfig.adDelayMillis) { setLoadingAnimation(View.VISIBLE) }
    }

    /**
     * Any value other than View.VISIBLE stops, cancels and hides the animation.
     */
    fun setLoadingAnimation(visibility: Int) {
        binding.ltClick.apply {
            if (visibility == View.VISIBLE) {
                show()
                playAnimation()
            } else {
                pauseAnimation()
                cancelAnimation()
                hide()
            }
        }
    }

    /**
     * During first launch, back keeps the screen open and shows the click animation instead.
     */
    override fun onBackPressed() {
        if (isFirstLaunch()) {
            setLoadingAnimation(View.VISIBLE)
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_language, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Stops the animation before teardown; the ads are destroyed by the same keys used when they
     * were loaded in initViews.
     */
    override fun onDestroy() {
        setLoadingAnimation(View.GONE)
        if (shouldTrackExit && isFirstLaunch()) {
            MyApplication.getInstance().eventTracking.logEvent("exit_before_setting_language")
        }
        super.onDestroy()
        // Giải phóng quảng cáo
        val manager = MyApplication.getInstance().adsManager
        manager.destroyNativeAd(manager.languageKey)
        manager.destroyNativeAd(manager.secondLanguageKey)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_change_language) {
            // Cleared first so that the finish below is not logged as an exit before setting the
            // language.
            shouldTrackExit = false
            // Reads the choice that the adapter's click handler wrote into the shared models.
            val language = languageList.find { it.isSelected }

            language?.apply {
                // Does nothing when the chosen code equals the saved language, but the screen
                // still finishes below.
                if (languageCode != MyApplication.getInstance().appSettings.appLanguage) {
                    // A context wrapped with the new locale supplies resources in the chosen
                    // language, for the toast and for the event's resources.
                    val context = wrapContextWithLocale(this@LanguageActivity, languageCode)

                    if (!isFirstLaunch()) {
                        this@LanguageActivity.showToast(
                            context.resources.getString(R.string.msg_maybe_need_to_restart_app_to_app_changes),
                            true
                        )
                    }

                    MyApplication.getInstance().appSettings.apply {
                        appLanguage = languageCode
                        CommonUtil.saveAppSettings(this@LanguageActivity, this)
                    }

                    // Posts the change on RxBus with the localized resources, after the settings
                    // have been saved, so any receiver that reads appSettings sees the new code.
                    RxBus.subject.onNext(AppEventModel().apply { eventName = "change_language"; resources = context.resources })
                }
            }

            // Still true after the save, because it depends on countAppOpened rather than on the
            // language.
            if (isFirstLaunch()) {
                launchActivity(MainActivity::class.java)
            }
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_LANGUAGE_INDEX = 0
    }
}
