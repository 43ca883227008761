/*
 * A bottom dialog that hosts FansTaskFragment in its fl_content container, with a close icon that
 * hides it. The back button gets the same hide handler but is hidden as soon as the view is built.
 * onCreateDialog fixes the window at 451 dp tall with a 40% dim. The view cache works as in the
 * other popups and is cleared in onDestroyView.
 */
package com.yy.onepiece.mobilelive.template.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.fanstask.FansTaskFragment
import com.yy.onepiece.mobilelive.template.component.presenter.FansTaskPopupPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IFansTaskPopupView
import java.util.HashMap
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * <p>
 * 粉丝任务弹窗
 */
class FansTaskPopupComponent : PopupComponent<FansTaskPopupPresenter>(), IFansTaskPopupView {

    override fun createPresenter(): FansTaskPopupPresenter {
        return FansTaskPopupPresenter()
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_fans_task, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // Each time the view is created, a new FansTaskFragment replaces whatever is in
        // fl_content.
        childFragmentManager.beginTransaction()
                .replace(R.id.fl_content,
                        FansTaskFragment())
                .commitAllowingStateLoss()
        // The layout must contain btnBack and ivClose; a missing id or an absent view throws
        // NullPointerException here.
        getCachedView(R.id.btnBack)!!.onClick {
            hide()
        }
        getCachedView(R.id.ivClose)!!.onClick {
            hide()
        }
        // The handler stays attached while the button is GONE, so it works again if something
        // makes the button visible.
        getCachedView(R.id.btnBack)!!.visibility = View.GONE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(451f))
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // dimAmount is changed on the attributes object, and the object is then assigned back so
        // the window applies the change.
        dialog.window?.attributes?.dimAmount = 0.4f
        dialog.window?.attributes = dialog.window?.attributes
        return dialog
    }

    private val viewCache by lazy {
        HashMap<Int, View?>()
    }

    /**
     * A null result is stored but looked up again on the next call. With no root view, null is
     * returned and nothing is cached.
     */
    fun getCachedView(viewId: Int): View? {
        var view = viewCache.get(viewId)
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(viewId)
            viewCache[viewId] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
