/*
 * Bottom-anchored MVP dialog where the user edits a badge's icon, colour and name, with
 * BigBrotherPresenter doing the logic. The presenter pushes data in through the IBigBrotherView
 * setters (list adapters, background drawable, icon image, name, preview text). The user's edits
 * go back to it through setBadgeName, refreshIconBackground and onSaveClicked. The IS_CREATE
 * argument chooses create or edit mode, which sets the title layout and the submit label. The
 * presenter ends the flow through dimissDialog, which also fires the host's dismiss callback.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.watchlive.component.popup.util.JoinBigFansUtils
import com.yy.onepiece.watchlive.component.presenter.BigBrotherPresenter
import com.yy.onepiece.watchlive.component.presenterapi.IBigBrotherView
import com.yy.onepiece.watchlive.component.weiget.BigFansTitleView

class IconBigFansComponent : BaseMvpDialogFragment<BigBrotherPresenter, IBigBrotherView>(), IBigBrotherView {
    /**
     * Built on first access and reads IS_CREATE straight from arguments, defaulting to true. It
     * therefore gets the right mode even if it is touched before readArguments has run.
     */
    val joinBigFansUtils: JoinBigFansUtils by lazy { JoinBigFansUtils(JoinBigFansUtils.JoinTab.ICON, arguments?.getBoolean("IS_CREATE")?:true, this) }
    override fun createPresenter(): BigBrotherPresenter {
        return BigBrotherPresenter()
    }
    /**
     * Stays true until readArguments runs in initViews; getIsCreate hands this value to the
     * presenter.
     */
    private var isCreate = true
    /**
     * Invoked only from dimissDialog. Closing by back, outside touch or the title close button
     * does not call it.
     */
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: (() -> Unit)?) {
        dismissCallback = callback
    }

    companion object {
        @JvmStatic
        fun newInstance(isCreate: Boolean): IconBigFansComponent {
            return IconBigFansComponent().apply {
                val bundle = Bundle()
                bundle.putBoolean("IS_CREATE",isCreate)
                this.arguments = bundle
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_big_brother, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside cancels the dialog. Cancelable is left unchanged here, so back can
        // close it too.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            // A translucent status bar, transparent background and no dimming, together with the
            // bottom gravity and full-width, wrap-height layout, make the content a bottom sheet
            // over the live view.
            it.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.setBackgroundDrawableResource(R.color.transparent)
            it.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            it.setWindowAnimations(R.style.DialogAnimation)
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Pan mode shifts the window so the name EditText stays visible when the keyboard
            // opens.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return dialog
    }

    override fun setColorAdapter(adapter: MultiTypeAdapter) {
        // A new horizontal LinearLayoutManager is created on each call, so the presenter can swap
        // adapters by calling again.
        requireView().findViewById<RecyclerView>(R.id.colorRecycler).layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        requireView().findViewById<RecyclerView>(R.id.colorRecycler).adapter = adapter
    }

    override fun setIconAdapter(adapter: MultiTypeAdapter) {
        requireView().findViewById<RecyclerView>(R.id.iconRecycler).layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        requireView().findViewById<RecyclerView>(R.id.iconRecycler).adapter = adapter
    }

    override fun initViews(container: View?, savedInstanceState: Bundle?) {
        super.initViews(container, savedInstanceState)
        // readArguments must run first because iniTitle and updateSubmitText both branch on
        // isCreate.
        readArguments()
        iniTitle()
        clickEvent()
        updateSubmitText()
    }

    private fun updateSubmitText() {
        // For example, newInstance(false) gives the confirm-edit label here, while create mode
        // gives the next-step label.
        if (this.isCreate) {
            requireView().findViewById<ShapeTextView>(R.id.bigFanSubmit).text = "下一步"
        } else {
            requireView().findViewById<ShapeTextView>(R.id.bigFanSubmit).text = "确认修改"
        }
    }

    private fun iniTitle() {
        if (this.isCreate) {
            requireView().findViewById<BigFansTitleView>(R.id.bigFanTitle).showCreateContainer(true)

        } else {
            requireView().findViewById<BigFansTitleView>(R.id.bigFanTitle).showEditContainer(true)
            // The close listener is wired only in edit mode; in create mode the title's close
            // action is not set here.
            requireView().findViewById<BigFansTitleView>(R.id.bigFanTitle).closeListener = {
                this.dismissAllowingStateLoss()
            }

        }
    }

    private fun readArguments() {
        this.isCreate = arguments?.getBoolean("IS_CREATE")?:true

    }

    private fun clickEvent() {
        requireView().findViewById<ShapeTextView>(R.id.bigFanSubmit).setOnClickListener {
            // A null presenter makes the tap do nothing.
            presenter?.onSaveClicked()
        }

        // Back closes this dialog first, then reopens the instruction dialog through
        // joinBigFansUtils, but only if an activity is still attached.
        requireView().findViewById<BigFansTitleView>(R.id.bigFanTitle).backOnclickListener = {
            dismissAllowingStateLoss()
            activity?.let { joinBigFansUtils.showInstructionDialog(it) }
        }

        requireView().findViewById<EditText>(R.id.editName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit copies the text into the icon preview and drops the container
                // background. The presenter is then asked to refresh the background and store the
                // new badge name.
                requireView().findViewById<TextView>(R.id.iconText).text = s.toString()
                requireView().findViewById<RelativeLayout>(R.id.iconContainer).background = null
                presenter?.refreshIconBackground()
                presenter?.setBadgeName(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Gives the presenter the same preview container whose background afterTextChanged clears and
     * setIconBgColor sets.
     */
    override fun getIconView(): RelativeLayout {
        return requireView().findViewById<RelativeLayout>(R.id.iconContainer)
    }

    override fun setIconBgColor(drawable: Drawable) {
        requireView().findViewById<RelativeLayout>(R.id.iconContainer).background = drawable
    }

    override fun setIconImg(url: String) {
        context?.let {
            // The image loads only while a context is attached; otherwise the call does nothing.
            GlideUtils.getGlideRequests(it).load(url)
                .into(requireView().findViewById<ImageView>(R.id.iconImg))
        }
    }

    override fun setName(name: String) {
        // setText fires the TextWatcher above, so a name pushed by the presenter also reaches
        // setBadgeName and refreshIconBackground.
        requireView().findViewById<EditText>(R.id.editName).setText(name)
    }

    override fun getEditText(): EditText {
        return requireView().findViewById<EditText>(R.id.editName)
    }

    override fun dimissDialog() {
        // The callback runs before dismissal, so the host hears about it even though
        // dismissAllowingStateLoss can complete after state is saved.
        dismissCallback?.invoke()
        dismissAllowingStateLoss()
    }

    override fun getIsCreate(): Boolean {
        return this.isCreate
    }

    override fun setText(str: String) {
        requireView().findViewById<TextView>(R.id.iconText).text = str
    }

    override fun getBigFansUtils(): JoinBigFansUtils {
        return joinBigFansUtils
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, including back, outside touch, the close listener and
        // dimissDialog. If joinBigFansUtils has not yet been accessed, this is where the lazy
        // property builds it.
        joinBigFansUtils.setEditing()
    }
}
