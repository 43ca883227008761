/*
 * Shows a seller's qualification details in a near-full-screen dialog: an optional statement text,
 * business-license images or a real-name section depending on seller type, and special-certificate
 * images. initViews reads the anchor uid first, then fires two independent requests whose results
 * arrive on the main thread and only reveal layout sections. Both image sets go through one list
 * builder, and view lookups use an id cache cleared when the view is destroyed.
 */
package com.yy.onepiece.shop.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.SellerAdditionInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.shop.ShopInfoApi
import com.yy.onepiece.shop.bean.ShopSubjectInfo
import com.yy.onepiece.shop.vb.ShopCertificateVb
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ShopQualificationFragmentDialog: BaseFullDialogFragment() {

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Zero means no uid was supplied, and both loaders then skip their request.
     */
    private var anchorUid: Long = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Width fills the screen; height is the screen height minus 160 dp.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(AppUtils.getAppContext()) - 160.toDp())
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_fragment_shop_qualification, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // The uid must be read before either loader runs, since both check it.
        readAnchorUid()
        loadAdditionInfo()
        loadSubjectInfo()

        (getCachedView(R.id.back) as ImageView)?.setOnClickListener {
            // State loss is allowed so that tapping back after state is saved does not fail.
            dismissAllowingStateLoss()
        }
    }

    private fun readAnchorUid() {
        arguments?.apply {
            anchorUid = getLong("ANCHOR_UID", 0)
        }
    }

    private fun loadSubjectInfo() {
        // Only zero is rejected here, whereas the addition loader also rejects negative uids.
        if (anchorUid == 0L) return

        // The request runs on an io thread, the result is handled on the main thread, and the
        // subscription is bound to this fragment's lifecycle; failures are only logged.
        ShopInfoApi.createApi().querySubjectInfo(anchorUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    handleSubjectInfo(it)
                }, QualificationErrorConsumer)
    }

    private fun handleSubjectInfo(data: ShopSubjectInfo) {
        val sellerType = data.data?.sellerType
        // The condition reduces to sellerType being null or neither 1 nor 3, which shows the
        // real-name section; types 1 and 3 show license images split on commas instead, so
        // "a.jpg,b.jpg" yields two rows.
        if ((sellerType == null || sellerType != 1) && (sellerType == null || sellerType != 3)) {
            (getCachedView(R.id.realNameContainer) as LinearLayout).visibility = View.VISIBLE
        } else {
            data.data?.bizLicPic?.apply {
                if (isNotEmpty()) {
                    showCertificates(ArrayList<String>(split(",")))
                }
            }
        }

        // Certification images are shown for any seller type whenever the string is non-empty.
        data.data?.certificationPic?.apply {
            if (isNotEmpty()) {
                showSpecialCertificates(ArrayList<String>(split(",")))
            }
        }
    }

    private fun loadAdditionInfo() {
        if (anchorUid > 0) {
            UserCoreImpl.getInstance().querySellerAdditionInfo(anchorUid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe({
                        handleAdditionInfo(it)
                    }, AdditionErrorConsumer)
        }
    }

    private fun handleAdditionInfo(info: SellerAdditionInfo) {
        // An empty statement leaves the section at the layout's own visibility.
        if (info.statementType.isNotEmpty()) {
            (getCachedView(R.id.additionContainer) as LinearLayout).visibility = View.VISIBLE
            (getCachedView(R.id.additionInfo) as TextView).text = info.statementType
        }
    }

    private fun showCertificates(list: ArrayList<String>) {
        (getCachedView(R.id.shopCertificateRoot) as LinearLayout).visibility = View.VISIBLE
        val certificateList = getCachedView(R.id.shopCertificateList) as RecyclerView
        renderCertificateList(list, certificateList)
    }

    private fun showSpecialCertificates(list: ArrayList<String>) {
        (getCachedView(R.id.shopSpecialCertificateRoot) as LinearLayout).visibility = View.VISIBLE
        val waterMaskList = getCachedView(R.id.specialWaterMask) as RecyclerView
        renderCertificateList(list, waterMaskList)
    }

    /**
     * A fresh adapter with one String binder is built on each call, and nested scrolling is
     * disabled for the list; nothing renders if the fragment has no context.
     */
    private fun renderCertificateList(list: ArrayList<String>, listView: RecyclerView) {
        context?.apply {
            val adapter = MultiTypeAdapter()
            adapter.register(String::class.java, ShopCertificateVb())
            listView.layoutManager = LinearLayoutManager(this)
            listView.isNestedScrollingEnabled = false
            adapter.setItems(list)
            listView.adapter = adapter
        }
    }

    /**
     * Returns null when there is no view or the id is absent, without caching it; the callers'
     * non-null casts require a found view.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()

        var v: View? = viewCache?.get(id)
        if (v == null) {
            v = view?.findViewById<View>(id) ?: return null
            viewCache?.put(id, v)
        }
        return v
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * Clearing the cache stops a recreated view from being served views of the destroyed
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {

        /**
         * The key must match the one readAnchorUid reads.
         */
        @JvmStatic
        fun newInstance(anchorUid: Long): ShopQualificationFragmentDialog {
            return ShopQualificationFragmentDialog().apply {
                arguments = Bundle().apply {
                    putLong("ANCHOR_UID", anchorUid)
                }
            }
        }
    }
}
