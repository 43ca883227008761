/*
 * Base for full-screen dialog fragments that inflate a data-binding layout and hand a ViewModel to
 * it. Subclasses supply the layout id and an optional (variable id, ViewModel) pair, which
 * onCreateView binds and exposes as viewModel. The fragment also owns a lazily made main-thread
 * handler, a list of coroutine jobs and a view lookup cache, each torn down by the lifecycle: the
 * cache in onDestroyView, the handler and jobs in onDestroy. A canShow flag blocks a second show
 * until the dialog is dismissed.
 */
package com.yy.onepiece.base.mvvm

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.uber.autodispose.AutoDisposeConverter
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.autodispose.RxLifecycleUtils
import com.yy.common.ui.fragment.back.FragmentBackHandler
import com.yy.common.ui.fragment.back.BackHandlerHelper
import com.yy.common.util.SafeDispatchHandler
import com.yy.onepiece.R
import com.yy.onepiece.fragments.ActivityFragmentBinder
import com.yy.onepiece.ui.widget.dialog.DialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseMvvmDialogFragment<M: ViewModel> : DialogFragment(), FragmentBackHandler {
    private val TAG = "BaseMvvmDialogFragment"

    /**
     * Jobs started by addNewJob; the list is created on first use and every job in it is cancelled
     * in onDestroy.
     */
    private var jobs: ArrayList<Job?>? = null

    private var handler: SafeDispatchHandler? = null

    private var dialogManager: DialogManager? = null

    private var resumed = false

    var viewModel: M? = null
        private set

    private var binding: ViewDataBinding? = null

    /**
     * Maps view ids to views found in the current view hierarchy; emptied in onDestroyView so
     * views of a destroyed hierarchy are not handed out.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before onCreateDialog, which is why it is set
        // here.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
        NotificationCenter.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false)
        binding?.let {
            it.lifecycleOwner = this
            getBindingVariable()?.let { pair ->
                viewModel = pair.second
                it.setVariable(pair.first, pair.second)
            }
            if (it.root != null) {
                return it.root
            }
        }
        // Fallback when no binding was produced; the layout is inflated plainly and nothing is
        // bound to it.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setWindowAnimations(R.style.DialogAnimation)
            // With no dimming and a transparent background, the layout itself draws everything
            // around its content.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
            window.setGravity(Gravity.CENTER);
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.removeObserver(this)
        // getHandler() creates a handler if none exists, then all its pending callbacks and
        // messages are dropped; nulling it lets a later getHandler() start fresh.
        getHandler().removeCallbacksAndMessages(null)
        handler = null
        // Cancelling stops blocks that have not started yet; a block already running is not
        // interrupted, since it has no suspension point.
        jobs?.forEach {
            it?.cancel()
        }
        jobs?.clear()
    }

    /** Runs [block] in a coroutine whose job is cancelled in onDestroy. */
    fun addNewJob(block: () -> Unit) {
        // Launched in GlobalScope on the main dispatcher, so the block runs later on the main
        // thread and is tied to this fragment only through the jobs list.
        val job = GlobalScope.launch(Dispatchers.Main) {
            block()
        }
        if (jobs == null) {
            jobs = ArrayList()
        }
        jobs?.add(job)
    }

    fun getHandler(): Handler {
        if (handler == null) {
            handler = SafeDispatchHandler(Looper.getMainLooper())
        }
        return handler!!
    }

    private var canShow = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Re-enables show once the dialog is dismissed.
        canShow = true
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!canShow) {
            return
        }
        // canShow is cleared only after a successful show; if show throws, the error is logged and
        // a later show may try again.
        try {
            super.show(manager, tag)
            canShow = false
        } catch (t: Throwable) {
            LogHelper.logDebug(this, "catch到的error: $t")
        }
    }

    fun getDialogManager(): DialogManager {
        if (dialogManager == null) {
            dialogManager = DialogManager(getContext())
        }
        return dialogManager!!
    }

    override fun onBackPressed(): Boolean {
        return BackHandlerHelper.handleBackPress(this)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        ActivityFragmentBinder.bind(activity, this)
    }

    fun <T> bindToLifecycle(): AutoDisposeConverter<T> {
        return RxLifecycleUtils.bindToLifecycle<T>(this, null)
    }

    abstract fun getLayoutId(): Int

    abstract fun getBindingVariable(): Pair<Int, M>?

    fun findCachedView(@IdRes id: Int): View? {
        var cache = viewCache
        if (cache == null) {
            cache = hashMapOf()
            this.viewCache = cache
        }
        // Only found views are cached; a missing id returns null and is looked up again on the
        // next call.
        var v = cache[id]
        if (v == null) {
            v = view?.findViewById(id)
            if (v == null) {
                return null
            } else {
                cache[id] = v
            }
        }
        return v
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
