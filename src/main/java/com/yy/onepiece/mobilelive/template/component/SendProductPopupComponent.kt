/*
 * Shows a bottom-anchored dialog that lists products and offers a create-product entry. When the
 * view is ready, the recycler gets a vertical layout manager and is handed to the
 * SendProductPresenter, which loads the first page. The presenter then reports the list state
 * through the INormalPopupView callbacks, and each callback switches the state layout or the
 * separate empty layout. The create-product button hides this popup before asking the
 * ChatPresenter held in product to open the create-product popup.
 */
package com.yy.onepiece.mobilelive.template.component

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.im.ChatPresenter
import com.yy.onepiece.mobilelive.template.behavior.ISubFragmentCallBack
import com.yy.onepiece.mobilelive.template.component.presenter.SendProductPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.INormalPopupView
import com.yy.onepiece.ui.widget.SimpleStateLayout

/**
 * Popup listing the products that can be sent, with an entry to create a new product.
 */
public open class SendProductPopupComponent : PopupComponent<SendProductPresenter>(), ISubFragmentCallBack, INormalPopupView {

    /**
     * Set from outside this class. If it is still null, the create-product click only hides the
     * popup.
     */
    var product: ChatPresenter? = null

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.send_product_list, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // Both steps use requireView(), which returns the layout that createView inflated, so they
        // must run after super.onCreateViewDone.
        initRecyclerView()
        requireView().findViewById<ShapeTextView>(R.id.tvCreateProduct)
                .setOnClickListener {
                    // Hides this popup first, so the create-product popup is not opened on top of
                    // it.
                    hide()
                    product?.showCreateProductPopup()
                }
    }

    private fun initRecyclerView() {
        // The layout manager is set before the presenter binds and loads, so rows can be laid out
        // once the presenter fills the list.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // Presenter is nullable. When it is null, neither binding nor loading happens and the list
        // stays blank.
        presenter?.bindRecyclerView(requireView().findViewById(R.id.recyclerView))
        presenter?.loadFirstPage()
    }

    override fun createPresenter(): SendProductPresenter {
        return SendProductPresenter()
    }


    /**
     * Makes the dialog a full-width sheet at the bottom, 507 dp tall, with a transparent
     * background, dimming behind it, DialogAnimation transitions, pan-style keyboard handling and
     * dismissal on outside touch. The no-title feature is requested on the dialog before any
     * content is set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val window = super.onCreateDialog(savedInstanceState)
        window.setCanceledOnTouchOutside(true)
        val window1 = window.window
        window.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window1!!.setBackgroundDrawableResource(R.color.transparent)
        window1.setWindowAnimations(R.style.DialogAnimation)
        window1.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window1.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(507f))
        window1.setGravity(Gravity.BOTTOM)
        return window
    }

    override fun showLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()
    }

    override fun hideState() {
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
    }

    override fun showEmpty() {
        // The empty case hides the whole state layout and shows the separate empty_layout in its
        // place.
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.empty_layout).visibility = View.VISIBLE
    }

    override fun showError() {
        // Errors are displayed through the state layout's own empty view.
        requireView().findViewById<SimpleStateLayout>(R.id.state_layout).showEmpty()
    }

    override fun onClose() {
        dismiss()
    }
}
