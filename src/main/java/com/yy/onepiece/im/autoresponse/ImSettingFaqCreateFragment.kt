/*
 * Screen for creating a new FAQ under the id passed as the "id" argument, reusing the shared form
 * of ImSettingFaqFragment. Without that id the page closes at once. Saving validates the form and
 * uploads a chosen picture first. It then asks the presenter to create the FAQ and closes the page
 * in the presenter's callback.
 */
package com.yy.onepiece.im.autoresponse

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.statistic.EventStatisticReporter

/**
 * 创建FAQ
 */
class ImSettingFaqCreateFragment : ImSettingFaqFragment() {

    private var faqId: Long = -1

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)

        val arguments = this.arguments!!
        // -1 marks a missing id. arguments!! throws if the fragment was created with no arguments
        // at all.
        faqId = arguments.getLong("id", -1)
        if (faqId == -1L) {
            activity?.finish()
            return
        }

        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar)
                .setRightTextWithListener("保存", CreateFaqClickListener(this))

    }

    private class CreateFaqClickListener(private val fragment: ImSettingFaqCreateFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val faqName = fragment.requireView().findViewById<EditText>(R.id.etFaqName).text
            val faqContent = fragment.requireView().findViewById<EditText>(R.id.etSettingFaqContent).text
            val faqPicture = fragment.getMediaUrl()

            // Invalid input stops here, before any statistics report or upload.
            if (!fragment.checkInput(faqName, faqContent, faqPicture)) {
                return
            }

            EventStatisticReporter.reportKeyType("28")
            // An empty picture path skips the upload. Otherwise the FAQ is saved with the value
            // returned by the upload callback, not with the local path.
            if (TextUtils.isEmpty(faqPicture)) {
                saveFaq(fragment, faqName, faqContent, faqPicture)
            } else {
                //要上传图片了
                getPresenter(fragment).uploadFaqPicture(faqPicture!!) {
                    saveFaq(fragment, faqName, faqContent, it)
                }
            }
        }
    }

    private fun createFaq(faqName: Editable, faqContent: Editable?, faqPicture: String?) {
        // Null content or a null picture is sent as an empty string. The page closes only when the
        // presenter's callback runs.
        getPresenter(this).createAutoRespFaq(faqId, faqName.toString(), faqContent?.toString() ?: "", faqPicture
                ?: "") {
            closePage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        fun getPresenter(fragment: ImSettingFaqCreateFragment): ImSettingFaqPresenter = fragment.presenter as ImSettingFaqPresenter
        private fun saveFaq(fragment: ImSettingFaqCreateFragment, editable: Editable, editable1: Editable?, s: String?) {
            fragment.createFaq(editable, editable1, s)
        }
    }
}
