/*
 * Shows the category screen by setting activity_category as content during onInit.
 */
package com.yy.onepiece.category

import android.os.Bundle
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity

class CategoryActivity : BaseActivity() {
    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_category)
    }
}
