/*
 * Screen for editing an existing FAQ passed in as the "problem_info" argument, reusing the shared
 * form of ImSettingFaqFragment. initViews fills the name, the content, both length hints and the
 * picture from that object, and closes the page when the object is absent. Saving validates the
 * form and uploads the picture only when MediaFilter does not report it as already uploaded. It
 * then asks the presenter to update the FAQ by its id and closes the page in the callback.
 */
package com.yy.onepiece.im.autoresponse

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cynelix.core.assistant.bean.MediaInfo
import com.cynelix.core.im.autoreply.ProblemInfo
import com.yy.common.richtext.media.MediaFilter
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.onepiece.R

/**
 * 编辑界面
 */
class ImSettingFaqEditFragment : ImSettingFaqFragment() {

    private var problemId: Long = -1
    private var problem: ProblemInfo? = null

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)

        val arguments = this.arguments!!
        // arguments!! throws when no arguments were given. A missing "problem_info" entry yields
        // null, and the page then finishes.
        problem = arguments.get("problem_info") as ProblemInfo?
        if (problem == null) {
            activity?.finish()
            return
        }
        // problemId is the key later passed to updateAutoRespFaq.
        problemId = problem!!.id

        //右上角是可点击状态
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar)
                .setRightEnabled(true)
        //显示文案
        requireView().findViewById<EditText>(R.id.etFaqName).setText(
                problem?.askMsg ?: "")
        // The hint shows the current length over a fixed 20, so a five-character question shows
        // 5/20. The content hint below uses 300 the same way.
        requireView().findViewById<TextView>(R.id.tvFaqNameNumHint).text = "${requireView().findViewById<EditText>(R.id.etFaqName).text.length}/${20}"
        requireView().findViewById<EditText>(R.id.etSettingFaqContent)
                .setText(problem?.replyMsg ?: "")
        requireView().findViewById<TextView>(R.id.tvFaqContentNumHint).text = "${requireView().findViewById<EditText>(R.id.etSettingFaqContent).text.length}/${300}"
        //显示图片
        if (!TextUtils.isEmpty(problem?.img)) {
            // The stored image replaces the first picture entry: an existing first item is removed
            // before the new MediaInfo is added. faqList and adapter must already be set by the
            // base class, or the !! calls throw.
            MediaInfo().run {
                url = problem?.img!!
                val mediaList = this@ImSettingFaqEditFragment.faqList!!
                //已有项时先移除第一项
                val haveAddItem = mediaList.size > 0
                if (haveAddItem) {
                    mediaList.removeAt(0)
                    this@ImSettingFaqEditFragment.adapter!!.notifyDataSetChanged()
                }
                mediaList.add(this)
                this@ImSettingFaqEditFragment.adapter!!.notifyDataSetChanged()
            }
        }

        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar)
                .setRightTextWithListener("保存", EditFaqClickListener(this))
    }

    private class EditFaqClickListener(private val fragment: ImSettingFaqEditFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val faqName = fragment.requireView().findViewById<EditText>(R.id.etFaqName).text
            val faqContent = fragment.requireView().findViewById<EditText>(R.id.etSettingFaqContent).text
            val faqPicture = fragment.getMediaUrl()

            if (!fragment.checkInput(faqName, faqContent, faqPicture)) {
                return
            }

            // There are three paths. No picture saves as is. A URL that MediaFilter reports as
            // uploaded saves without uploading. Anything else is uploaded first and saved with the
            // value the upload returns.
            if (TextUtils.isEmpty(faqPicture)) {
                saveFaq(fragment, faqName, faqContent, faqPicture)
            } else {
                if (MediaFilter.isUploaded(faqPicture)) {
                    //不需要上传图片
                    saveFaq(fragment, faqName, faqContent, faqPicture)
                } else {
                    //要上传图片了
                    getPresenter(fragment).uploadFaqPicture(faqPicture!!) {
                        saveFaq(fragment, faqName, faqContent, it)
                    }
                }
            }
        }
    }

    private fun updateFaq(faqName: Editable, faqContent: Editable?, faqPicture: String?) {
        // The update targets problemId, taken from the passed problem. Null content or a null
        // picture is sent as an empty string, and closePage runs only in the presenter's callback.
        getPresenter(this).updateAutoRespFaq(problemId, faqName.toString(), faqContent?.toString() ?: "", faqPicture
                ?: "") {
            closePage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun getPresenter(fragment: ImSettingFaqEditFragment): ImSettingFaqPresenter = fragment.presenter as ImSettingFaqPresenter
        private fun saveFaq(fragment: ImSettingFaqEditFragment, editable: Editable, editable1: Editable?, s: String?) {
            fragment.updateFaq(editable, editable1, s)
        }
    }
}
