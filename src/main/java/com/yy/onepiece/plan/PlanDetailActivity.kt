/*
 * Shows the detail screen for one plan: createIntent puts the plan seq into an intent extra, and
 * onCreate reads it back to place a PlanDetailFragment into layout_content.
 */
package com.yy.onepiece.plan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.plan.fragment.PlanDetailFragment

/**
 *  推广计划详情
 */
class PlanDetailActivity : BaseActivity() {

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_simple_content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra no fragment is added, so the content layout stays empty;
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved.
        if (intent != null && intent.hasExtra(EXTRA_STRING_PLAN_SEQ)) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_content, PlanDetailFragment.newInstance(intent.getStringExtra(EXTRA_STRING_PLAN_SEQ)))
                .commitAllowingStateLoss()
        }
    }

    companion object {

        internal const val EXTRA_STRING_PLAN_SEQ = "extra_plan_seq"

        /**
         * The extra key written here must be the same EXTRA_STRING_PLAN_SEQ that onCreate checks,
         * or the detail fragment is never shown.
         */
        fun createIntent(context: Context, planSeq: String): Intent {
            val intent = Intent(context, PlanDetailActivity::class.java)
            intent.putExtra(EXTRA_STRING_PLAN_SEQ, planSeq)
            return intent
        }
    }

}
