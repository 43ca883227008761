/*
 * Builds the About screen, which has a title bar whose left button goes back, a version label,
 * tappable user agreement and privacy policy links, and a build label shown only in debuggable
 * builds. The views looked up in onCreate come from the activity_about layout that onInit sets as
 * the content view.
 */
package com.yy.onepiece.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tencent.bugly.beta.tinker.TinkerManager
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.util.BasicConfig
import com.yy.common.util.VersionInfoUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class AboutActivity : BaseActivity() {

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_about)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<SimpleTitleBar>(R.id.titleBar).setTitle(getString(R.string.about_title))
        findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            onBackPressed()
        })

        // A null or blank Tinker id leaves the label as the version name alone. Any other id is
        // appended in parentheses, so id abc gives the version name followed by (abc).
        val newTinkerId = TinkerManager.getNewTinkerId()
        val ctx = this@AboutActivity
        if (newTinkerId.isNullOrBlank()) {
            findViewById<TextView>(R.id.tvVersion).text = VersionInfoUtil.getInstance(ctx).getVersionName(ctx)
        } else {
            findViewById<TextView>(R.id.tvVersion).text = VersionInfoUtil.getInstance(ctx).getVersionName(ctx) + "(${newTinkerId})"
        }

        findViewById<TextView>(R.id.tvUserAgreement).onClick {
            NavigationUtils.openAgreementWeb(this@AboutActivity)
        }
        findViewById<TextView>(R.id.tvPrivacyPolicy).onClick {
            NavigationUtils.openPrivacyPolicy(this@AboutActivity)
        }

        val basicConfig = BasicConfig.getInstance()
        // In a debuggable build the label is made visible with an "@" prefix. In any other build
        // it is set to GONE.
        if (basicConfig.isDebuggable()) {
            val debugStr: String
                debugStr = "a79c11b" + "\n" + "构建系统版本"

            val tv = findViewById<TextView>(R.id.tvDebugVersion) as TextView
            tv.visibility = View.VISIBLE
            tv.text = "@" + debugStr
        } else {
            findViewById<TextView>(R.id.tvDebugVersion).visibility = View.GONE
        }
    }
}
