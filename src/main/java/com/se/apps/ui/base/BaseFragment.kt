/*
 * Fragment counterpart of the MVP base class. The presenter is created once in onCreate, while the
 * binding and the presenter's view are rebuilt for each view lifecycle. onViewCreated attaches a
 * fresh view, runs initViews and installs the keyboard-hiding listener on the fragment's view.
 */
package com.se.apps.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.se.apps.util.CommonUtil

abstract class BaseFragment<V : BaseView, P : BasePresenterImp<V>, VB : ViewBinding> : Fragment(),
    BaseView {
    lateinit var presenter: P
    lateinit var parentActivity: AppCompatActivity
    var binding: VB? = null
    val fragment by lazy { this }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not an AppCompatActivity.
        parentActivity = context as AppCompatActivity
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        presenter.view = createView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding()

        // createBinding must produce the binding here; the !! reads back the value assigned on the
        // line above.
        return binding!!.root
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // createView also runs in onCreate, so it must be safe to call more than once on the same
        // fragment.
        presenter.view = createView()
        initViews()
        CommonUtil.setKeyboardHidingTouchListener(parentActivity, view)
    }

    /**
     * Presenter cleanup follows the view lifecycle, not the fragment lifecycle. The presenter is
     * created only once, in onCreate, and gets the view back in onViewCreated.
     */
    override fun onDestroyView() {
        with(presenter) {
            // clear() is used instead of dispose(), so the same composite accepts new
            // subscriptions when the view is recreated.
            disposables.clear()
            this.view = null
        }
        super.onDestroyView()
    }

    abstract fun createBinding(): VB

    abstract fun createPresenter(): P

    /**
     * Create a new instance of your view.
     */
    abstract fun createView(): V

    abstract fun initViews()
}
