/*
 * Screen for entering an FAQ: a question of up to 20 characters, an answer of up to 300, and a
 * picture list shown through a MultiTypeAdapter. The title-bar save button is enabled only when
 * the question is non-empty and either the answer or a picture URL is present. updateSaveButton is
 * driven by both text watchers and by ImSettingFaqList's callback whenever a MediaInfo item is
 * added or removed. checkInput applies the same rule with toasts and adds a network check.
 * Subclasses can supply another presenter through createPresenterInternal.
 */
package com.yy.onepiece.im.autoresponse

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.assistant.bean.MediaInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.im.binder.CommonAddPicVb
import com.yy.onepiece.im.binder.ImSettingFaqPicVb
import com.yy.onepiece.personalcenter.bean.AddPicItem
import kotlinx.android.synthetic.main.fragment_setting_faq.*

open class ImSettingFaqFragment : BaseMvpFragment<BasePresenter<*>, ImSettingFaqView>(), ImSettingFaqView {

  // The same instance is the adapter's item list, so mutating it changes what the adapter renders.
  var faqList: ImSettingFaqList? = null
    get() = field
    private set

  var adapter: MultiTypeAdapter? = null
    get() = field
    private set


  override fun createPresenter(): BasePresenter<*> = createPresenterInternal()

  // Open hook so subclasses can return a different presenter.
  protected open fun createPresenterInternal() = ImSettingFaqPresenter()

  override fun onCreateContentView(
      inflater: LayoutInflater?,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? = inflater!!.inflate(R.layout.fragment_setting_faq, container, false)


  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun initViews(view: View?, savedInstanceState: Bundle?) {
    super.initViews(view, savedInstanceState)
    // Without arguments the host activity is finished and all setup below is skipped.
    if (arguments == null) {
      activity?.finish()
      return
    }

    // the save button state depends on whether a picture is in the list
    faqList = ImSettingFaqList { updateSaveButton() }
    adapter = MultiTypeAdapter()
    // AddPicItem rows use the add-picture binder and MediaInfo rows the picture binder.
    adapter!!.register(AddPicItem::class.java, CommonAddPicVb(1))
    adapter!!.register(MediaInfo::class.java, ImSettingFaqPicVb())
    adapter!!.setItems(faqList!!)
    // AddPicItem is not a MediaInfo, so this add does not trigger the save-button callback.
    faqList!!.add(AddPicItem("图片"))

    rvSettingFaqPic.layoutManager = LinearLayoutManager(activity!!)
    rvSettingFaqPic.adapter = adapter

    title_bar.setTitle("设置常见问题")
    title_bar.setRightText("保存")
    // Disabled until a text watcher calls updateSaveButton.
    title_bar.setRightEnabled(false)
    title_bar.setLeftBtnWithListener(R.drawable.ico_return_nor, View.OnClickListener {
      closePage()
    })

    val tv = tvFaqNameNumHint as TextView
    val edit = etFaqName as EditText
    val size = edit.text.length
    tv.text = "${size}/${20}"
    etFaqName.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        val len = charSequence.length
        // Example: pasting 25 characters keeps the first 20, puts the cursor at the end and shows
        // a tip; the setText re-enters this watcher with length 20, which takes the normal path.
        if (len > 20) {
          etFaqName.setText(charSequence.toString().substring(0, 20))
          etFaqName.setSelection(20)
          ToastUtil.showTip(String.format("最多输入%s个字", 20))
          tvFaqNameNumHint.text = "20/20"
          return
        }
        tvFaqNameNumHint.text = "${len}/20"
      }

      override fun afterTextChanged(editable: Editable) {
        updateSaveButton()
      }
    })

    val tv2 = tvFaqContentNumHint as TextView
    val edit2 = etSettingFaqContent as EditText
    val size2 = edit2.text.length
    tv2.text = "${size2}/${300}"
    etSettingFaqContent.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        val len = charSequence.length
        // Same truncation as the question field, with a limit of 300.
        if (len > 300) {
          etSettingFaqContent.setText(charSequence.toString().substring(0, 300))
          etSettingFaqContent.setSelection(300)
          ToastUtil.showTip(String.format("最多输入%s个字", 300))
          tvFaqContentNumHint.text = "300/300"
          return
        }
        tvFaqContentNumHint.text = "${len}/300"
      }

      override fun afterTextChanged(editable: Editable) {
        updateSaveButton()
      }
    })
  }

  fun getMediaUrl():String? {
    // Only the first slot is checked, so while the AddPicItem sits at index 0 this returns null.
    if (faqList!!.size > 0 && faqList!![0] is MediaInfo) {
      val mediaInfo = faqList!![0] as MediaInfo
      return mediaInfo.url
    }
    return null
  }

  fun closePage() {
    activity?.run {
      KeyboardUtils.hideKeyboard(this)
      finish()
    }
  }

  // Checks run in order (question, then answer or media, then network), and the first failure
  // shows its toast and returns false.
  fun checkInput(question: Editable?, answer: Editable?,mediaUrl: String?): Boolean {
    if (TextUtils.isEmpty(question)) {
      ToastUtil.showToast("请填写问题名称")
      return false
    }

    if (TextUtils.isEmpty(answer) && TextUtils.isEmpty(mediaUrl)) {
      ToastUtil.showToast("请填写问题回复")
      return false
    }

    if (!checkNetToast()) {
      return false
    }

    return true
  }

  // Same rule as checkInput but silent, because it runs on every keystroke and list change.
  fun updateSaveButton()  {
    val question = etFaqName.text.toString()
    val answer = etSettingFaqContent.text.toString()
    var enable = true
    if (TextUtils.isEmpty(question)) {
      enable = false
    } else {
      if (TextUtils.isEmpty(answer) && TextUtils.isEmpty(getMediaUrl())) {
        enable = false
      }
    }
    if (enable) {
      // Both branches pass the same colours; only the enabled flag differs.
      title_bar.setRightTextEnabledState(true,Color.parseColor("#FFFBBC45"),Color.parseColor("#66000000"))
    } else {
      title_bar.setRightTextEnabledState(false,Color.parseColor("#FFFBBC45"),Color.parseColor("#66000000"))
    }
  }


  companion object {

  }
}
