/*
 * Explains why a permission should be turned on, using a name and description passed in through
 * arguments built by newArguments. onCreate reads both before initViews builds the title from the
 * name. The two buttons always open the app's notification settings or the privacy policy,
 * whatever permission was named.
 */
package com.yy.onepiece.personalcenter.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.shapeview.ShapeConstraintLayout
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.PermissionSettings
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.utils.NavigationUtils

class PrivacySettingDetailFragment : BaseFragment() {

    /**
     * Both stay empty when no arguments are supplied.
     */
    private var name: String = ""
    private var desc: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "" default covers a bundle made without these keys.
            name = it.getString(EXTRA_STRING_NAME, "")
            desc = it.getString(EXTRA_STRING_DESC, "")
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_privacy_setting_detail, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setTitle("隐私设置")
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar)
            .setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
                activity?.onBackPressed()
            })

        // Every "权限" is removed from the name: "通知权限" becomes the title "为什么要开启通知？".
        requireView().findViewById<TextView>(R.id.tvTitle).text = "为什么要开启${name.replace("权限", "")}？"
        requireView().findViewById<TextView>(R.id.tvDesc).text = desc
        // Opens notification settings whatever permission name was passed in.
        requireView().findViewById<ShapeConstraintLayout>(R.id.layoutToSetting).setOnClickListener(OpenAppNotifySettingsClickListener.instance)
        requireView().findViewById<ShapeTextView>(R.id.tvPrivacyPolicy).setOnClickListener(PrivacyPolicyClickListener.instance)
    }

    /**
     * Stateless singleton; it takes the context from the clicked view, so it holds no reference to
     * the fragment.
     */
    private class OpenAppNotifySettingsClickListener private constructor() : View.OnClickListener {
        override fun onClick(v: View) {
            PermissionSettings.openNotificationSettings(v.context)
        }

        companion object {
            internal val instance = OpenAppNotifySettingsClickListener()
        }
    }

    private class PrivacyPolicyClickListener private constructor() : View.OnClickListener {
        override fun onClick(v: View) {
            NavigationUtils.openPrivacyPolicy(v.context)
        }

        companion object {
            internal val instance = PrivacyPolicyClickListener()
        }
    }

    companion object {
        private const val EXTRA_STRING_NAME = "EXTRA_STRING_NAME"
        private const val EXTRA_STRING_DESC = "EXTRA_STRING_DESC"

        /**
         * Keys match those read in onCreate; the result must be set as the fragment's arguments
         * before onCreate runs.
         */
        fun newArguments(name: String, desc: String): Bundle = bundleOf(
            EXTRA_STRING_NAME to name,
            EXTRA_STRING_DESC to desc
        )
    }
}
