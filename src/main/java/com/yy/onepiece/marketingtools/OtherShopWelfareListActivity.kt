package com.yy.onepiece.marketingtools

import android.content.Intent
import android.os.Bundle
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity

class OtherShopWelfareListActivity : BaseActivity() {
    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_other_shop_welfare)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = OtherShopWelfareListDialog()
        // The intent extras become the fragment arguments as they are. With no extras, the
        // arguments stay null.
        fragment.arguments = intent.extras
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment, fragment)
                .commitAllowingStateLoss()
    }

    /**
     * A reused instance does not rerun onCreate, so the fragment is rebuilt from the new intent's
     * extras, and the new intent is kept for a later onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            setIntent(intent)
            val fragment = OtherShopWelfareListDialog()
            fragment.arguments = intent.extras
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment, fragment)
                    .commitAllowingStateLoss()
        }
    }
}
