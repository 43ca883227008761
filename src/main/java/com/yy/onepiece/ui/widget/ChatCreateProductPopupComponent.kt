/*
 * Shows a bottom-anchored dialog that hosts a ChatCreateProductComponent fragment inside the
 * simple_bottom_popup layout. onCreateDialog sizes the window to full width and 543dp high, dims
 * what lies behind it and lets an outside touch cancel it. onContentViewCreated then adds the
 * fragment into layout_content. onClose dismisses the dialog, and onDestroyView hides the soft
 * keyboard before the view is torn down.
 */
package com.yy.onepiece.ui.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.im.ChatCreateProductComponent
import com.yy.onepiece.mobilelive.template.behavior.ISubFragmentCallBack
import com.yy.onepiece.mobilelive.template.component.presenter.SendOrderPopupPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileSendOrderPopupView

/**
 * 聊天中创建商品的底部弹窗
 */
open class ChatCreateProductPopupComponent : PopupComponent<SendOrderPopupPresenter>(), ISubFragmentCallBack,
        IMobileSendOrderPopupView {


    /**
     * Builds a new SendOrderPopupPresenter through createPresenter on every call rather than
     * reusing one.
     */
    override fun getPresenter(): BasePresenter<*> {
        return createPresenter()
    }

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.simple_bottom_popup, container, false)
    }

    override fun onContentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onContentViewCreated(view, savedInstanceState)
        // On restore, the child fragment manager brings back the earlier fragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            addProductFragment()
        }
    }

    /**
     * Open so subclasses can place a different fragment in layout_content; nothing is added if
     * childFragmentManager is null.
     */
    protected open fun addProductFragment() {
        val productGoodFragment = ChatCreateProductComponent()

        childFragmentManager?.also {
            val transaction = it.beginTransaction()
            transaction?.add(R.id.layout_content, productGoodFragment)?.commit()
        }
    }

    protected override fun createPresenter() = SendOrderPopupPresenter()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawableResource(R.color.transparent)
        dialog.window.setWindowAnimations(R.style.DialogAnimation)//这个是用于显示对话框弹出效果的属性和效果
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Pans the window instead of resizing it when the keyboard opens, so the fixed height set
        // below holds.
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(543f))
        dialog.window.setGravity(Gravity.BOTTOM)

        return dialog
    }

    override fun onClose() {
        dismiss()
    }

    /**
     * The keyboard is hidden while the activity is still reachable, before the view is destroyed.
     */
    override fun onDestroyView() {
        activity?.also {
            KeyboardUtils.hideSoftInput(it)
        }
        super.onDestroyView()
        clearViewCache()
    }

    private var viewCache: HashMap<*, *>? = null
    open fun clearViewCache() {
        viewCache?.also {
            it.clear()
        }
    }
}
