/*
 * Shows a bottom-anchored, full-width dialog fragment that can instead be hosted inside
 * OneFragmentActivity. display picks the mode: a normal dialog through a fragment manager, or an
 * activity launch that carries the fragment class, the style flag and the arguments. onCreate
 * reads that flag back from the arguments into activityStyle. That field then drives initViews,
 * which stretches the view to full height, and goBack, the single exit that both dismiss and
 * dismissAllowingStateLoss route to.
 */
package com.yy.onepiece.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.yy.common.util.findSupportFragmentManager
import com.yy.onepiece.OneFragmentActivity
import com.yy.onepiece.R

abstract class BaseFullDialogFragment : BaseDialogFragment() {

    /**
     * 是否使用带Activity的样式
     */
    protected var activityStyle = false
        private set

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The theme is set here, before onCreateDialog builds the dialog, because setStyle has
            // no effect once the dialog exists.
            setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
            arguments?.let {
                activityStyle = it.getBoolean(EXTRA_BOOL_ACTIVITY_STYLE, activityStyle)
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            dialog.setCanceledOnTouchOutside(true)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // The window gets a transparent background, no dimming behind, bottom gravity, full
            // width and content height, so the content sits at the bottom over an undimmed screen.
            dialog.window?.apply {
                setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
                setBackgroundDrawableResource(R.color.transparent)
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setWindowAnimations(R.style.DialogAnimation)
                setGravity(Gravity.BOTTOM)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            return dialog
        }

        override fun initViews(view: View?, savedInstanceState: Bundle?) {
            super.initViews(view, savedInstanceState)
            // Only in activity mode does the root view get MATCH_PARENT height and fill the host
            // activity; as a dialog it keeps its own height.
            if (activityStyle && view != null) {
                val layoutParam = view.layoutParams
                layoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT
                view.layoutParams = layoutParam
            }
        }

        open fun display(context: Context?, activityStyle: Boolean = false) {
            if (context == null) {
                return
            }
            // This parameter only chooses the launch path; the instance's own activityStyle field
            // changes only when onCreate reads EXTRA_BOOL_ACTIVITY_STYLE from its arguments.
            if (!activityStyle) {
                findSupportFragmentManager(context)?.let { show(it, "") }
            } else {
                val intent = Intent(context, OneFragmentActivity::class.java)
                intent.putExtra("fragment_class_name", javaClass)
                intent.putExtra(EXTRA_BOOL_ACTIVITY_STYLE, activityStyle)
                if (arguments != null) {
                    intent.putExtras(arguments!!)
                }
                context.startActivity(intent)
            }
        }

        override fun dismiss() {
            goBack()
        }

        override fun dismissAllowingStateLoss() {
            goBack()
        }

        /**
         * Both dismiss overrides land here; super.dismissAllowingStateLoss bypasses this class's
         * override, so it does not loop back into goBack. In activity mode, closing means pressing
         * back on the host.
         */
        open fun goBack() {
            if (!activityStyle) {
                super.dismissAllowingStateLoss()
            } else {
                activity?.onBackPressed()
            }
        }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing after the manager has saved its state would throw, so the call is silently
        // dropped.
        if (!manager.isStateSaved) {
            super.show(manager, tag)
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_BOOL_ACTIVITY_STYLE = "EXTRA_BOOL_ACTIVITY_STYLE"
    }
}
