package com.yy.onepiece.coupon

import android.os.Bundle
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import kotlinx.android.synthetic.main.activity_coupon_records.*

class CouponRecordsActivity :BaseActivity(){
    companion object{
        var TASK_TYPE_EXTRA_KEY = "FANS_TASK_TYPE"
    }
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_coupon_records)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleBar.setTitle(getString(R.string.str_grant_record))
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor,
                object : View.OnClickListener {
                    @SensorsDataInstrumented
                    override fun onClick(v: View) {
                        finish()
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    }

                })
        titleBar.setBottomLineVisibility(true)
        var recordsFragment = CouponRecordsFragment()
        // Without the extra, the default fragment is used. Otherwise the factory gets the int
        // type, and a missing or non-int value reads as 0.
        if (intent.hasExtra(TASK_TYPE_EXTRA_KEY)) {
            recordsFragment = CouponRecordsFragment.FACTORY.create(getIntent().getIntExtra(TASK_TYPE_EXTRA_KEY, 0))
        }
        // Commits even if state was already saved, and the change may be lost on restore.
        supportFragmentManager.beginTransaction().replace(R.id.flContent, recordsFragment).commitAllowingStateLoss()
    }
}
