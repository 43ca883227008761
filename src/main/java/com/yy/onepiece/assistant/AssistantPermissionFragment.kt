/*
 * Shows an assistant's name and avatar and lets the user switch one server-side flag for that uid
 * with a checkbox. Arguments built by createArguments are read in onCreate, and initViews then
 * fills the title bar and content and queries the current flag. The checkbox only shows the
 * server's state: a tap is reverted at once and a request is sent. On success the new value is
 * applied through setCheckedSilently, which detaches the listener so the programmatic change sends
 * no second request. Failures toast the error message, or a fixed fallback text when the message
 * is empty.
 */
package com.yy.onepiece.assistant

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cynelix.core.assistant.AssistantCore
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils

class AssistantPermissionFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {
    companion object {
        private const val EXTRA_LONG_UID = "EXTRA_LONG_UID"
        private const val EXTRA_STRING_NAME = "EXTRA_STRING_NAME"
        private const val EXTRA_STRING_AVATAR = "EXTRA_STRING_AVATAR"

        /**
         * Packs the three values under the same keys that onCreate reads back, so the returned
         * Bundle is meant to be set as this fragment's arguments.
         */
        fun createArguments(uid: Long, name: String, avatar: String): Bundle {
            return bundleOf(
                    EXTRA_LONG_UID to uid,
                    EXTRA_STRING_NAME to name,
                    EXTRA_STRING_AVATAR to avatar
            )
        }
    }

    private var uid: Long = 0
    private var name: String = ""
    private var avatar: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, uid stays 0 and name and avatar keep their initial values; a single
        // missing key falls back the same way.
        arguments?.let {
            uid = it.getLong(EXTRA_LONG_UID, 0L)
            name = it.getString(EXTRA_STRING_NAME, "")
            avatar = it.getString(EXTRA_STRING_AVATAR, "")
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_assistant_permission, container, false)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        initTitleBar()
        // The checkbox listener is attached in initContent before the query result can arrive, so
        // queryPermission applies its result through setCheckedSilently to keep it from counting
        // as a user tap.
        initContent()
        queryPermission()
    }

    private fun initTitleBar() {
        val simpleTitleBar: SimpleTitleBar = requireView().findViewById(R.id.titleBar)
        simpleTitleBar.setTitle("店小二权限设置")
        simpleTitleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            activity?.onBackPressed()
        })
    }

    private fun initContent() {
        val tvName: TextView = requireView().findViewById(R.id.tvName)
        tvName.text = name
        val ivAvatar: CircleImageView = requireView().findViewById<CircleImageView>(R.id.ivAvatar)
        GlideUtils.withView(ivAvatar)
                .load(avatar)
                .placeholder(R.drawable.default_avatar)
                .into(ivAvatar)
        requireView().findViewById<CheckBox>(R.id.cbEnableAssistantServant).setOnCheckedChangeListener(this)
    }

    private fun queryPermission() {
        AssistantCore.getInstance()
            .queryEnableAssistantServant(uid)
            .`as`(bindToLifecycle<Boolean>())
            .subscribe({ enabled ->
                setCheckedSilently(enabled)
            }, { t ->
                toast(if (TextUtils.isEmpty(t.message)) {
                    "查询失败"
                } else {
                    t.message
                })
            })
    }

    /**
     * Each user tap sends enableAssistantServant with the requested value; on error no further
     * change is made, so the box stays at the reverted value.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Keep the previous state until the server confirms the change
        buttonView?.isChecked = !isChecked
        AssistantCore.getInstance()
            .enableAssistantServant(uid, isChecked)
            .`as`(bindToLifecycle<Boolean>())
            .subscribe({
                setCheckedSilently(isChecked)
            }, { t ->
                toast(if (TextUtils.isEmpty(t.message)) {
                    "设置失败"
                } else {
                    t.message
                })
            })
    }

    /**
     * Looks the checkbox up each time and swaps its listener out around the change, so setting
     * isChecked fires no onCheckedChanged and sends no request.
     */
    private fun setCheckedSilently(checked: Boolean) {
        requireView().findViewById<CheckBox>(R.id.cbEnableAssistantServant).setOnCheckedChangeListener(null)
        requireView().findViewById<CheckBox>(R.id.cbEnableAssistantServant).isChecked = checked
        requireView().findViewById<CheckBox>(R.id.cbEnableAssistantServant).setOnCheckedChangeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
