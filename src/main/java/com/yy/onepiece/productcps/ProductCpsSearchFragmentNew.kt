/*
 * Builds a search screen. The title bar's back button closes the host activity, and tapping the
 * title bar switches between the history panel and the category and content lists. The tag view is
 * refilled with generated tags, and tapping a tag copies its text into the input. Editor actions
 * from the input pass through a filter to the single shared TextEventConsumer. The delete icon
 * clears every tag.
 */
package com.yy.onepiece.productcps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.yy.common.ui.widget.EasyClearEditText
import com.yy.common.ui.widget.tagview.OnTagClickListener
import com.yy.common.ui.widget.tagview.TagItem
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.productcps.presenter.ProductCpsSearchPresenter
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.layout_product_cps_search_new.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class ProductCpsSearchFragmentNew : BaseMvpFragment<ProductCpsSearchPresenter, IProductCpsSearchView>(), IProductCpsSearchView {


    override fun createPresenter() : ProductCpsSearchPresenter {
        return ProductCpsSearchPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_product_cps_search_new,container,false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        titleBar.setTitle("搜索商品")
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_nor,object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })
        // Each tap leaves exactly one side visible: a visible history panel hides and both lists
        // show, otherwise the history shows and both lists hide.
        titleBar.onClick {
            if (nsvHistory.visibility == View.VISIBLE){
                nsvHistory.visibility = View.GONE
                rvCategory.visibility = View.VISIBLE
                rvContent.visibility = View.VISIBLE
            }else{
                nsvHistory.visibility = View.VISIBLE
                rvCategory.visibility = View.GONE
                rvContent.visibility = View.GONE
            }
        }
        tagView.removeAllTags()
        val builder = StringBuilder()
        // 0..20 is inclusive, so this runs 21 times. The builder keeps growing, so tag k holds k+1
        // copies of the text: the first tag one copy, the last 21.
        for (i in 0..20) {
            builder.append("翡翠")
            tagView.addTag(TagItem(builder.toString(),"#FF303030","#FFF5F5F5",2000f))
        }
        tagView.setOnTagClickListener(object : OnTagClickListener {
            override fun onTagClick(position: Int, tag: TagItem?) {
                if (null != tag) {
                    //点击事件
                    etInput.setText(tag.mContent)
                }
            }
        })
        etInput.editorActionEvents {
            // Both the search action and actionId 0 (EditorInfo.IME_NULL) get through, so a plain
            // enter key from a keyboard also triggers the search.
            it.actionId == EditorInfo.IME_ACTION_SEARCH || it.actionId == 0
        }.`as`(bindToLifecycle()).subscribe(TextEventConsumer.instance)
        etInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener())
        ivDelete.onClick {
            tagView.removeAllTags()
        }
    }

    /**
     * One companion instance serves every subscriber. accept passes each event, which may be null,
     * straight to handleEvent.
     */
    class TextEventConsumer<T> : Consumer<TextViewEditorActionEvent> {

        companion object{
            val instance = TextEventConsumer<TextViewEditorActionEvent>()
        }

        override fun accept(t: TextViewEditorActionEvent?) {
            handleEvent(t)
        }

        private fun handleEvent(t: TextViewEditorActionEvent?) {

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showReturnState() {

    }

    override fun notifyDataChanged() {

    }

}
