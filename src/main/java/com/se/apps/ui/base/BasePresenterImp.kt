/*
 * Base presenter that holds the context, the attached view, a lazily built progress dialog and a
 * CompositeDisposable for Rx subscriptions. showProgressDialog and showAdLoading act only while
 * the dialog is hidden. runDelayed schedules main-thread work tied to the disposables. The owning
 * activity or fragment clears or disposes those disposables and nulls view when its view goes
 * away.
 */
package com.se.apps.ui.base

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.battery.fullchargealarm.R
import com.se.apps.util.MyApplication
import com.se.apps.util.extension.addTo
import com.se.apps.util.extension.show
import com.se.apps.widget.MyProgressDialog
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

open class BasePresenterImp<T : BaseView>(ctx: Context) : BasePresenter<T>() {
    val context: Context = ctx
    /**
     * Built on first use with the presenter's context and an empty onBackground handler.
     */
    val progressDialog: MyProgressDialog by lazy {
        MyProgressDialog(
            context,
            onBackground = {

            })
    }
    var view: T? = null

    val disposables by lazy { CompositeDisposable() }

    fun showAdLoading(onComplete: () -> Unit) {
        // With no view attached nothing is shown, and onComplete never runs.
        view?.let {
            showProgressDialog(
                context.getString(R.string.loading_ad),
                {
                    onComplete()
                }
            )
        }
    }

    fun showProgressDialog(msg: String? = null, onCancel: (() -> Unit)? = null) {
        try {
            // A call made while the dialog is already showing is ignored, together with its
            // message and cancel callback.
            if (!progressDialog.isShowing) {
                progressDialog.setCancelable(false)
                progressDialog.show()
                msg?.apply {
                    // The dialog layout must contain lbl_msg; otherwise the !! throws and the
                    // catch below only prints the stack trace.
                    progressDialog.findViewById<TextView>(R.id.lbl_msg)!!.apply {
                        show()
                        text = msg
                    }
                }
                onCancel?.let {
                    // Passes the adsConfig preShowingMillis value and the white color to the
                    // dialog along with the callback.
                    progressDialog.showCancelButton(
                        MyApplication.getInstance().adsConfig.preShowingMillis,
                        ContextCompat.getColor(context, R.color.white),
                        it
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun runDelayed(delayTime: Long, action: () -> Any?) {
        // The view is checked only when the timer is scheduled. If the view detaches later,
        // clearing or disposing the composite cancels the timer before action runs.
        if (view == null) return
        Single.timer(
            delayTime,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        ).subscribe(
            object : SingleObserver<Long> {
                override fun onSubscribe(d: Disposable) {
                    // Adding the timer here ties it to disposables, so the cleanup in
                    // onDestroyView or onDestroy cancels it.
                    d.addTo(disposables)
                }

                override fun onSuccess(t: Long) {
                    // Runs on the main thread after the delay, for example about 500 ms after
                    // runDelayed(500, ...). Its return value is ignored.
                    action()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            }
        )
    }

    fun dismissDialog() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }
}
