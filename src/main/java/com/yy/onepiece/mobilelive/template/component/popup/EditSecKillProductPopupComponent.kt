/*
 * A bottom dialog for editing a SecKill product, filled by a child EditSeckillProductFragment. The
 * caller passes a SKU to showForProduct or showForProductWithRecreate, which put it in the
 * arguments bundle and show the dialog. When the view is built, onCreateViewDone hands that same
 * bundle to the child fragment and, if re_create is true, changes the title. onCreateDialog sets
 * the window's size and dimming. getCachedView caches view lookups until onDestroyView clears
 * them.
 */
package com.yy.onepiece.mobilelive.template.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.TemplateManager
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.mobilelive.template.component.EditSeckillProductFragment
import com.yy.onepiece.mobilelive.template.component.presenter.EditSecKillProPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IEditSecKillProView
import java.util.HashMap

/**
 * <p>
 * 编辑秒杀商品mvp版本的dialog
 */
class EditSecKillProductPopupComponent : PopupComponent<EditSecKillProPresenter>(), IEditSecKillProView {
    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_edit_sec_kill_product, container, false)
    }

    override fun createPresenter(): EditSecKillProPresenter {
        return EditSecKillProPresenter()
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // The child fragment gets this component's own arguments, so it sees product_sku and
        // re_create. commitAllowingStateLoss lets the transaction run even after state was saved,
        // but then it may be lost on restore.
        childFragmentManager.beginTransaction()
                .replace(R.id.editFragment, EditSeckillProductFragment.newInstance(arguments).apply {
                    setTemplate(TemplateManager.getInstance().getCurrentTemplate())
                })
                .commitAllowingStateLoss()
        // Only an explicit true changes the title. Missing arguments or a missing key leave the
        // title from the layout.
        if (arguments?.getBoolean("re_create", false) == true) {
            getCachedView(R.id.tvTitle)?.let {
                if (it is TextView) {
                    it.text = "再次秒杀"
                }
            }
        }
    }

    companion object {}

    /**
     * The window sits at the bottom, full width and 466.5 dp tall, with the background dimmed to
     * 60%. ADJUST_PAN shifts the window instead of resizing it when the keyboard opens.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.6f)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(466.5f))
            setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    /**
     * A blank SKU, empty or whitespace only, shows a toast and never opens the dialog. Otherwise
     * the arguments are replaced, so a re_create flag from an earlier call is dropped. The dialog
     * is then shown with an empty tag.
     */
    fun showForProduct(productSku: String, manager: FragmentManager) {
        if (productSku.isBlank()) {
            ToastUtil.show("参数错误")
        } else {
            arguments = Bundle().apply {
                putString("product_sku", productSku)
            }
            show(manager, "")
        }
    }

    /**
     * 是否再次秒杀
     */
    fun showForProductWithRecreate(productSku: String, reCreate: Boolean, manager: FragmentManager) {
        // Works like showForProduct but also stores re_create, which onCreateViewDone reads to set
        // the title.
        if (productSku.isBlank()) {
            ToastUtil.show("参数错误")
        } else {
            arguments = Bundle().apply {
                putString("product_sku", productSku)
                putBoolean("re_create", reCreate)
            }
            show(manager, "")
        }
    }

    /**
     * Maps a view id to the view found for it. The map lives as long as the component and is
     * emptied in onDestroyView.
     */
    private val viewCache by lazy {
        HashMap<Int, View?>()
    }

    /**
     * Returns null without caching while there is no root view. A null lookup result is stored,
     * but since get returns null again, the lookup repeats on each call.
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

    /**
     * Clearing here stops a later view hierarchy from being served views left over from the
     * destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
