/*
 * Hosts a single ProductManagePagerFragment in batch mode below a title bar. createIntent stores
 * product type, status and platform as extras. onCreate reads them back under the same keys, picks
 * a presenter from the platform and adds the fragment.
 */
package com.yy.onepiece.product.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.product.manage.presenter.CpsProductPresenter
import com.yy.onepiece.product.manage.presenter.ProductManagePagerPresenter

class BatchHandleActivity: BaseActivity() {
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_punish_fail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0, so an intent not built by createIntent still opens, with
        // type, status and platform all 0.
        val type = intent.getIntExtra("extra_product_type", 0)
        val productStatus = intent.getIntExtra("extra_type", 0)
        val platform = intent.getIntExtra("extra_platform", 0)
        // Only platform 1 selects CpsProductPresenter, and 0 or any other value falls back to
        // ProductManagePagerPresenter.
        val presenter = when(platform){
            1 -> CpsProductPresenter()
            else -> ProductManagePagerPresenter()
        }
        val fragment = ProductManagePagerFragment.Factory.newBatchInstance(type, productStatus, presenter)
        // commitAllowingStateLoss does not throw if state was already saved, but this add may then
        // be lost on restore.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .commitAllowingStateLoss()

        findViewById<SimpleTitleBar>(R.id.titleBar).setTitle("批量操作")
        // The back button closes the screen, then reports the click to SensorsData auto-tracking.
        findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            finish()
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(it)
        })

    }

    companion object {
        @JvmStatic
        fun createIntent(type: Int, productStatus: Int, platform: Int, context: Context): Intent {
            // The keys written here must match the ones onCreate reads.
            val intent = Intent(context, BatchHandleActivity::class.java)
            intent.putExtra("extra_product_type", type)
            intent.putExtra("extra_type", productStatus)
            intent.putExtra("extra_platform", platform)
            return intent
        }
    }
}
