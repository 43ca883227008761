/*
 * Base for fragments that inflate a data-binding layout and bind a ViewModel to it, like the
 * dialog base but without dialog styling, coroutine jobs or a show guard. Subclasses give the
 * layout id and an optional (variable id, ViewModel) pair, which onCreateView binds. A lazily
 * created main-thread handler and dialog manager are kept, the handler is cleared in onDestroy,
 * and a view lookup cache is emptied in onDestroyView.
 */
package com.yy.onepiece.base.mvvm

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.uber.autodispose.AutoDisposeConverter
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.autodispose.RxLifecycleUtils
import com.yy.common.ui.fragment.back.FragmentBackHandler
import com.yy.common.ui.fragment.back.BackHandlerHelper
import com.yy.common.util.SafeDispatchHandler
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.fragments.ActivityFragmentBinder
import com.yy.onepiece.ui.widget.dialog.DialogManager

abstract class BaseMvvmFragment<M: ViewModel>: Fragment(), FragmentBackHandler {
    private var handler: SafeDispatchHandler? = null
    private var dialogManager: DialogManager? = null
    private var resumed = false

    var viewModel: M? = null
        private set

    private var binding: ViewDataBinding? = null

    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotificationCenter.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getLayoutId(), container, false)
        binding?.let {
            it.lifecycleOwner = this
            getBindingVariable()?.run {
                // viewModel is exposed only if the layout accepts the variable, so a wrong
                // variable id leaves viewModel null.
                if (it.setVariable(first, second)) {
                    viewModel = second
                }
            }
            return it.root
        }
        // Used when no binding was produced; the layout is then inflated plainly.
        return inflater.inflate(getLayoutId(), container, false)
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
        // Creates a handler if needed only to drop its pending callbacks and messages; nulling it
        // lets a later getHandler() build a new one.
        getHandler().removeCallbacksAndMessages(null)
        handler = null
    }

    fun getHandler(): Handler {
        if (handler == null) {
            handler = SafeDispatchHandler(Looper.getMainLooper())
        }
        return handler!!
    }

    fun getDialogManager(): DialogManager {
        if (dialogManager == null) {
            dialogManager = DialogManager(getContext())
        }
        return dialogManager!!
    }

    fun showToast(message: CharSequence) {
        // Inside a BaseActivity the activity's replacing toast is used; otherwise ToastUtil shows
        // the message.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showReplacingToast(message)
        } else {
            ToastUtil.showToast(message)
        }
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

    /**
     * Same as the overload above, but passes the given event to RxLifecycleUtils instead of null.
     */
    fun <T> bindToLifecycle(event: Lifecycle.Event): AutoDisposeConverter<T> {
        return RxLifecycleUtils.bindToLifecycle<T>(this, event)
    }

    abstract fun getLayoutId(): Int
    abstract fun getBindingVariable(): Pair<Int, M>?

    open fun findCachedView(@IdRes id: Int): View? {
        // Returns the cached view, or looks the id up in the current view and caches a hit; misses
        // are not cached and return null.
        return viewCache?.get(id) ?: view?.findViewById<View>(id)?.apply {
            if (viewCache == null) {
                viewCache = hashMapOf()
            }
            viewCache!![id] = this
        }
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
