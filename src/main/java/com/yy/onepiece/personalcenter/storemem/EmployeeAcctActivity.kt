/*
 * Generic host activity that shows whichever Fragment class the launching intent names, and passes
 * the intent extras on as that fragment's arguments.
 */
package com.yy.onepiece.personalcenter.storemem

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity

class EmployeeAcctActivity : BaseActivity() {
    private var pageClassName = ""
    override fun getClassName(): String {
        return pageClassName
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_one_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must hold a Fragment class with a public no-argument constructor; newInstance
        // throws otherwise, and a missing extra fails the cast.
        val fragmentClass = getIntent().getSerializableExtra("fragment_class_name") as Class<Fragment>
        val fragment: Fragment = fragmentClass.newInstance()
        fragment.setArguments(getIntent().getExtras())
        supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss()
        // getClassName returns this fragment's canonical name only after onCreate has run.
        pageClassName = fragmentClass.getCanonicalName()
    }

    companion object
}
