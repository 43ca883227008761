/*
 * Shows a share preview of a live notice and passes the user's taps to ShareNoticeLivePresenter.
 * onCreate asks the presenter to read the launching intent, and it wires the title bar and share
 * buttons only if that read succeeds. After that, the presenter calls back through the
 * ShareNoticeLiveView methods. These calls fill the preview (name, cover, grade, live time, QR
 * code, background bitmaps), show or dismiss the loading dialog, and close the screen. The
 * companion object turns weekday characters in a text into a short repeat label or a full
 * comma-separated list.
 */
package com.yy.onepiece.mobilelive.notice

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.shapeview.ShapeConstraintLayout
import com.yy.common.util.StringUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.dialog.DialogManager

class ShareNoticeLiveActivity : BaseMvpActivity<ShareNoticeLiveView, ShareNoticeLivePresenter>(),
    ShareNoticeLiveView {

    override fun createPresenter(): ShareNoticeLivePresenter {
        return ShareNoticeLivePresenter()
    }

    /**
     * Inflates the layout that every findViewById lookup in this class reads from.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_share_notice_live)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null presenter counts as failure through "?: false", so the activity finishes. The
        // return keeps setupShareButtons from running on a closing screen.
        if (!(presenter?.initFromIntent(intent) ?: false)) {
            finish()
            return
        }

        setupShareButtons()
    }

    private fun setupShareButtons() {
        setupTitleBar()

        // The nullable lookup skips this listener if the layout has no such view. The statistic is
        // sent before sharePreview, and key1 "3" tells this button apart from WeChat ("2") and
        // back ("1").
        findViewById<ShapeConstraintLayout?>(R.id.NoticeMomentShare)?.setOnClickListener {
            HiidoStatisticCore.getInstance().sendEventStatistic(
                AuthCore.getInstance().userId,
                "0601",
                "0011",
                mapOf("key1" to "3")
            )
            presenter?.sharePreview()
        }

        // This lookup is not nullable, so the layout must contain wechatShare.
        findViewById<ShapeConstraintLayout>(R.id.wechatShare).setOnClickListener {
            HiidoStatisticCore.getInstance().sendEventStatistic(
                AuthCore.getInstance().userId,
                "0601",
                "0011",
                mapOf("key1" to "2")
            )
            presenter?.shareLive()
        }
    }

    private fun setupTitleBar() {
        // Only a positive liveId that differs from the logged-in user's id gives "店铺分享". For
        // example, liveId 0, or a liveId equal to the user id, both give "直播预告".
        if (presenter.liveId > 0) {
            if (presenter.liveId != AuthCore.getInstance().userId) {
                findViewById<SimpleRightTextTitleBar>(R.id.topTitle).setTitle("店铺分享")
            } else {
                findViewById<SimpleRightTextTitleBar>(R.id.topTitle).setTitle("直播预告")
            }
        } else {
            findViewById<SimpleRightTextTitleBar>(R.id.topTitle).setTitle("直播预告")
        }
        // Back does not finish the activity directly. It sends the statistic with key1 "1" and
        // lets the presenter decide through confirmExit.
        findViewById<SimpleRightTextTitleBar>(R.id.topTitle).setLeftBtnWithListener(
            R.drawable.ic_back,
            View.OnClickListener {
                HiidoStatisticCore.getInstance().sendEventStatistic(
                    AuthCore.getInstance().userId,
                    "0601",
                    "0011",
                    mapOf("key1" to "1")
                )
                presenter?.confirmExit()
            }
        )
    }

    /**
     * Reuses the dialog manager's paying dialog with an empty message as the loading indicator;
     * dimissLoading dismisses the manager's current dialog.
     */
    override fun showViewLoading() {
        dialogManager.showPayingDialogDefault("")
    }

    override fun dimissLoading() {
        dialogManager.dismissDialog()
    }

    override fun backToLastActivity() {
        finish()
    }

    override fun setBitmap(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.centerImg)?.setImageBitmap(bitmap)
    }

    override fun getViewDialogManager(): DialogManager {
        return dialogManager
    }

    override fun getPreViewContainer(): View {
        return findViewById<RelativeLayout>(R.id.sharePreviewContainer)
    }

    /**
     * On the back key's ACTION_DOWN the presenter is asked to confirm exit. The event still falls
     * through to super.onKeyDown, so the default back handling runs too.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            presenter?.confirmExit()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun setPreviewContainerBg(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.sharePreviewBg).setImageBitmap(bitmap)
    }

    override fun setNameSignAndIcon(name: String, sign: String, icon: String) {
        GlideUtils.withFragmentActivity(this)
            .load(icon)
            .placeholder(R.drawable.default_avatar)
            .circleCrop()
            .into(findViewById<ImageView>(R.id.sharePreviewIcon))

        findViewById<TextView>(R.id.sharePreviewName).text = name
        // INVISIBLE hides the sign but keeps its layout space. The sign is shown with the "主营:"
        // prefix only when it is non-empty, so an empty sign leaves the row blank.
        findViewById<TextView>(R.id.sharePreviewSign).visibility = View.INVISIBLE
        if (sign.isNotEmpty()) {
            findViewById<TextView>(R.id.sharePreviewSign).visibility = View.VISIBLE
            findViewById<TextView>(R.id.sharePreviewSign).text = "主营:$sign"
        }
    }

    override fun setLiveTime(date: String, time: String) {
        // Reveals the top section, then shortens the date through formatRepeatDays; for example
        // "周一,周三" becomes "每周一、三".
        findViewById<LinearLayout>(R.id.sharePreviewTop).visibility = View.VISIBLE
        findViewById<TextView>(R.id.share_date).text = formatRepeatDays(date)
        findViewById<TextView>(R.id.share_time).text = time
    }

    override fun setCover(cover: String) {
        // The transforms run in the order given, so corners are rounded by 10dp after CenterCrop() is
        // applied.
        GlideUtils.withFragmentActivity(this)
            .load(cover)
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(10.toDp(), 0)
            )
            .into(findViewById<ImageView>(R.id.sharePreviewCover))
    }

    override fun setGradeLevel(grade: String) {
        GlideUtils.withFragmentActivity(this)
                .load(grade)
                .into(findViewById<ImageView>(R.id.sharePreviewGrade))
    }

    override fun setLiveInfo(isLive: Boolean, watchNum: String, sellNum: String) {
        // Each field is updated only when its value is present. The tag is never hidden and texts
        // are never cleared here, so values from an earlier call stay. For example, watchNum "12"
        // shows "12 人在看".
        if (isLive) {
            findViewById<ImageView>(R.id.sharePreviewLiveTag).visibility = View.VISIBLE
        }

        if (watchNum.isNotEmpty()) {
            findViewById<TextView>(R.id.sharePreviewWatchNumber).text = "$watchNum 人在看"
        }

        if (sellNum.isNotEmpty()) {
            findViewById<TextView>(R.id.sharePreviewSellNumber).text = "月销量$sellNum"
        }
    }

    override fun setContent(content: String) {
        findViewById<TextView>(R.id.sharePreviewContent).text = content
    }

    override fun setQrCode(url: String) {
        GlideUtils.withFragmentActivity(this)
            .load(url)
            .into(findViewById<ImageView>(R.id.sharePreviewQrCode))
    }

    override fun finishExit() {
    }

    companion object {
        /**
         * Key strings kept in the companion object so other classes can refer to them without an
         * instance.
         */
        val LiveNoticeBeanKey = "liveNoticeBean"
        val UserIdKey = "userId"

        // Builds a short repeat description ("每天" / "每周一、三") from the weekday characters in the text
        fun formatRepeatDays(time: String): String {
            // An empty input is returned unchanged. Each weekday character is checked once, in a
            // fixed order from 一 to 日, so input order and repeats do not matter. For example,
            // "周三周一周三" gives "每周一、三".
            if (StringUtils.isEmpty(time)) return time

            val retBuilder = StringBuilder()
            val dateArr = mutableListOf<String>()
            if (time.contains("一")) {
                dateArr.add("一")
            }
            if (time.contains("二")) {
                dateArr.add("二")
            }
            if (time.contains("三")) {
                dateArr.add("三")
            }
            if (time.contains("四")) {
                dateArr.add("四")
            }
            if (time.contains("五")) {
                dateArr.add("五")
            }
            if (time.contains("六")) {
                dateArr.add("六")
            }
            if (time.contains("日")) {
                dateArr.add("日")
            }
            // dateArr holds at most seven entries, so reaching seven means every weekday was
            // found, and that is shown as "每天".
            if (dateArr.size >= 7) {
                retBuilder.append("每天")
            } else {
                // When no weekday character is found, the "每周" prefix is skipped and the loop adds
                // nothing, so the result is an empty string.
                if (dateArr.size > 0) {
                    retBuilder.append("每周")
                }
                for (index in dateArr.indices) {
                    retBuilder.append(dateArr[index])
                    if (index < dateArr.size - 1) {
                        retBuilder.append("、")
                    }
                }
            }
            return retBuilder.toString()
        }

        // Expands the weekday characters in the text into a comma separated list of full weekday names
        fun formatWeekdays(time: String): String {
            if (StringUtils.isEmpty(time)) return time
            // "每天" contains none of the weekday characters checked below, so without this case it
            // would give an empty string.
            if (time == "每天") return "周一,周二,周三,周四,周五,周六,周日"
            val retBuilder = StringBuilder()
            val dateArr = mutableListOf<String>()
            if (time.contains("一")) {
                dateArr.add("周一")
            }
            if (time.contains("二")) {
                dateArr.add("周二")
            }
            if (time.contains("三")) {
                dateArr.add("周三")
            }
            if (time.contains("四")) {
                dateArr.add("周四")
            }
            if (time.contains("五")) {
                dateArr.add("周五")
            }
            if (time.contains("六")) {
                dateArr.add("周六")
            }
            if (time.contains("日")) {
                dateArr.add("周日")
            }
            // Joins the names with "," and adds no trailing separator; for example "一三" gives
            // "周一,周三".
            for (index in dateArr.indices) {
                retBuilder.append(dateArr[index])
                if (index < dateArr.size - 1) {
                    retBuilder.append(",")
                }
            }
            return retBuilder.toString()
        }
    }

}
