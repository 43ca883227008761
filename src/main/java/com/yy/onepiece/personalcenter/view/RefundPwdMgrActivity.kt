/*
 * Hosts one fragment whose Class object arrives in the launching intent under
 * "fragment_class_name". onCreate builds it by reflection, hands it the intent extras as
 * arguments, and reports its canonical name through getClassName.
 */
package com.yy.onepiece.personalcenter.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity

class RefundPwdMgrActivity : BaseActivity() {

    companion object {

    }

    private var fragmentClassName: String = ""
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_one_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be present and be a Fragment class with a public no-argument constructor,
        // otherwise the cast or newInstance throws.
        val aClass = intent.getSerializableExtra("fragment_class_name") as Class<Fragment>
        val fragment = aClass.newInstance()
        fragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss()
        fragmentClassName = aClass.canonicalName
    }

    override fun getClassName(): String {
        return fragmentClassName
    }

}
