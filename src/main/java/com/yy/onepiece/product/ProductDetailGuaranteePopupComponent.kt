/*
 * A bottom sheet that shows a fixed list of four guarantee entries, each an icon, title and
 * description, in a vertical RecyclerView. It has no presenter, so all content comes from resource
 * ids built in initViews. The list uses a MultiTypeAdapter in which GuaranteeItem is bound by
 * GuaranteePopupDialogItemVb. The sheet closes through the OK button, a tap outside it or the back
 * key.
 */
package com.yy.onepiece.product

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.ScreenUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.product.vb.GuaranteePopupDialogItemVb
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * It implements PresenterView itself, even though createPresenter returns null.
 */
class ProductDetailGuaranteePopupComponent : PopupComponent<TemplatePresenter<PresenterView>>(), PresenterView {

    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_product_detail_guarantee, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The height is 76% of the screen; for example, a 2000 px screen gives a 1520 px sheet.
        dialog.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenHeight(context) * 0.76f).toInt())
        dialog.window.setGravity(Gravity.BOTTOM)
        // Both outside taps and the back key dismiss the sheet, along with the OK button.
        dialog.setCanceledOnTouchOutside(true)
        setCancelable(true)
        // The attributes are written back after changing dimAmount so that the 0.4 dim is applied
        // to the window.
        val lp = dialog.window.attributes
        lp.dimAmount = 0.4f
        dialog.window.attributes = lp
        return dialog
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)

        requireView().findViewById<TextView>(R.id.ok).onClick {
           dismissAllowingStateLoss()
        }

        val recyclerview = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val adapter = MultiTypeAdapter()

        // The class must be registered before items are set, or the adapter has no binder for
        // GuaranteeItem.
        adapter.register(GuaranteeItem::class.java, GuaranteePopupDialogItemVb())

        // The order items are added here is the order they appear, top to bottom.
        val tmpList = mutableListOf<GuaranteeItem>()
        tmpList.add(GuaranteeItem(R.drawable.icon_consumer_protection, R.string.str_guarantee_consumer_protection_title,
                R.string.str_guarantee_consumer_protection_desc))
        tmpList.add(GuaranteeItem(R.drawable.icon_business_protection, R.string.str_guarantee_business_protection_title,
                R.string.str_guarantee_business_protection_desc))
        tmpList.add(GuaranteeItem(R.drawable.icon_service_24hours, R.string.str_guarantee_service_24hours_title,
                R.string.str_guarantee_service_24hours_desc))
        tmpList.add(GuaranteeItem(R.drawable.icon_source_sale, R.string.str_guarantee_source_sale_title,
                R.string.str_guarantee_source_sale_desc))
        adapter.setItems(tmpList)

        // This is the same RecyclerView as above; the adapter is attached only after its items are
        // filled.
        val recyclerview2 = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        recyclerview2.adapter = adapter
    }

    /**
     * It holds resource ids, not resolved text or images, so the item binder turns them into
     * content.
     */
    class GuaranteeItem(val iconRes: Int, val titleRes: Int, val descRes: Int)
}
