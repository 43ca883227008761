/*
 * Reuses the create-seckill-product screen to edit or re-create an existing product. The fragment
 * arguments supply a SKU and a re-create flag. Both go to a LiveSeckillProductPresenter, and the
 * flag also chooses the save button's label. A save click first validates through the presenter,
 * then lets the certificate controller show its tip, and submits only from that callback.
 */
package com.yy.onepiece.mobilelive.template.component

import android.os.Bundle
import android.view.View
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController
import com.yy.onepiece.mobilelive.template.component.presenter.LiveSeckillProductPresenter
import com.yy.onepiece.mobilelive.template.component.presenter.LiveCreateSeckillProductPresenter
import kotlinx.android.synthetic.main.fragment_live_create_seckill_product.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 编辑特卖商品页面
 */
class EditSeckillProductFragment : LiveCreateSeckillProductFragment() {

    companion object {

        fun newInstance(bundle: Bundle?): EditSeckillProductFragment {
            return EditSeckillProductFragment().apply {
                arguments = bundle
            }
        }
    }


    override fun createPresenter(): LiveCreateSeckillProductPresenter {
        // Missing arguments or a missing "product_sku" key both give an empty SKU rather than
        // null.
        val sku = arguments?.getString("product_sku", "") ?: ""
        val reCreate = arguments?.getBoolean("re_create", false)?:false
        return LiveSeckillProductPresenter(sku,reCreate = reCreate)
    }


    override fun initDefaultCertificate() {
        certificateController.setCertificateViews(false,certificateTxt,certificateTip,true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This reads the same "re_create" flag that createPresenter read, with the same false
        // default, so the label always matches the presenter's mode.
        val reCreate = arguments?.getBoolean("re_create",false)?:false
        if (reCreate){
            bt_save_order.setText("保存")
        }else{
            bt_save_order.setText("确认修改")
        }

        bt_save_order.onClick {

            // Submission needs valid input and an attached fragment, since context is null once
            // detached. submit runs only when showCreateTipIfNeeded invokes the callback. The cast
            // holds because createPresenter here always returns LiveSeckillProductPresenter.
            if (presenter.validateInput()) {
                context?.let {

                    val certificateController = this@EditSeckillProductFragment.certificateController

                    certificateController.showCreateTipIfNeeded(it,object :SelectCertificateDialogController.ICreateTipCallBack{
                        override fun callBack() {
                            (presenter as LiveSeckillProductPresenter).submit()
                        }
                    })
                }


            }
        }

    }

    /**
     * The empty body replaces the parent's version, so nothing is loaded through this call on this
     * screen.
     */
    override fun loadDataIfVisible() {

    }





}
