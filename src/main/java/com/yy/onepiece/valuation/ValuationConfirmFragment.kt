/*
 * Shows a valuation item's video, front and back pictures, size specs and order number so the user
 * can confirm or change them, then submits the result through ValuationConfirmPresenter.
 * onCreateViewDone reads the launch arguments and asks the presenter for the item detail.
 * onRequestDetailSuccess merges that detail into the shared itemInfo and builds the media and size
 * views. Bus events replace the local video, picture paths or order number. On commit, the form is
 * validated and any new local files are uploaded first. The uploaded URLs, or the unchanged server
 * values, go to saveValuation, and onSaveResult handles the outcome.
 */
package com.yy.onepiece.valuation

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.assistant.bean.MediaInfo
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.upload.UploadPicAndVideoUtils
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxBus
import com.yy.common.util.BasicConfig
import com.yy.common.util.BitmapUtils
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.MediaUtils
import com.yy.common.util.NumberParser
import com.yy.common.util.SizeUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.ToastUtil
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.cameraview.view.CapturePicFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.valuation.api.ValuationItemInfo
import com.yy.onepiece.valuation.presenter.IValuationConfirmView
import com.yy.onepiece.valuation.presenter.ValuationConfirmPresenter
import com.yy.onepiece.vod.SimpleVideoPlayerActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.layout_valuation_confirm.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk19.coroutines.onClick

class ValuationConfirmFragment : BaseMvpFragment<ValuationConfirmPresenter, IValuationConfirmView>(), IValuationConfirmView {

    /**
     * Local video file chosen on this device. An empty string means no new video; the server value
     * in itemInfo then applies, and commit takes the direct-save path. It is set from arguments or
     * by onVideoEvent.
     */
    private var videoPath:String = ""
    /**
     * Local picture files in two fixed slots: index 0 is the front, index 1 is the back. An empty
     * slot means the server picture, if any, applies. onPicturesEvent fills the slots.
     */
    private var picPaths:Array<String> = arrayOf("","")
    /**
     * Until the detail request succeeds, this holds only code and product_type from the arguments.
     * After that it is replaced by the server object, the size keyboards write into it, and both
     * save paths read from it.
     */
    private var itemInfo =  ValuationItemInfo()
    /**
     * In edit mode, tv_collect does nothing, picture pairing in validateForm also counts server
     * pictures, and a successful save finishes the activity instead of showing the success tip.
     */
    private var isEdit = false
    private var isSupplement = false
    /**
     * Passed to ProductType.valueOf in several places, so it must exactly match a ProductType
     * constant name or valueOf throws IllegalArgumentException.
     */
    private var productType: String = ""
    private var collectType: String = ""

    /**
     * Notifies every IRefreshNotify observer each time this fragment pauses, including when a
     * capture, preview or scan screen opens on top of it.
     */
    override fun onPause() {
        super.onPause()
        NotificationCenter.getObserver(IRefreshNotify::class.java).onRefresh()
    }


    override fun onCreateContentView(layoutInflater: LayoutInflater?, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        return layoutInflater!!.inflate(R.layout.layout_valuation_confirm, viewGroup, false)
    }

    override fun createPresenter(): ValuationConfirmPresenter {
       return ValuationConfirmPresenter()
    }

    /**
     * Wires all static click handlers and starts the detail request. Views that depend on the
     * server data are filled later in onRequestDetailSuccess.
     */
    override fun onCreateViewDone(view: View?, bundle: Bundle?) {
        super.onCreateViewDone(view, bundle)

        // Without arguments there is no item code, so the host activity is closed before any view
        // is touched.
        if (arguments == null) {
            activity?.finish()
            return
        }

        title_bar.setTitle("信息确认")
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_nor) {
            activity?.finish()
        }

        isEdit = arguments!!.getBoolean("key_is_edit", false)
        isSupplement = arguments!!.getBoolean("key_is_buqi", false)
        itemInfo.code = arguments!!.getString("key_df_code","")
        collectType = arguments!!.getString("key_collect_type",CollectionType.VIDEO.toString())
        productType = arguments!!.getString("key_product_type","")
        itemInfo.product_type = productType
        videoPath = arguments!!.getString("key_video_filepath","")
        // The list is copied into the two slots in order: the first entry becomes the front
        // picture and the second the back.
        val picPathsList = arguments?.getStringArrayList("key_pic_filepaths")
        if (picPathsList.isNullOrEmpty()) {
           picPaths = arrayOf("","")
        } else {
            picPaths = picPathsList.toArray(Array(2) { "" })
        }
        // The answer arrives asynchronously in onRequestDetailSuccess or onRequestDetailFail.
        // Until then, content stays hidden behind the progress bar.
        presenter.fetchDetail(itemInfo.code!!)

        progress_bar.visibility = View.VISIBLE
        rl_content.visibility = View.GONE
        tv_df.text = itemInfo.code
        tv_success_df.text = itemInfo.code

        // The scan icon and the order text open the same scanner for this code. updateOrderState
        // disables both once an order number is shown.
        iv_scan.onClick {
            NavigationUtils.openValuationScan(context, itemInfo.code)
        }
        tv_order.onClick {
            NavigationUtils.openValuationScan(context, itemInfo.code)
        }

        tv_back_to_main.onClick {
            activity?.finish()
        }

        // Ignored in edit mode. Otherwise this screen is closed and a new collect flow starts,
        // which needs both productType and collectType to be valid enum names.
        tv_collect.onClick {
            if (isEdit) {
                return@onClick
            }
            activity?.finish()
            NavigationUtils.openValuationCollectProcess(context,
                    ProductType.valueOf(productType), CollectionType.valueOf(collectType))
        }

        iv_cover.onClick {
            // The edit-mode guard looks only at the server video URL, before the local path is
            // considered.
            if (isEdit && TextUtils.isEmpty(itemInfo.video)) {
                ToastUtil.show("视频地址非法")
                return@onClick
            }
            // A local video always counts as editable. A server video is editable only when the
            // current uid equals video_insert_by.
            val editable = if (!TextUtils.isEmpty(videoPath)) true else (AuthCoreImpl.getInstance().uid == itemInfo.video_insert_by)
            val uri = if (!TextUtils.isEmpty(videoPath)) videoPath else itemInfo.video!!
            // A local file is played without a cover. A server video uses its stored cover, or an
            // empty string if it has none.
            val cover = if (!TextUtils.isEmpty(videoPath)) "" else (itemInfo.video_cover?:"")
            val duration = itemInfo.video_duration?:0
            SimpleVideoPlayerActivity.start(context!!, uri, cover, duration, true, true, editable)
        }

        ll_add_video.onClick {
            NavigationUtils.openValuationCollectVideo(context)
        }

        // The preview shows the local front file if one was captured, otherwise the server URL. It
        // does not open when neither exists.
        iv_pic_cover_front.onClick {
            val list = ArrayList<String>()
            if (!TextUtils.isEmpty(picPaths[0])) {
                list.add(picPaths[0])
            } else {
                itemInfo.front_picture?.let { list.add(it) }
            }
            // Both the front and back server pictures share picture_insert_by as their owner, so
            // the same user check governs both sides.
            val editable = if (!TextUtils.isEmpty(picPaths[0])) true else (AuthCoreImpl.getInstance().uid == itemInfo.picture_insert_by)
            if (list.isNotEmpty()) {
                NavigationUtils.openValuationPhotoPreview(context!!, list, 0, editable, CapturePicFragment.Mode.FRONT.toString())
            }
        }

        ll_add_pic_front.onClick {
           NavigationUtils.openValuationCapture(context, CapturePicFragment.Mode.FRONT.toString())
        }

        // Mirror of the front handler, using slot 1, back_picture and the BACK mode string.
        iv_pic_cover_back.onClick {
            val list = ArrayList<String>()
            if (!TextUtils.isEmpty(picPaths[1])) {
                list.add(picPaths[1])
            } else {
                itemInfo.back_picture?.let { list.add(it) }
            }
            val editable = if (!TextUtils.isEmpty(picPaths[1])) true else (AuthCoreImpl.getInstance().uid == itemInfo.picture_insert_by)
            if (list.isNotEmpty()) {
                NavigationUtils.openValuationPhotoPreview(context!!, list, 0, editable, CapturePicFragment.Mode.BACK.toString())
            }
        }

        ll_add_pic_back.onClick {
           NavigationUtils.openValuationCapture(context, CapturePicFragment.Mode.BACK.toString())
        }

        // throttleFirst passes the first tap and drops further taps within the next 500 ms, so a
        // quick double tap cannot start two submissions.
        tv_commit.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (!validateForm()) {
                        return@subscribe
                    }
                    // With no local video or picture, nothing needs uploading, and the server
                    // values in itemInfo are saved directly with the current sizes.
                    if (TextUtils.isEmpty(videoPath)
                            && TextUtils.isEmpty(picPaths[0])
                            && TextUtils.isEmpty(picPaths[1])) {
                        //用户所有数据没有更改过则直接提交信息
                        getDialogManager().showPayingDialog("提交中")
                        // The order number is taken from the displayed text, so a scanned value
                        // delivered by onOrderSeqEvent is included even though itemInfo.order_seq
                        // is not updated.
                        presenter.saveValuation(itemInfo.code!!,
                                if (tv_order?.text != null) tv_order?.text.toString() else "",
                                itemInfo.video?:"",
                                itemInfo.video_cover?:"",
                                itemInfo.video_duration?:0L,
                                itemInfo.front_picture?:"",
                                itemInfo.back_picture?:"",
                                ProductType.valueOf(itemInfo.product_type!!),
                                itemInfo.size_type,
                                itemInfo.length,
                                itemInfo.width,
                                itemInfo.height,
                                itemInfo.inside_diameter,
                                itemInfo.outer_diameter,
                                itemInfo.strip_width,
                                itemInfo.diameter,
                                itemInfo.needRestSizeData
                                )
                    } else {
                        getDialogManager().showPayingDialogWithListener("上传中", false, false, null)

                        // Extracting the first video frame and writing it to disk happens on the
                        // IO scheduler. The ordered upload lists are then built on the main
                        // thread.
                        Observable.just("")
                                .map {
                                    var videoCover = ""
                                    if(!TextUtils.isEmpty(videoPath)){
                                        videoCover = buildVideoCover()
                                    }
                                    videoCover
                                }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(bindToLifecycle<String>())
                            .subscribe{ videoCover ->
                                val files = HashMap<String, Boolean>()
                                val videoFilePaths = ArrayList<String>()
                                val picFilePaths = ArrayList<String>()
                                // A local video is uploaded only together with its cover. If
                                // buildVideoCover returned an empty string, the video is skipped
                                // and the server video stays in effect.
                                if (!TextUtils.isEmpty(videoCover)) {
                                    videoFilePaths.add(videoPath)
                                    picFilePaths.add(videoCover)
                                    files[keyVideo] = true
                                    files[keyVideoCover] = true
                                }
                                // Example: a local video with a cover plus only a back picture
                                // gives videoFilePaths [video], picFilePaths [cover, back] and
                                // three flags: video, cover and back.
                                if (!TextUtils.isEmpty(picPaths[0])) {
                                    picFilePaths.add(picPaths[0])
                                    files[keyFrontPicture] = true
                                }
                                if (!TextUtils.isEmpty(picPaths[1])) {
                                    picFilePaths.add(picPaths[1])
                                    files[keyBackPicture] = true
                                }

                                // Both lists can be empty when the only change was a video whose
                                // cover could not be built. In that case the dialog closes and a
                                // failure toast is shown.
                                if (!videoFilePaths.isEmpty() || !picFilePaths.isEmpty()) {
                                    uploadMedia(videoFilePaths, picFilePaths, files)
                                } else {
                                    getDialogManager().dismissDialog()
                                    ToastUtil.show("上传失败，请稍后重试")
                                }
                            }

                    }

                }
    }

    /**
     * Applies only when the server item has no size type. It falls back to the type last saved by
     * onSaveResult, and any stored value other than "1", "2" or "3" becomes "1".
     */
    private fun restoreSizeType () {
        if (itemInfo.size_type == null) {
            val sizeType =  CommonPreferences.getInstance().getString("pref_valuation_last_checked_rb_index", "1");
            if (sizeType == "1" || sizeType == "2" || sizeType == "3") {
                itemInfo.size_type = sizeType
            } else {
                itemInfo.size_type = "1"
            }
        }
    }

    /**
     * Runs once per successful detail load. It first shows the stored size type, then decides
     * whether the sizes may be changed and wires the number keyboards accordingly.
     */
    private fun initSizeView () {
        restoreSizeType()
        // Type "1" is length, width and height. Type "2" is inside diameter, outer diameter and
        // strip width. Type "3" is the single diameter. The radio button is checked here before
        // any change listener is attached, so restoring the type does not auto-open a keyboard.
        when(itemInfo.size_type){
            "1"-> {
                rb_length.isChecked = true
                ll_length_root.visibility = View.VISIBLE
                tv_length.text = itemInfo.length
                tv_width.text = itemInfo.width
                tv_height.text = itemInfo.height
            }
            "2"-> {
                rb_in_out.isChecked = true
                ll_in_out_root.visibility = View.VISIBLE
                tv_neijing.text = itemInfo.inside_diameter
                tv_waijing.text = itemInfo.outer_diameter
                tv_tiaokuan.text = itemInfo.strip_width
            }
            "3"-> {
                rb_diameter.isChecked = true
                fl_diameter_root.visibility = View.VISIBLE
                tv_diameter.text = itemInfo.diameter
            }
        }

        var lengthTypeEnable = true
        var inoutTypeEnable = true
        var diameterTypeEnable = true

        // 尺寸由其他人填写时不可修改
        if (itemInfo.size_insert_by != null) {
            val uid = AuthCoreImpl.getInstance().uid
            if (itemInfo.size_insert_by != uid) {
                fl_choise.visibility = View.GONE
                tv_size_title.text = "尺寸规格"
                return
            }
        }

        // With a definite spec, the type cannot be switched. Only the keyboard for the stored type
        // is wired below, and the other groups stay inert.
        if (itemInfo.definite_spec == true) {
            fl_choise.visibility = View.GONE
            tv_size_title.text = "尺寸规格"
            lengthTypeEnable = (itemInfo.size_type == "1")
            inoutTypeEnable = (itemInfo.size_type == "2")
            diameterTypeEnable = (itemInfo.size_type == "3")
        } else {
            // Switching type records it in itemInfo. If any field of the new group is blank, the
            // group's first field is clicked programmatically, which opens the keyboard installed
            // by setKeyboardWithDot.
            rb_length.setOnCheckedChangeListener { compoundButton, b ->
                ll_length_root.visibility = if (b) View.VISIBLE else View.GONE
                if (b) {
                    itemInfo.size_type = "1"
                    if (isSizeGroupEmpty(0)) {
                        fl_length.performClick()
                    }
                    // Commit is enabled when the newly selected group has at least one value, or
                    // when isMediaEditable reports that the user already has media on the item.
                    tv_commit.isEnabled = !isSizeEmpty(0) || !isMediaEditable()
                }

            }

            rb_in_out.setOnCheckedChangeListener { compoundButton, b ->
                ll_in_out_root.visibility = if (b) View.VISIBLE else View.GONE
                if (b) {
                    itemInfo.size_type = "2"
                    if (isSizeGroupEmpty(1)) {
                        fl_neijing.performClick()
                    }
                    tv_commit.isEnabled = !isSizeEmpty(1) || !isMediaEditable()
                }
            }

            rb_diameter.setOnCheckedChangeListener { compoundButton, b ->
                fl_diameter_root.visibility = if (b) View.VISIBLE else View.GONE
                if (b) {
                    itemInfo.size_type = "3"
                    if (isSizeGroupEmpty(2)) {
                        fl_diameter_root.performClick()
                    }
                    tv_commit.isEnabled = !isSizeEmpty(2) || !isMediaEditable()
                }
            }

        }

        // Sets the initial commit state for the restored type before any keyboard input arrives.
        updateCommitButton()

        // 尺寸程序约束
        if (lengthTypeEnable) {
            val views = arrayListOf<View>(fl_length, fl_width, fl_height)
            val lengthViews = arrayListOf<TextView>(tv_length, tv_width, tv_height)
            // In each keyboard callback, a parsed value of 0.0 clears the field and stores null.
            // Any other value is shown and stored as Double.toString, so an input of 12 becomes
            // "12.0". The commit button is refreshed only at the last position, because confirm
            // reports every position in order.
            setKeyboardWithDot(views, lengthViews, LengthSizeInputs(this), { position, textView, value ->
                var strValue: String? = null
                if (value == 0.0) {
                    textView.text = ""
                } else {
                    textView.text = value.toString()
                    strValue = value.toString()
                }
                when (position) {
                    0 -> {itemInfo.length = strValue}
                    1 -> {itemInfo.width = strValue}
                    2 -> {itemInfo.height = strValue; updateCommitButton()}
                }

            })
        }

        // Same pattern as the length group, with positions 0 to 2 mapped to inside_diameter,
        // outer_diameter and strip_width.
        if (inoutTypeEnable) {
            val views = arrayListOf<View>(fl_neijing, fl_waijing, fl_tiaokuan)
            val lengthViews = arrayListOf<TextView>(tv_neijing, tv_waijing, tv_tiaokuan)
            setKeyboardWithDot(views, lengthViews, InOutSizeInputs(this), { position, textView, value ->
                var strValue: String? = null
                if (value == 0.0) {
                    textView.text = ""
                } else {
                    textView.text = value.toString()
                    strValue = value.toString()
                }
                when (position) {
                    0 -> {itemInfo.inside_diameter = strValue}
                    1 -> {itemInfo.outer_diameter = strValue}
                    2 -> {itemInfo.strip_width = strValue; updateCommitButton()}
                }
            })
        }
        // The diameter group has a single field, so position 0 both stores the value and refreshes
        // the commit button.
        if (diameterTypeEnable) {
            val views = arrayListOf<View>(fl_diameter_root)
            val lengthViews = arrayListOf<TextView>(tv_diameter)
            setKeyboardWithDot(views, lengthViews, DiameterSizeInputs(this), {position, textView, value ->
                var strValue: String? = null
                if (value == 0.0) {
                    textView.text = ""
                } else {
                    textView.text = value.toString()
                    strValue = value.toString()
                }
                when (position) {
                    0 -> {itemInfo.diameter = strValue; updateCommitButton()}
                }
            })
        }
    }

    /**
     * Each container at index i opens the popup with its input list rebuilt from the provider and
     * entry i focused. On confirm, texts[i] is parsed and passed with textViewList[i] to the
     * callback for every text view, so the popup must return at least as many texts as there are
     * views.
     */
    private fun setKeyboardWithDot(
            cointainerList: ArrayList<View>,
            textViewList: ArrayList<TextView>,
            getInfoList: () -> ArrayList<InputInfo>,
            callback: (position: Int, textView: TextView, value: Double) -> Unit
            ) {
        cointainerList.forEachIndexed { index, view ->
            view.onClick {
                val data = getInfoList()
                data[index].isRequstFocus = true
                val component = NumberKeyBoardPopupComponent.newInstance(data)
                component.confirmListener = object: ConfirmListener{
                    override fun confirm(texts: List<String>) {
                        for (i in 0 until textViewList.size) {
                            val value = NumberParser.parseDouble(texts[i])
                            callback(i, textViewList[i], value)
                        }
                    }
                }
                component.show(fragmentManager!!, "")
            }
        }
    }

    /**
     * Without an argument, isSizeEmpty checks the group of the currently checked radio button.
     */
    private fun updateCommitButton() {
            tv_commit.isEnabled = !isSizeEmpty() || !isMediaEditable()
    }

    /**
     * A null detail keeps the placeholder itemInfo, which holds only code and product type, and
     * still reveals the content. product_type is overwritten with the argument value, so later
     * valueOf calls use the caller's type.
     */
    override fun onRequestDetailSuccess(valuationItemInfo: ValuationItemInfo?) {
        if (valuationItemInfo != null) {
             itemInfo = valuationItemInfo
            itemInfo.product_type = productType
        }
        rl_content.visibility = View.VISIBLE
        progress_bar.visibility = View.GONE
        no_network.visibility = View.GONE
        tv_order.text = itemInfo.order_seq?:""
        updateOrderState()

        updatePictureSection()

        //添加主推视频显示
        val displayCover = if (TextUtils.isEmpty(itemInfo.video_cover)
                && !TextUtils.isEmpty(itemInfo.video)) {
           itemInfo.video
        } else itemInfo.video_cover
        // An existing local video file takes precedence over server data. A local path whose file
        // is gone falls back to the server video or to the add button.
        if(!TextUtils.isEmpty(videoPath)  && CommonFileUtils.exists(videoPath)){
            updateLocalVideoView()
        } else if (TextUtils.isEmpty(displayCover)) {
            ll_add_video.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(displayCover)){
           showVideoInfo(itemInfo, displayCover)
        }

        //添加图片显示
        showPictures()

        initSizeView()
    }

    /**
     * Each side is resolved independently: an existing local file first, then the server URL,
     * otherwise the add button is shown. A local path whose file no longer exists falls back to
     * the server picture.
     */
    private fun showPictures () {
        if(!TextUtils.isEmpty(picPaths[0]) && CommonFileUtils.exists(picPaths[0])){
            GlideUtils.withFragmentActivity(activity!!).load(picPaths[0])
                    .placeholder(R.drawable.ic_image_default)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(6.0f), 0))
                    .into(iv_pic_cover_front)
            ll_add_pic_front.visibility = View.GONE
        } else if (!TextUtils.isEmpty(itemInfo.front_picture)){
            GlideUtils.withFragmentActivity(activity!!).load(itemInfo.front_picture)
                    .placeholder(R.drawable.ic_image_default)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(6.0f), 0))
                    .into(iv_pic_cover_front)
            ll_add_pic_front.visibility = View.GONE
        } else {
            ll_add_pic_front.visibility = View.VISIBLE
        }

        if(!TextUtils.isEmpty(picPaths[1]) && CommonFileUtils.exists(picPaths[1])){
            GlideUtils.withFragmentActivity(activity!!).load(picPaths[1])
                    .placeholder(R.drawable.ic_image_default)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(6.0f), 0))
                    .into(iv_pic_cover_back)
            ll_add_pic_back.visibility = View.GONE
        } else if (!TextUtils.isEmpty(itemInfo.back_picture)){
            GlideUtils.withFragmentActivity(activity!!).load(itemInfo.back_picture)
                    .placeholder(R.drawable.ic_image_default)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(6.0f), 0))
                    .into(iv_pic_cover_back)
            ll_add_pic_back.visibility = View.GONE
        } else {
            ll_add_pic_back.visibility = View.VISIBLE
        }
    }

    /**
     * The picture row is shown only for NEPHRITE. JADEITE and every other type hide it, comparing
     * against the enum constant names.
     */
    private fun updatePictureSection() {
        when(itemInfo.product_type) {
            ProductType.JADEITE.toString() -> {
                ll_picture.visibility = View.GONE
                line_bottom.visibility = View.GONE
            }
            ProductType.NEPHRITE.toString() -> {
                ll_picture.visibility = View.VISIBLE
                line_bottom.visibility = View.VISIBLE
            }
            else -> {
                ll_picture.visibility = View.GONE
                line_bottom.visibility = View.GONE
            }
        }
    }

    /**
     * Tapping the error view hides it and repeats the request with the same code. The click
     * listener is re-set on every failure.
     */
    override fun onRequestDetailFail(message: String?) {
        tv_msg.text = "网络异常"
        no_network.visibility = View.VISIBLE
        progress_bar.visibility = View.GONE
        rl_content.visibility = View.GONE
        no_network.onClick {
            progress_bar.visibility = View.VISIBLE
            no_network.visibility = View.GONE
            presenter.fetchDetail(itemInfo.code!!)
        }
        ToastUtil.show(if (TextUtils.isEmpty(message)) "查询失败" else message!!)
    }

    /**
     * Shows the local video's thumbnail, then reads its duration on the main dispatcher.
     * onVideoEvent passes true so the read waits 300 ms; the detail load passes nothing, so the
     * read has no delay.
     */
    private fun updateLocalVideoView(isLoadDuration:Boolean = false){
        if(!TextUtils.isEmpty(videoPath) && CommonFileUtils.exists(videoPath)) {
            ll_add_video.visibility = View.GONE
            GlideUtils.withFragmentActivity(activity!!).load(videoPath)
                .placeholder(R.drawable.ic_image_default)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(6.0f), 0))
                .into(iv_cover)

            val delay:Long = if (isLoadDuration) {
                300
            } else{
                0
            }

            //延迟后读取并显示视频时长
            GlobalScope.launch(Dispatchers.Main) {
                delay(delay)
                // The coroutine is not tied to the fragment, so it stops here if the view has been
                // destroyed during the delay.
                if (view == null) return@launch
                val duration: Long = MediaUtils.getMediaDuration(videoPath)
                                tv_duration.visibility = View.VISIBLE
                                tv_duration.text = TimeFormatter.formatDuration(duration)
                                // The locally measured duration replaces the server value and is
                                // sent by both save paths.
                                itemInfo.video_duration = duration
            }
        }
    }

    /**
     * A missing server duration is shown as 0. The cover is loaded only when non-empty, so the add
     * button stays as it was otherwise.
     */
    private fun showVideoInfo(item :ValuationItemInfo, cover: String?){
        tv_duration.visibility = View.VISIBLE
        tv_duration.text = TimeFormatter.formatDuration(item.video_duration?: 0)
        if(!TextUtils.isEmpty(cover)){
            ll_add_video.visibility = View.GONE
            GlideUtils.withFragmentActivity(activity!!).load(cover)
                .placeholder(R.drawable.ic_image_default)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(6.0f), 0))
                    .into(iv_cover)
        }
    }

    /**
     * Saves the first frame of the local video as a PNG named videoCover plus the current
     * millisecond time under the cache's image folder. It returns an empty string when the file
     * was not written, which makes commit skip the video upload.
     */
    private fun buildVideoCover(): String {
        val bitmap = MediaUtils.getVideoFirstFrame(videoPath)
        var path = BasicConfig.getInstance().cacheDir.toString()
        val folder = path + File.separator + "image"
        val name = "videoCover" + System.currentTimeMillis() + ".png"
        path = "$folder${File.separator}$name" //最终存放出图片的路径
        BitmapUtils.saveBitmap(bitmap, path)
        if (!CommonFileUtils.isFileExists(path)) {
            path = ""
        }
        return path
    }

    /**
     * Once an order number is shown, both scan entry points are disabled. An empty order text
     * enables them again.
     */
    fun updateOrderState() {
        if(TextUtils.isEmpty(tv_order.text)){
            tv_order.isEnabled = true
        }else{
            tv_order.isEnabled = false
        }
        if(TextUtils.isEmpty(tv_order.text)){
            iv_scan.isEnabled = true
        }else{
            iv_scan.isEnabled = false
        }
    }

    /**
     * Returns false as soon as any slot has a local file, or a server file inserted by the current
     * uid. It returns true only when no media belongs to the user. For example, a front picture
     * inserted by another uid with nothing else gives true, so commit then depends on sizes alone.
     */
    private fun isMediaEditable(): Boolean {
        val uid = AuthCoreImpl.getInstance().uid

        val picFrontWarning = if (!TextUtils.isEmpty(picPaths[0])) true
                else !TextUtils.isEmpty(itemInfo.front_picture) && uid == itemInfo.picture_insert_by

        if (picFrontWarning) {
            return false
        }

        val picBackWarning = if (!TextUtils.isEmpty(picPaths[1])) true
                else !TextUtils.isEmpty(itemInfo.back_picture) && uid == itemInfo.picture_insert_by

        if (picBackWarning) {
            return false
        }

        val videoWarning = if (!TextUtils.isEmpty(videoPath)) true
                else !TextUtils.isEmpty(itemInfo.video) && uid == itemInfo.video_insert_by

        if (videoWarning) {
            return false
        }
        return true
    }

    /**
     * Sizes owned by another user count as empty, so they never enable commit. Group 0, 1 and 2
     * correspond to size types "1", "2" and "3". Without a parameter, the group comes from the
     * radio buttons, with diameter as the fallback when neither other button is checked. A group
     * is empty only when all of its fields are blank.
     */
    private fun isSizeEmpty(sizeTypeParam: Int? = null): Boolean {
        if (itemInfo.size_insert_by != null) {
            val uid = AuthCoreImpl.getInstance().uid
            if (itemInfo.size_insert_by != uid) {
                return true
            }
        }


        var isEmpty = false
        var itemSizeType = sizeTypeParam
        if (itemSizeType == null) {
            if(rb_length.isChecked) {
                itemSizeType = 0
            } else if (rb_in_out.isChecked) {
                itemSizeType = 1
            } else {
                itemSizeType = 2
            }
        }
        if (itemSizeType == 0) {
            isEmpty = tv_length.text.isNullOrEmpty()
                    && tv_width.text.isNullOrEmpty()
                    && tv_height.text.isNullOrEmpty()
        } else if (itemSizeType == 1){
            isEmpty = tv_neijing.text.isNullOrEmpty()
                    && tv_waijing.text.isNullOrEmpty()
                    && tv_tiaokuan.text.isNullOrEmpty()
        } else if (itemSizeType == 2){
            isEmpty = tv_diameter.text.isNullOrEmpty()
        }
        return isEmpty
    }

    /**
     * Unlike isSizeEmpty, a group counts as empty here when any one of its fields is blank. An
     * unknown group number returns false.
     */
    private fun isSizeGroupEmpty(sizeGroup: Int): Boolean {
        var isEmpty = false
        when(sizeGroup) {
            0->{
                isEmpty = (tv_length.text.isNullOrEmpty()
                        || tv_width.text.isNullOrEmpty()
                        || tv_height.text.isNullOrEmpty())
            }
            1->{
                isEmpty = (tv_neijing.text.isNullOrEmpty()
                        || tv_waijing.text.isNullOrEmpty()
                        || tv_tiaokuan.text.isNullOrEmpty())
            }
            2->{
                isEmpty = tv_diameter.text.isNullOrEmpty()
            }
        }
        return isEmpty
    }

    /**
     * needRestSizeData is reset on every call and set only below. Sizes owned by another user pass
     * without checks.
     */
    private fun validateSize(): Boolean {
        var isSizeValid = false

        itemInfo.needRestSizeData = false

        if (itemInfo.size_insert_by != null) {
            val uid = AuthCoreImpl.getInstance().uid
            if (itemInfo.size_insert_by != uid) {
                return true
            }
        }

        // Presence here counts local or server media regardless of who inserted it, unlike
        // isMediaEditable.
        val picFrontWarning = !TextUtils.isEmpty(picPaths[0]) || !TextUtils.isEmpty(itemInfo.front_picture)
        val picBackWarning = !TextUtils.isEmpty(picPaths[1]) || !TextUtils.isEmpty(itemInfo.back_picture)
        val videoWarning = !TextUtils.isEmpty(videoPath) || !TextUtils.isEmpty(itemInfo.video)

        // With no media at all, the checked group must be completely filled.
        if(!picFrontWarning && !picBackWarning && !videoWarning ) {
            if(rb_length.isChecked) {
                isSizeValid = !tv_length.text.isNullOrEmpty()
                        && !tv_width.text.isNullOrEmpty() &&
                        !tv_height.text.isNullOrEmpty()
            } else if (rb_in_out.isChecked) {
                isSizeValid = !tv_neijing.text.isNullOrEmpty() &&
                        !tv_waijing.text.isNullOrEmpty() &&
                        !tv_tiaokuan.text.isNullOrEmpty()
            } else {
                isSizeValid = !tv_diameter.text.isNullOrEmpty()
            }
        } else {
            // 已有图片或视频时，尺寸可全部不填或全部填写
            if(rb_length.isChecked) {
                val isLengthEmpty = tv_length.text.isNullOrEmpty()
                        && tv_width.text.isNullOrEmpty()
                        && tv_height.text.isNullOrEmpty()
                val isLengthValid = !tv_length.text.isNullOrEmpty()
                        && !tv_width.text.isNullOrEmpty()
                        && !tv_height.text.isNullOrEmpty()
                isSizeValid = isLengthEmpty || isLengthValid
                if (isLengthEmpty) {
                    itemInfo.needRestSizeData = true
                }
            } else if (rb_in_out.isChecked) {
                val isInOutEmpty =  tv_neijing.text.isNullOrEmpty() &&
                        tv_waijing.text.isNullOrEmpty() &&
                        tv_tiaokuan.text.isNullOrEmpty()
                val isInOutValid = !tv_neijing.text.isNullOrEmpty() &&
                        !tv_waijing.text.isNullOrEmpty() &&
                        !tv_tiaokuan.text.isNullOrEmpty()
                isSizeValid = isInOutEmpty || isInOutValid
                if (isInOutEmpty) {
                    itemInfo.needRestSizeData = true
                }
            } else {
                // For diameter, a blank field marks needRestSizeData and a filled one is accepted,
                // so this branch always passes.
                val isDiameterEmpty = tv_diameter.text.isNullOrEmpty()
                if (isDiameterEmpty) {
                    itemInfo.needRestSizeData = true
                }
                isSizeValid = true
            }

        }
        if(!isSizeValid) {
            ToastUtil.show("请将尺寸填写完整")
        }
        return isSizeValid
    }

    /**
     * Size is checked first and shows its own toast. For a new entry, only local pictures count,
     * and exactly one side present is rejected with a toast naming the missing side. In edit mode,
     * server pictures count as present too. Both sides or neither side always passes.
     */
    private fun validateForm(): Boolean {
        if (!validateSize()) {
            return false
        }
        if(!isEdit) {
            if (TextUtils.isEmpty(picPaths[0]) && !TextUtils.isEmpty(picPaths[1])) {
                ToastUtil.show("请添加正面照")
                return false
            } else if(!TextUtils.isEmpty(picPaths[0]) && TextUtils.isEmpty(picPaths[1])){
                ToastUtil.show("请添加反面照")
                return false
            }
        } else {
            val front = !TextUtils.isEmpty(picPaths[0]) || !TextUtils.isEmpty(itemInfo.front_picture)
            val back = !TextUtils.isEmpty(picPaths[1]) || !TextUtils.isEmpty(itemInfo.back_picture)
            if (front && !back) {
                ToastUtil.show("请添加反面照")
                return false
            } else if (!front && back) {
                ToastUtil.show("请添加正面照")
                return false
            }
        }
        return true
    }

    /**
     *  表单信息上传到服务器
     *
     */
    private fun uploadMedia(videoFilePaths: List<String>?,
                            picFilePaths: List<String>?,
                            files: HashMap<String, Boolean>) {
        // Videos get indexes 0 upward, and pictures continue after the video count. For example, a
        // video, its cover and a front picture get indexes 0, 1 and 2. indexOf returns the first
        // match, so two equal paths in one list share an index.
        val mediaInfos = ArrayList<MediaInfo>()
        if (videoFilePaths != null) {
            for (path in videoFilePaths) {
                val info = MediaInfo()
                info.mediaType = "video"
                info.url = path
                info.index = videoFilePaths.indexOf(path)
                mediaInfos.add(info)
            }
        }
        if (picFilePaths != null) {
            for (path in picFilePaths) {
                val info = MediaInfo()
                info.mediaType = "image"
                info.url = path
                info.index = picFilePaths.indexOf(path) + (videoFilePaths?.size ?: 0)
                mediaInfos.add(info)
            }
        }

        ic_play.visibility = View.GONE
        progress.visibility = View.VISIBLE
                // The play icon is swapped for the progress indicator while processMediaList runs,
                // and both handlers swap them back.
                UploadPicAndVideoUtils.processMediaList(mediaInfos)
                        .`as`(bindToLifecycle<ArrayList<MediaInfo>>())
                        .subscribe( fun(mediaInfos2: ArrayList<MediaInfo>) {
                            progress.visibility = View.GONE
                            ic_play.visibility = View.VISIBLE
                            // The save runs only when the number of results equals the number of
                            // flagged slots.
                            if (!mediaInfos2.isEmpty() && mediaInfos2.size == files.size) {
                                for (mediaInfo in mediaInfos2) {
                                    LogHelper.logVerbose(TAG, "==uploadLocalPicsAndVideos url==" + mediaInfo.url)
                                }

                                val order = if (tv_order?.text != null) tv_order?.text.toString() else ""

                                // Results are read by position in the order the lists were built.
                                // Each flagged slot takes the next entry, and unflagged slots keep
                                // the server value. For a video plus back picture, the results are
                                // video = [0], cover = [1] and back = [2].
                                var total = 0
                                val videoPath = if (files[keyVideo] == true) mediaInfos2[total++].url else itemInfo.video?:""
                                val videoCover = if (files[keyVideoCover] == true) mediaInfos2[total++].url else itemInfo.video_cover?:""
                                val frontPicture = if (files[keyFrontPicture] == true) mediaInfos2[total++].url else itemInfo.front_picture?:""
                                // The back picture is always the last possible slot, so the
                                // counter is not advanced here.
                                val backPicture = if (files[keyBackPicture] == true) mediaInfos2[total].url else itemInfo.back_picture?:""


                                getDialogManager().showPayingDialog("提交中")
                                presenter.saveValuation(itemInfo.code!!,
                                        order,
                                        videoPath,
                                        videoCover,
                                        itemInfo.video_duration?:0,
                                        frontPicture,
                                        backPicture,
                                        ProductType.valueOf(itemInfo.product_type!!),
                                        itemInfo.size_type,
                                        itemInfo.length,
                                        itemInfo.width,
                                        itemInfo.height,
                                        itemInfo.inside_diameter,
                                        itemInfo.outer_diameter,
                                        itemInfo.strip_width,
                                        itemInfo.diameter,
                                        itemInfo.needRestSizeData
                                )

                            }
                        }, fun(throwable: Throwable) {
                            // On upload failure, the dialog closes, the icons are restored and a
                            // retry toast is shown. Nothing is saved.
                            LogHelper.logInfo(TAG, "=====bs2 error====:" + throwable)
                            getDialogManager().dismissDialog()
                            progress.visibility = View.GONE
                            ic_play.visibility = View.VISIBLE
                            ToastUtil.show("上传失败，请稍后重试")
                        })

    }


    /**
     * The first value is the front picture path and the second is the back.
     */
    class PicturePairEvent(val picPair: Pair<String, String>){}

    @BusEvent
    fun onPicturesEvent(event: PicturePairEvent) {
        if(!TextUtils.isEmpty(event.picPair.first))
            picPaths[0] = event.picPair.first
        if(!TextUtils.isEmpty(event.picPair.second))
            picPaths[1] = event.picPair.second
        showPictures()
        tv_commit.isEnabled = true
    }

    class VideoPathEvent(val filePath: String?){}

    @BusEvent
    fun onVideoEvent(event: VideoPathEvent) {
        if(!TextUtils.isEmpty(event.filePath)) {
            videoPath = event.filePath!!
            updateLocalVideoView(true)
        }
        tv_commit.isEnabled = true
    }


    class OrderSeqEvent(val order: String){}

    @BusEvent
    fun onOrderSeqEvent(event: OrderSeqEvent) {
        tv_order.text = event.order
       updateOrderState()
    }

    /**
     * Posted on RxBus after an edit or supplement save succeeds.
     */
    class ValuationUpdatedEvent{}

    /**
     * The progress dialog is closed in every case. New entries switch to the success tip in place.
     * Edits and supplements post ValuationUpdatedEvent and close the activity. The size type is
     * remembered only on success.
     */
    override fun onSaveResult(isSuccess: Boolean, message: String?) {
        getDialogManager().dismissDialog()
        if (isSuccess) {
            if (isEdit || isSupplement) {
               RxBus.getInstance().post(ValuationUpdatedEvent())
                activity?.finish()
            } else {
                ll_success_tip.visibility = View.VISIBLE
                ll_success_bottom.visibility = View.VISIBLE
                ll_content.visibility= View.GONE
                title_bar.setTitle("${getLabel(ProductType.valueOf(productType))}信息采集")
            }
            // This value is what restoreSizeType reads the next time an item arrives without a
            // size type.
            CommonPreferences.getInstance().putString("pref_valuation_last_checked_rb_index", itemInfo.size_type?:"1");
        } else {
            var errMessage = message
            // An empty server message is replaced by a generic failure text.
            if (TextUtils.isEmpty(errMessage)) {
                errMessage = "提交失败"
            }
            ToastUtil.show(errMessage)
        }
    }

    companion object {
       val TAG: String = "ValuationConfirmFragment"

        /**
         * Keys of the slot map built on commit. uploadMedia checks them to decide which results
         * replace server values.
         */
        val keyVideo = "key_video"
        val keyVideoCover = "key_video_cover"
        val keyFrontPicture = "key_front_picture"
        val keyBackPicture = "key_back_picture"
        /**
         * Exposed through maxSize.
         */
        val maxValue = 100000.0

        fun maxSize() = maxValue
    }
}
