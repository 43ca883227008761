/*
 * Hosts the search screen, made of a text input, the layoutSearchResult panel with two recycler
 * lists that SearchPresenter fills, and a tabbed ViewPager of result pages. Input, keyboard and
 * cancel actions go to SearchPresenter, which calls back through the ISearchView methods here to
 * change the text, the keyboard and the panels. Search mode is taken only from layoutSearchResult
 * being GONE. Each page switch sets StatisticReporter.sourceType from the adapter's tab type.
 * Starting text from the arguments triggers one search once setup is done and stops the keyboard
 * from opening by itself.
 */
package com.yy.onepiece.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.editorActionEvents
import com.yy.common.ui.widget.EasyClearEditText
import com.yy.common.util.KeyboardUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.search.event.ItemPosition
import com.yy.onepiece.statistic.StatisticReporter
import kotlinx.android.synthetic.main.fragment_search.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 搜索界面
 *
 */
class SearchFragment : BaseMvpFragment<SearchPresenter, ISearchView>(), ISearchView {

    companion object {

        /**
         * Argument key for text to search as soon as the screen opens; it is read once in
         * onCreate.
         */
        const val KEY_SEARCH_TEXT = "KEY_SEARCH_TEXT"
    }

    private var adapter: SearchAdapter? = null
    /**
     * Starting search text from the arguments. Null or empty means there is no initial search, and
     * the keyboard is opened instead.
     */
    private var searchText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchText = arguments?.getString(KEY_SEARCH_TEXT)
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_search, container, false)
    }

    override fun createPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    /**
     * The order matters here. The input listeners and both lists are wired before the pager, and
     * the pager adapter must exist before the page listener dereferences it with !!.
     */
    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        setupInputListeners()
        setupSearchRecycler()
        setupAssociationRecycler()
        adapter = SearchAdapter(childFragmentManager)
        viewPager.adapter = adapter
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        viewPager.offscreenPageLimit = 3
        // This starting value stays in place until the first onPageSelected replaces it with the
        // selected tab's type.
        StatisticReporter.sourceType = 4
        // 根据页面切换去切换统计页面来源
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                StatisticReporter.sourceType = adapter!!.getTabType(position)
                // A tab switch reports a source event only while the result pages are shown, that
                // is, while layoutSearchResult is GONE.
                if (isSearchMode()) {
                    StatisticReporter.reportSourceEvent(1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        slidingStrip.setViewPager(viewPager)
        // Runs last, so the initial search is posted after every listener and list above is set
        // up.
        postInitialSearch()
    }

    /**
     * 初始化搜索
     */
    private fun postInitialSearch() {
        // The local copy lets the compiler smart-cast the mutable property to non-null.
        val searchText = searchText
        if (searchText != null && searchText.isNotEmpty()) {
            // Posting defers the search to a later main-thread message. If the view is null, no
            // search is made.
            view?.post(SearchTextRunnable(searchText, this))
        }
    }

    /**
     * Runs the presenter's search with the starting text. It holds the fragment until the posted
     * message runs.
     */
    private class SearchTextRunnable(private val text: String, private val fragment: SearchFragment) : Runnable {
        override fun run() {
            fragment.presenter.performSearch(text, 3)
        }
    }

    /**
     * 设置输入监听
     */
    private fun setupInputListeners() {
        // 搜索按钮点击或软键盘回车点击
        etInput.editorActionEvents { v -> v.actionId == EditorInfo.IME_ACTION_SEARCH || v.actionId == EditorInfo.IME_NULL }
                .`as`(bindToLifecycle())
                .subscribe { presenter.searchCurrentInput() }
        // 输入文字改变
        etInput.afterTextChangeEvents()
                .`as`(bindToLifecycle())
                .subscribe { e ->
                    val text = e.editable
                    // When the input is emptied, layoutSearchResult is shown again and the
                    // presenter refreshes. The empty text is still passed on, so
                    // onInputTextChanged sees every change, including clearing.
                    if (text != null) {
                        if (text.toString().isEmpty()) {
                            layoutSearchResult.visibility = View.VISIBLE
                            presenter.refresh()
                        }
                        presenter.onInputTextChanged(text.toString())
                    }
                }
        etInput.setSmartIconClickListener(EasyClearEditText.getDefaultSmartIconClickListener())
        // The keyboard opens only when there is no starting search, after 500 ms. The null check
        // covers the view being gone by then.
        if (TextUtils.isEmpty(searchText)) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (etInput != null) {
                        etInput.requestFocus()
                        KeyboardUtils.showKeyboard(activity, etInput)
                    }
                }
            }, 500)
        }
        tvCancel.onClick {
            presenter?.close()
        }
    }

    private fun setupSearchRecycler() {
        searchRecyclerView.layoutManager = LinearLayoutManager(context)
        presenter.initSearchList(searchRecyclerView)
    }

    private fun setupAssociationRecycler() {
        associationRecyclerView.layoutManager = LinearLayoutManager(context)
        presenter.initAssociationList(associationRecyclerView)
    }

    override fun setInputHint(text: String) {
        etInput.hint = text
    }

    /**
     * Setting the text also fires the afterTextChangeEvents stream, so the presenter receives it
     * through onInputTextChanged. The caret is then moved to the end. Once the view is gone, this
     * does nothing.
     */
    override fun setInputText(text: String) {
        etInput?.let {
            it.setText(text)
            it.setSelection(text.length)
        }
    }

    override fun hideIme() {
        KeyboardUtils.hideKeyboard(activity)
    }

    /**
     * Hides the keyboard first, then finishes the hosting activity if the fragment is attached.
     */
    override fun finish() {
        hideIme()
        activity?.finish()
    }

    /**
     * The keyboard is hidden every time the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        hideIme()
    }

    override fun getInputText(): String {
        return etInput.text.toString()
    }

    /**
     * True only when the panel exists and is GONE. INVISIBLE, or a destroyed view, counts as not
     * in search mode.
     */
    override fun isSearchMode(): Boolean = layoutSearchResult != null && layoutSearchResult.visibility == View.GONE

    override fun setLayoutSearchResult(visible: Boolean) {
        layoutSearchResult?.isVisible = visible
    }

    override fun setAssociationVisible(visible: Boolean) {
        associationRecyclerView?.isVisible = visible
    }

    @BusEvent
    fun onTabEvent(eventItemPosition: ItemPosition) {
        // Positions outside 0 until the adapter count are ignored. For example, with 3 tabs,
        // position 3 or -1 does nothing. With no adapter, the count is 0, so every position is
        // ignored.
        if (eventItemPosition.position >= 0 && eventItemPosition.position < adapter?.count ?: 0) {
            viewPager.currentItem = eventItemPosition.position
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
