/*
 * Shows one fragment chosen at launch time: launch puts a Fragment class into the intent, and
 * onCreate reads it back, builds the fragment and places it in R.id.fragment. The class's
 * canonical name then becomes what getClassName reports.
 */
package com.yy.onepiece

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.yy.common.util.ContextUtils
import com.yy.onepiece.base.BaseActivity

/**
 * Hosts a single fragment whose class is passed in the launching intent.
 */
open class OneFragmentActivity : BaseActivity() {

    /**
     * Stays empty until onCreate finds a class extra, so getClassName returns an empty string for
     * launches without one.
     */
    private var fragmentClassName = ""
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_one_fragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentClass = intent.getSerializableExtra(FRAGMENT_CLASS_NAME) as? Class<*>
        if (fragmentClass != null) {
            // newInstance needs a public no-argument constructor, and the whole extras bundle,
            // class extra included, becomes the fragment's arguments.
            val fragment = fragmentClass.newInstance() as Fragment
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss()
            fragmentClassName = fragmentClass.canonicalName
        }
    }

    override fun getClassName(): String {
        return fragmentClassName;
    }

    fun isFragmentClassAssignable(fragmentClass: Class<out Fragment>): Boolean {
        // True when the launched class equals fragmentClass or is a subclass of it; the extra must
        // be present.
        return fragmentClass.isAssignableFrom(intent.getSerializableExtra(FRAGMENT_CLASS_NAME) as? Class<*>)
    }

    companion object {
        private val FRAGMENT_CLASS_NAME = "fragment_class_name"

        @JvmStatic
        fun launch(context:Context?, fragmentClass: Class<out Fragment>) {
            // If no Activity can be resolved from context, nothing is started.
            val activity = ContextUtils.getActivity(context)
            activity?.let {
                val intent = Intent(it, OneFragmentActivity::class.java)
                intent.putExtra(FRAGMENT_CLASS_NAME, fragmentClass)
                it.startActivity(intent)
            }
        }
    }
}
