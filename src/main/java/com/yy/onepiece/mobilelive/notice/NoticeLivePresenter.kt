/*
 * Drives the screen that creates or edits a live-stream notice by filling a shared
 * CreateNoticeViewModel from stored preferences, the photo picker and a day or date selector, then
 * checking the form and sending it to PreLiveCoreImpl. On attach it restores the last saved cover,
 * and handleArguments then decides whether an existing notice is fetched and bound over the form.
 * On submit, a cover that is not an http URL is uploaded through OssService first, and the
 * returned URL is what gets saved. After a successful save the view receives the saved bean to
 * share.
 */
package com.yy.onepiece.mobilelive.notice

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.oss.OssService
import com.cynelix.core.prelive.LiveNoticeBean
import com.cynelix.core.prelive.PreLiveCoreImpl
import com.cynelix.core.util.DateFormatter
import com.yalantis.ucrop.UCrop
import com.yy.common.util.prefs.KeyedPreferences
import com.yy.onepiece.album.PhotoPicker
import com.yy.onepiece.album.event.AlbumAndCameraSelectListener
import com.yy.onepiece.album.event.PhotoPickListener
import com.yy.onepiece.base.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.Date
import java.util.concurrent.TimeUnit

class NoticeLivePresenter : BasePresenter<INoticeLiveView>(), AlbumAndCameraSelectListener, PhotoPickListener {

    /**
     * Set only from the arguments bundle; when true, the current user's existing notice is
     * fetched.
     */
    private var isEdit = false
    /**
     * Zero until bindNotice copies a loaded notice's id; every saved bean carries it, and zero
     * versus non-zero picks the success toast.
     */
    var liveNoticeId = 0L
        private set
    val viewModel: CreateNoticeViewModel = CreateNoticeViewModel()
    var comeFromEntrance: Int = 1
        private set

    override fun attachView(iNoticeLiveView: INoticeLiveView?) {
        super.attachView(iNoticeLiveView)
        // The cover restored here stays in place unless bindNotice later replaces it with the
        // loaded notice's cover.
        loadLastCover()
    }

    fun handleArguments(argument: Bundle?) {
        if (argument != null) {
            isEdit = argument.getBoolean("IS_EDIT", false)
            comeFromEntrance = argument.getInt("COME_FROM_ENTRANCE", 1)
        }
        // With no bundle, isEdit stays false, so nothing is fetched and only the restored cover is
        // prefilled.
        if (isEdit) {
            getView()?.showLoading()
            loadLiveNotice()
        }
    }

    @SuppressLint("CheckResult")
    private fun loadLiveNotice() {
        PreLiveCoreImpl.getInstance().getLiveNotice(AuthCoreImpl.getInstance().uid)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<LiveNoticeBean>())
                .subscribe(Consumer {
                    // Loading is dismissed on both success and error, and a failed fetch is
                    // otherwise ignored.
                    getView()?.dimissLoadling()
                    bindNotice(it)
                }, Consumer {
                    getView()?.dimissLoadling()
                })
    }

    private fun bindNotice(noticeLiveBean: LiveNoticeBean) {
        liveNoticeId = noticeLiveBean.id
        viewModel.liveCover.value = noticeLiveBean.cover
        viewModel.description.value = noticeLiveBean.description
        viewModel.timeCheckEnabled.value = noticeLiveBean.showLiveTime != 0
        // repeatEnabled must be set before the date below, because toRepeatStorage reads it to
        // choose the conversion.
        viewModel.repeatEnabled.value = noticeLiveBean.type == 2
        viewModel.date.value = toRepeatStorage(noticeLiveBean.liveDate)
        viewModel.pickedTime.value = noticeLiveBean.liveTime
    }

    /**
     * Converts a stored date to display form only when repeat is on; when repeat is off or still
     * null, the string is returned unchanged.
     */
    fun toRepeatDisplay(date: String) = viewModel.repeatEnabled.value?.let {
        if (it) ShareNoticeLiveActivity.formatRepeatDays(date) else date
    } ?: date

    /**
     * Inverse of toRepeatDisplay: it converts display text to storage form only when repeat is on.
     */
    fun toRepeatStorage(date: String) = viewModel.repeatEnabled.value?.let {
        if (it) ShareNoticeLiveActivity.formatWeekdays(date) else date
    } ?: date

    private fun loadLastCover() {
        // The preferences are scoped by uid, and the key is prefixed with userId.
        val cover = KeyedPreferences.getInstance(AuthCoreImpl.getInstance().uid).getString(AuthCoreImpl.getInstance().userId.toString() + "last_live_cover_url", "")
        cover?.let {
            if (it.isNotEmpty()) {
                viewModel.liveCover.value = it
            }
        }
    }

    fun pickCover(activity: FragmentActivity) {
        val options = UCrop.Options().apply {
            // The crop is locked to 11:10, and the 704×640 cap keeps the same ratio because
            // 704/640 = 1.1.
            withAspectRatio(11f, 10f)
            setFreeStyleCropEnabled(false)
            withMaxResultSize(704, 640)
        }
        PhotoPicker.builder()
                .setSelectedLimit(1)
                .setCropEnabled(true)
                .setCropOptions(options)
                .setPickListener(this)
                .setSelectListener(this)
                .showPickerDialog(activity)
    }

    fun toggleRepeat(repeat: Boolean) {
        // The argument counts only while repeatEnabled is null; for example, null with
        // repeat=false gives true. The date is cleared because one-off and repeat dates use
        // different formats.
        val isRepeat = viewModel.repeatEnabled.value ?: repeat
        viewModel.repeatEnabled.value = !isRepeat
        viewModel.date.value = ""
    }

    fun getRepeatLabel(isRepeat: Boolean?) = if (isRepeat ?: true)
        ""
    else
        ""

    fun showSettingSelector() {
        // Null counts as repeat; the selector gets type 1 for repeat and 2 for a one-off date.
        val isRepeat = viewModel.repeatEnabled.value ?: true
        view?.let {
            NoticeSettingSelector.newInstance(if (!isRepeat) {
                2
            } else {
                1
            }, toRepeatDisplay(viewModel.date.value ?: "")).apply {
                setCallback(object : NoticeSettingSelector.IGetSelect {
                    override fun selectYear(longStamp: Long) {
                        val calenda = DateFormatter.getDateFormat("")
                        viewModel.date.value = calenda.format(Date(longStamp))
                    }

                    override fun selectDay(selectDay: List<NoticeDayItem>) {
                        // Joins the names with commas and no trailing separator, so items A, B and
                        // C give "A,B,C", which is then converted to storage form.
                        val builder = StringBuffer()
                        selectDay.forEachIndexed { index, noticeDayItem ->
                            builder.append(noticeDayItem.name)
                            if (index != selectDay.size - 1) {
                                builder.append(",")
                            }
                        }
                        builder.toString()
                        viewModel.date.value = toRepeatStorage(builder.toString())
                    }
                })
            }.show((it as FragmentActivity).supportFragmentManager, "")
        }
    }

    @SuppressLint("CheckResult")
    fun submitNotice(desc: String, showLiveTime: Boolean, selectTime: String) {
        // Without an attached view there is nowhere to report errors, so submission stops.
        if (getView() == null) {
            return
        }
        val cover = viewModel.liveCover.value ?: ""
        if (cover.isEmpty()) {
            getView()?.showToast("")
            return
        }
        if (desc.isEmpty()) {
            getView()?.showToast("")
            return
        }
        // The display form of the date is what is saved as liveDate.
        val dates = toRepeatDisplay(viewModel.date.value ?: "")
        // A date is required only when the live time is shown.
        if (showLiveTime && dates.isEmpty()) {
            getView()?.showToast("")
            return
        }
        getView()?.showLoading()
        // A remote cover is saved as is; a local file is uploaded first
        if (cover.startsWith("http")) {
            saveLiveNotice(cover, desc, showLiveTime, selectTime, dates)
            return
        } else {
            // The upload gives up after 10 seconds, and any failure shows its message and
            // dismisses loading.
            OssService.upload(cover)
                    .timeout(10000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle<String>())
                    .subscribe(Consumer { url ->
                        saveLiveNotice(url, desc, showLiveTime, selectTime, dates)
                    }, Consumer {
                        getView()?.showToast("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25" + it.message)
                        getView()?.dimissLoadling()
                    })
        }
    }

    @SuppressLint("CheckResult")
    private fun saveLiveNotice(url: String, content: String, selectTime: Boolean, liveTime: String, liveDate: String) {
        // A shown time saves type 2 for repeat or 1 otherwise, with showLiveTime 1; otherwise both
        // are 0 and the date and time are blank. bindNotice reads these back as type == 2 and
        // showLiveTime != 0.
        val params = if (selectTime) {
            val isRepeat = viewModel.repeatEnabled.value ?: true
            LiveNoticeBean(liveNoticeId, AuthCoreImpl.getInstance().uid, url, content, if (isRepeat)
                2
            else
                1, 1, liveDate, liveTime)
        } else {
            LiveNoticeBean(liveNoticeId, AuthCoreImpl.getInstance().uid, url, content, 0, 0, "", "")
        }
        PreLiveCoreImpl.getInstance()
                .createAndUpdateLiveLiveNotice(params)
                .`as`(bindToLifecycle<Pair<Int, String>>())
                .subscribe(Consumer {
                    getView()?.apply {
                        dimissLoadling()
                        showToast(if (liveNoticeId == 0L)
                            ""
                        else
                            "")
                        // The view gets the bean that was sent, not a server response.
                        toShareNoticeLive(params)
                    }
                }, Consumer {
                    getView()?.apply {
                        dimissLoadling()
                        showToast("" + it.message)
                    }
                })
    }

    override fun onPickCancel() {

    }

    /**
     * Only the first path is used, which matches the picker's limit of one.
     */
    override fun onPhotoPick(photoPaths: java.util.ArrayList<String>) {
        if (photoPaths.isNotEmpty()) {
            viewModel.liveCover.value = photoPaths[0]
        }
    }

    override fun onAlbumSelected() {
    }

    override fun onCameraSelected() {
    }
}
