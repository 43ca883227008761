/*
 * Screen for creating a live notice: it inflates a data-bound layout, wires the checkbox, rows and
 * buttons, and hands each user action to NoticeLivePresenter. The presenter answers through
 * INoticeLiveView (loading dialog, toast, share hand-off). The companion's binding adapters copy
 * the presenter's viewModel LiveData into the views. Most of these adapters ignore null, so a view
 * keeps what it already shows until a value arrives. onCreate sets up the listeners first, then
 * the bindings, and passes the intent extras to the presenter last.
 */
package com.yy.onepiece.mobilelive.notice

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.prelive.LiveNoticeBean
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.ui.NoticePickTimeView
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.databinding.NoticeLiveBinding
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class CreateNoticeLiveActivity : BaseMvpActivity<INoticeLiveView,NoticeLivePresenter>(), INoticeLiveView {
    /**
     * Lateinit and set only in onInit, so bindDataBinding throws if it runs before onInit has
     * assigned it.
     */
    lateinit var noticeLiveBinding:NoticeLiveBinding
    companion object {
        @JvmStatic
        @BindingAdapter(value = ["app:setImg"], requireAll = false)
        fun bindImg(coverView: ImageView, coverUrl: String?) {
            if (coverUrl != null) {
                GlideUtils.getGlideRequests(coverView.context).load(coverUrl).into(coverView)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["app:setRepeatTxt"], requireAll = false)
        fun bindRepeatTxt(txtView: TextView, txt: String?) {
            // A null value falls back to the label 重复, the same text the repeat popup offers as
            // its first choice.
            txtView.text = txt ?: "重复"
        }

        @JvmStatic
        @BindingAdapter(value = ["app:setDate"], requireAll = false)
        fun bindDate(textView: TextView, date: String?) {
            date?.let {
                textView.text = date
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["app:setDesTxt"], requireAll = false)
        fun bindDesTxt(txtView: EditText, txt: String?) {
            txt?.let {
                txtView.setText(txt)
                // Puts the cursor after the restored text. For "abc", setSelection(3) places it at
                // the end, which is a valid index because it equals the new length.
                txtView.setSelection(txt.length)
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["app:setCheck"], requireAll = false)
        fun bindCheck(check: CheckBox, status: Boolean?) {
            // Null leaves the checkbox untouched; otherwise the assignment fires checkedChanges,
            // which re-shows or hides the time rows.
            status?.let {
                check.isChecked = status
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["app:setTime"], requireAll = false)
        fun bindTime(timeView: NoticePickTimeView, time: String?) {
            time?.let {
                timeView.setTime(time)
            }
        }
    }

    override fun createPresenter(): NoticeLivePresenter = NoticeLivePresenter()
    override fun onInit(savedInstanceState: Bundle?) {
         noticeLiveBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_notice_live)
    }

    override fun showToast(str: String) {
        showReplacingToast(str)
    }

    override fun showLoading() {
        dialogManager.showPayingDialogDefault("")
    }

    override fun dimissLoadling() {
        dialogManager.dismissDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        bindDataBinding()
        presenter?.handleArguments(intent.extras)
    }

    private fun bindDataBinding() {
        // 在使用binding之前,必须添加以下代码,告诉binding观察整个生命周期
        noticeLiveBinding.setStatusFormatter(presenter)
        noticeLiveBinding.setViewModel(presenter.viewModel)
        noticeLiveBinding.lifecycleOwner = this
    }

    private fun setupViews() {
        // RxBinding's checkedChanges emits the current state on subscribe, so the three rows are
        // shown or hidden at once, not only after the first toggle.
        findViewById<CheckBox>(R.id.setTimeCheck).checkedChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle<Boolean>())
            .subscribe { checked ->
                val visibilityFlag = if (checked) { View.VISIBLE } else { View.GONE }
                findViewById<RelativeLayout>(R.id.setRepeatContainer).visibility = visibilityFlag
                findViewById<RelativeLayout>(R.id.setDateContainer).visibility = visibilityFlag
                findViewById<NoticePickTimeView>(R.id.setPickTime).visibility = visibilityFlag
            }
        setupTitleBar()
        setupCoverContainer()
        setupRepeatContainer()
        setupDateContainer()
        setupApplyButton()
    }

    private fun setupApplyButton() {
        findViewById<ShapeTextView>(R.id.apply).setOnClickListener {
            presenter?.let {
                // Values are read from the views at click time, not from the viewModel. The picked
                // time is read even when the check is off and the picker is hidden, and it is
                // passed alongside the checked flag.
                val describ = findViewById<EditText>(R.id.noticeLiveDes).text.toString()
                val checked = findViewById<CheckBox>(R.id.setTimeCheck).isChecked
                val pickTime = findViewById<NoticePickTimeView>(R.id.setPickTime).getTimeToStr()
                it.submitNotice(describ, checked, pickTime)
            }
        }
    }

    private fun setupDateContainer() {
        findViewById<RelativeLayout>(R.id.setDateContainer).setOnClickListener {
            presenter?.showSettingSelector()
        }
    }

    private fun setupRepeatContainer() {
        findViewById<RelativeLayout>(R.id.setRepeatContainer).setOnClickListener {
            // The list is rebuilt on each tap. Each choice calls toggleRepeat with true or false,
            // and 取消 is passed as the last argument.
            val items = mutableListOf<ButtonItem>()
            items.add(ButtonItem("重复", object : ButtonItem.OnClickListener {
                override fun onClick() {
                    presenter?.toggleRepeat(true)
                }
            }))
            items.add(ButtonItem("不重复", object : ButtonItem.OnClickListener {
                override fun onClick() {
                    presenter?.toggleRepeat(false)
                }
            }))
            dialogManager.showPopupDialogFull(null, items, "取消")
        }
    }

    private fun setupTitleBar() {
        findViewById<SimpleRightTextTitleBar>(R.id.titleBar).setTitle("创建直播预告")
        findViewById<SimpleRightTextTitleBar>(R.id.titleBar).setLeftBtnWithListener(R.drawable.ico_return_selsctor,View.OnClickListener() {
            // Going back sends this event with key1 = 2, while toShareNoticeLive sends the same
            // event ids with key1 = 1. The two outcomes differ only in that value.
            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId,"0601","0010", mapOf(Pair("key1", "2")))
            finish()
        })
    }

    private fun setupCoverContainer() {
        // The safe call means no listener is attached if the layout lacks this container.
        findViewById<ShapeRelativeLayout>(R.id.addCoverContainer)?.let {
            it.setOnClickListener {
                // Inside this lambda, this is the activity, not the clicked view, because the
                // lambda has no receiver.
                presenter?.pickCover(this)
            }
        }
    }
    override fun toShareNoticeLive(mLiveBean: LiveNoticeBean) {
        // Opens sharing with the created notice and the presenter's comeFromEntrance. The finish
        // call then drops this form from the back stack.
        NavigationUtils.openShareNoticeLive(this, AuthCore.getInstance().userId, mLiveBean, "COME_FROM_CREATE_NOTICE_LIVE", presenter.comeFromEntrance)
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId,"0601","0010", mapOf(Pair("key1", "1")))
        finish()
    }
}
