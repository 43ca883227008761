/*
 * Manages which products are picked for promotion and what commission each carries. Commission
 * data loaded from OrderManager is cached in commissionInfos and used as the starting proportion
 * for newly picked products. The picked list lives in a SelectCpsPromoteViewModel LiveData shared
 * through the activity. Server updates, deletions and batch adds go through ProductCore; on
 * success an IProductNotify refresh is broadcast, and failures show a toast. Every commission
 * entered by the user passes through showCommissionDialog, which multiplies it by 100.
 */
package com.yy.onepiece.productcps.logic2

import androidx.lifecycle.ViewModelProviders
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.ProdcutCommissionInfo
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.CpsPromoteSelectBean
import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.productcps.dialog.CpsCommissionEditDialog
import com.yy.onepiece.productcps.viewmodel.SelectCpsPromoteViewModel
import com.yy.onepiece.ui.widget.dialog.DialogManager

class CpsProductPromoteLogic(val activity: BaseActivity?, val adapter : MultiTypeAdapter) {
    /**
     * Keyed by product seq; loadCommissions only adds or overwrites entries and never clears them,
     * so call it before addProduct for new picks to get a known proportion.
     */
    val commissionInfos = mutableMapOf<String, ProdcutCommissionInfo>()
    /**
     * Null when activity is null, in which case canAddProduct returns false and the add and remove
     * calls do nothing.
     */
    private val viewModel: SelectCpsPromoteViewModel? = activity?.let { ViewModelProviders.of(it).get(SelectCpsPromoteViewModel::class.java) }

    fun loadCommissions(seqList: String) {
        // Subscription is bound to the activity lifecycle; errors are only logged, leaving the
        // cache as it was.
        OrderManager.getInstance().queryProductCommissionList(seqList).`as`(AutoDisposeHelper.autoDispose(activity)).subscribe(
                {
                   commissionInfos.putAll(it)
                    // The whole adapter is refreshed because any visible row may show a newly
                    // loaded commission.
                    adapter.notifyDataSetChanged()
                }, {
            LogHelper.logInfo("CpsProductPromoteVbLogic", "load commission rate " + it.message)
        }
        )
    }


    fun canAddProduct():Boolean{
        // Allows adding only while fewer than 20 beans are picked, e.g. 19 gives true and 20 gives
        // false; a missing ViewModel or list gives false.
        return viewModel?.selectBeans?.value ?.let { it.size < 20 } ?: return false

    }

    fun addProduct(product: ProductManageInfo){
        val data = viewModel?: return
        val beans = data.selectBeans.value
        if (beans == null){
            return
        }


        // A product whose seq is already picked is ignored, so adding it twice leaves the list
        // unchanged.
        if (beans.firstOrNull { it.productSeq == product.productSeq } == null){
            val bean = CpsPromoteSelectBean()
            bean.productSeq = product.productSeq
            // Takes the cached proportion when loadCommissions has supplied one; otherwise the
            // lambda after the elvis runs and sets 0.
            commissionInfos[product.productSeq]?.let {
                bean.distributeProportion = it.distributionProportion
            } ?: {
                bean.distributeProportion = 0
            }()
            beans.add(bean)
            // The same list instance is set again after the in-place add so observers are
            // notified.
            data.selectBeans.value = beans
        }
    }

    fun editCommission(commission : CpsPromoteSelectBean,sku:String){
        activity?.let {activity ->
            showCommissionDialog(activity,commission.distributeProportion) { value ->
                commission.distributeProportion = value
                // The new value is written into the bean before the request is sent, and on
                // success the refresh lets other screens reload.
                ProductCore.getInstance().cpsPromoteUpdateCommission(listOf(commission)).`as`(AutoDisposeHelper.autoDispose(activity)).subscribe(
                        {
                            NotificationCenter.getObserver(IProductNotify::class.java).refreshCpsPromoteProduct()
                            ToastUtil.showToast("更新佣金比例成功")
                        }, {
                    ToastUtil.showToast("更新佣金比例失败")
                    LogHelper.logVerbose("CpsProductPromoteVbLogic","update commission error " + it.message)

                }
                )
            }

        }



    }

    fun showRemoveDialog(productSeq : String){

        activity?.let {
            // No dialog is shown for a destroyed activity.
            if( it.isDestroyed){
                return@let
            }


            // Only the OK button leads to deleteProduct; cancel does nothing.
            DialogManager(it).showOkCancelTwoButtonDialog("确认移除该商品?移除后该商品将不参与分销",
                    "移除","取消",object :DialogManager.OkCancelDialogListener{
                override fun onOk() {
                    deleteProduct(productSeq)
                }
                override fun cancel() {
                }

            },true)




        }
    }

    fun removeFromList(product: ProductManageInfo){
        val data = viewModel?: return
        val beans = data.selectBeans.value ?: return

        // Builds a new list rather than mutating, and republishes it even when no seq matched.
        data.selectBeans.value = beans.asSequence().filter { it.productSeq != product.productSeq }.toMutableList()
    }





    /**
     * A true result broadcasts a refresh; a false result or an error shows the same failure toast.
     */
    private fun deleteProduct(productSeq: String) {
        ProductCore.getInstance().deleteCpsPromoteProduct(productSeq).`as`(AutoDisposeHelper.autoDispose(activity)).subscribe(
                {
                    if (it) {
                        NotificationCenter.getObserver(IProductNotify::class.java).refreshCpsPromoteProduct()
                    } else {
                        ToastUtil.showToast("删除商品失败")
                    }
                }, {
            ToastUtil.showToast("删除商品失败")
        }
        )
    }


    companion object {

        @JvmStatic
        fun showCommissionDialog(activity: BaseActivity, rate: Long, handler: (value:Long)-> Unit){
            if (activity.isDestroyed){
                return
            }

            val dialog = CpsCommissionEditDialog.newInstance(rate)
            // the value from the dialog is multiplied by 100 before it reaches the handler
            dialog.callBack = object :CpsCommissionEditDialog.ICallBack{
                override fun invoke(value: Long) {
                    // A value of 5 entered in the dialog reaches the handler as 500.
                    handler(value*100)
                }
            }

            dialog.show(activity.supportFragmentManager,"")
        }

        @JvmStatic
        fun setBatchCommission(activity: BaseActivity,batchList: MutableList<CpsPromoteSelectBean>) {
            // The dialog starts at 0, every bean in the batch gets the same scaled value, and then
            // the whole batch is sent.
            showCommissionDialog(activity,0){ value ->
                batchList.forEach {
                    it.distributeProportion = value
                }

                addBatchPromote(activity,batchList)
            }



        }

        @JvmStatic
        fun addBatchPromote(activity: BaseActivity,batchList: MutableList<CpsPromoteSelectBean>){
            ProductCore.getInstance().cpsPromoteBatchAdd(batchList).`as`(AutoDisposeHelper.autoDispose(activity)).subscribe(
                    {
                        // A positive count counts as success: the activity is closed, then the
                        // refresh is broadcast and the toast shown.
                        if (it > 0) {
                            activity?.finish()
                            NotificationCenter.getObserver(IProductNotify::class.java).refreshCpsPromoteProduct()
                            ToastUtil.showToast("设置成功!商品已开启推广")
                        } else {
                            ToastUtil.showToast("添加推广商品失败")
                        }
                    }, {
                ToastUtil.showToast("添加推广商品失败")
                LogHelper.logVerbose("CpsPromoteSelectPresenter", "FAIL " + it.message)
            }
            )
        }


    }

}
