/*
 * Shows the chosen products as a list. Depending on mode, the user can submit them as new entries,
 * save changes to an existing one, or delete it. Mode and products come from the fragment
 * arguments and are pushed into CreateOrEditExplosionPresenter before the list is built, because
 * initRecyclerView hands the presenter's list to the adapter. The confirm button calls
 * submitExplosions or updateExplosion. The delete button calls deleteExplosion after a
 * confirmation dialog. The presenter reports back through onRequestResult, which shows a toast and
 * closes the activity on success.
 */
package com.yy.onepiece.product.explsion.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.UnExplosionProductInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.product.explsion.HandleExplosionType
import com.yy.onepiece.product.explsion.ICreateOrEditExplosionView
import com.yy.onepiece.product.explsion.presenter.CreateOrEditExplosionPresenter
import com.yy.onepiece.product.explsion.vb.CreateOrEditExplosionItemVb
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.dialog.DialogManager
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class CreateOrEditExplosionFragment : BaseMvpFragment<CreateOrEditExplosionPresenter, ICreateOrEditExplosionView>(), ICreateOrEditExplosionView {

    /**
     * Defaults to create mode and is overwritten from the arguments in initViews. Both
     * initActionButtons and the confirm click read it, so initViews must set it before
     * initActionButtons runs.
     */
    private var createMode = true
    override fun createPresenter(): CreateOrEditExplosionPresenter {
        return CreateOrEditExplosionPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.layout_simple_list_with_title_btn, null)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
          // With no arguments at all, createMode stays true and nothing is passed to the
          // presenter. A missing or empty product list finishes the activity, but setup still runs
          // to the end, and an empty non-null list is still handed to the presenter.
          arguments?.let {
              createMode = it.getBoolean("is_create_explosion", true)
              // Because of generic erasure, the safe cast only checks that the value is an
              // ArrayList. If it is some other type or absent, the result is null.
              val list= it.getSerializable("choose_product_info") as? java.util.ArrayList<UnExplosionProductInfo>
              if(list == null || list.size==0){
                  activity?.finish()
              }
              if (list != null) {
                  (presenter as CreateOrEditExplosionPresenter).setInfoList(list)
              }
          }
        initRecyclerView()
        initTitleBar()
        initActionButtons()
    }

    /**
     * In create mode the delete button is hidden. In edit mode it is shown, and the confirm text
     * differs between the two.
     */
    private fun initActionButtons() {
        if(createMode){
            requireView().findViewById<ShapeTextView>(R.id.confirm).apply{
                text="确认添加"
            }
            requireView().findViewById<ShapeTextView>(R.id.delete).apply {
                visibility=View.GONE
            }
        }else{
            requireView().findViewById<ShapeTextView>(R.id.confirm).apply{
                text="确认保存"
            }
            requireView().findViewById<ShapeTextView>(R.id.delete).apply {
                visibility=View.VISIBLE
            }
        }

        // throttleFirst lets only the first tap in each one-second window through. A quick double
        // tap therefore sends a single submit or update. The subscription is tied to the
        // fragment's lifecycle through bindToLifecycle.
        requireView().findViewById<ShapeTextView>(R.id.confirm).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .`as`(bindToLifecycle()).subscribe {
                if(createMode){
                    (presenter as CreateOrEditExplosionPresenter).submitExplosions()
                }else{
                    (presenter as CreateOrEditExplosionPresenter).updateExplosion()
                }
            }
        // Only onOk in the confirmation dialog reaches deleteExplosion. Cancelling does nothing.
        requireView().findViewById<ShapeTextView>(R.id.delete).setOnClickListener {
            dialogManager?.showOkCancelTwoButtonDialog("确认删除商品？", "确认删除", "取消", object: DialogManager.OkCancelDialogListener {
            override fun onOk() {
              (presenter as CreateOrEditExplosionPresenter).deleteExplosion()
            }
            override fun cancel() {}
        },true)
        }
    }

    /**
     * Each UnExplosionProductInfo row is drawn by CreateOrEditExplosionItemVb, which gets this
     * fragment. The adapter's items are the list returned by getInfoList, so setInfoList must
     * already have run.
     */
    private fun initRecyclerView(){
        val arr = MultiTypeAdapter()
        arr.register(UnExplosionProductInfo::class.java,CreateOrEditExplosionItemVb(this))
        arr.setItems((presenter as CreateOrEditExplosionPresenter).getInfoList())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@CreateOrEditExplosionFragment.context)
            adapter = arr
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.bottom = SizeUtils.dpToPx(5f)
                }
            })
            this.clipToPadding=false
           // Same spacing as the chooser list: a 5dp gap per row and a 69dp bottom padding with
           // clipToPadding off.
           this.setPadding(paddingLeft, paddingTop, this.paddingRight, SizeUtils.dpToPx(69F))
        }
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).apply {
            setPtrHandler(NoRefreshHandler())
        }

    }
    // Pull-to-refresh is disabled on this page.
    class NoRefreshHandler : PtrHandler {
        /**
         * Returning false for every pull means the layout never starts a refresh, so
         * onRefreshBegin is left empty.
         */
        override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
            return false
        }

        override fun onRefreshBegin(frame: PtrFrameLayout?) {}
    }
    private fun initTitleBar() {
        val titleBar = requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar)
        titleBar.setTitleWithColor("设置供货信息", Color.parseColor("#030303"))
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_nor, View.OnClickListener {
            activity?.finish()
        })
        titleBar.setRightTextWithListener("帮助", View.OnClickListener {
            dialogManager.showCustomWebDialog(this@CreateOrEditExplosionFragment)
        })
    }


    /**
     * Code 0 counts as success: show the message, or the action text plus a success suffix when
     * the message is empty, then close the activity. Any other code shows the message or a failure
     * text and keeps the page open. For example, code 1 with an empty message shows
     * handleExplosionType.action followed by the failure suffix.
     */
    override fun onRequestResult(code: Int, message: String, data: Any?, handleExplosionType: HandleExplosionType) {
        if (code == 0) {
            ToastUtil.showToast(if (TextUtils.isEmpty(message)) handleExplosionType.action + "成功" else message)
            activity?.finish()
        } else {
            ToastUtil.showToast(if (TextUtils.isEmpty(message)) handleExplosionType.action + "失败" else message)
        }
    }

    /**
     * Returns this fragment's fragmentManager to callers that hold it through
     * ICreateOrEditExplosionView.
     */
    override fun getFragmentMgr(): FragmentManager? {
        return fragmentManager
    }

    companion object
}
