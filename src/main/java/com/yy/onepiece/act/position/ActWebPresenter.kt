/*
 * Drives one web view for a Positions entry, using only its first PositionItem. Construction
 * builds a WebViewFragment for that item's URL and registers a listener. When a page finishes, the
 * listener pushes the item's data through the refreshAct script, sizes the view with
 * PositionController and applies the show flag. setPosition and setItem swap the data and refresh,
 * reloading only when the URL changed.
 */
package com.yy.onepiece.act.position

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.webkit.WebView
import android.widget.RelativeLayout
import com.cynelix.core.act.position.PositionItem
import com.cynelix.core.act.position.Positions
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.web.WebViewFragment
import com.yy.onepiece.web.presenter.IWebViewEventListener

class ActWebPresenter(private var position: Positions, private val container: View) {
    private var fragment: WebViewFragment? = null
    private var fragmentView: View? = null
    fun getPosId(): String {
        return position.positionCode
    }

    private var currentItem: PositionItem? = null

    fun getFragment(): WebViewFragment? {
        return fragment
    }

    /**
     * currentItem must be set before init, because loadFragment builds the fragment only from it.
     * With no items, no fragment is made and later fragment calls do nothing.
     */
    init {
        currentItem = firstItem()
        init()
    }

    private fun init() {
        loadFragment()
        attachListener()
    }

    fun setPosition(p: Positions) {
        this.position = p
        refresh()
    }

    fun setItem(i: PositionItem) {
        // Only index 0 is ever read, so the new item replaces the first entry or becomes a
        // one-item list.
        if (position.positionItems.isEmpty()) {
            position.positionItems = arrayListOf(i)
        } else {
            position.positionItems[0] = i
        }
        refresh()
    }

    private fun refresh() {
        val item = firstItem()
        // fragmentView is set only by updateVisibility after a page finishes, so before that
        // nothing is hidden here.
        if (item == null) {
            fragmentView?.visibility = View.INVISIBLE
            return
        }
        val needReload = item.url != currentItem?.url

        currentItem = item
        // A reload leaves the data push, layout and visibility to onPageFinished; an unchanged URL
        // keeps the page and sends the new data directly.
        if (needReload) {
            fragment?.setUrl(currentItem!!.url, true)
        } else {
            updateVisibility()
            val data = currentItem?.data ?: ""
            executeJs("refreshAct", data)
        }
    }

    fun applyLayout(topMargin: Int, leftMargin: Int, width: Int, height: Int) {
        val v = fragment?.view
        // Only a RelativeLayout root gets this box, and the next onPageFinished replaces it with
        // the size from applyPositionLayout.
        if (v is RelativeLayout && currentItem != null) {
            v.layoutParams = RelativeLayout.LayoutParams(width, height).apply {
                this.topMargin = topMargin
                this.leftMargin = leftMargin
            }
        }
    }

    private fun firstItem(): PositionItem? {
        return if (position.positionItems.isNotEmpty()) position.positionItems[0] else null
    }

    private fun applyPositionLayout() {
        val v = fragment?.view
        if (v is RelativeLayout && currentItem != null) {
            // PositionController reads the container's current width and height, so the box is
            // only meaningful once the container has been laid out.
            var c = PositionController(position, container)
            var param = RelativeLayout.LayoutParams(c.getWidth().toInt(), c.getHeight().toInt())
            param.topMargin = c.getOffsetY().toInt()
            param.leftMargin = c.getOffsetX().toInt()
            v.layoutParams = param
        }
    }

    fun executeJs(funName: String, executeData: String) {
        LogHelper.logVerbose("ActPresenter", "[startWebByActId] exeJs funName=$funName, itemCode=${currentItem?.itemCode}")
        // The trimmed data is escaped and wrapped in single quotes as the only argument; e.g. data
        // it's with refreshAct becomes javascript:refreshAct('it\'s').
        fragment?.executeJavascript("javascript:$funName('${escapeJsString(executeData.trim())}')")
    }

    private fun escapeJsString(s: String): String {
        val sb = StringBuilder(s.length + 16)
        for (c in s) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '%', '<', '>', '\u2028', '\u2029' -> sb.append(String.format("\\u%04X", c.toInt()))
                else -> if (c < ' ') sb.append(String.format("\\u%04X", c.toInt())) else sb.append(c)
            }
        }
        return sb.toString()
    }


    private fun loadFragment() {
        currentItem?.let {
            fragment = WebViewFragment.newInstance(it.url, false, true, true, true)
        }
    }

    private fun updateVisibility() {
        // Caches the root view so refresh can hide it later; show true means VISIBLE, while false
        // or null means INVISIBLE.
        fragment?.view?.let {
            val v = it
            fragmentView = v
            if (currentItem?.show == true) v.visibility = View.VISIBLE else v.visibility = View.INVISIBLE
        }
    }

    private fun setTransparentBackground(view: WebView) {
        // 设置背景色为透明
        view.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun attachListener() {
        fragment?.setEventListener(object : IWebViewEventListener {
            override fun changeHeight(height: Int) {
            }

            // Runs in this order: background, then data via refreshAct, then layout, then
            // visibility, so visibility is applied after content and box are set.
            override fun onPageFinished(view: WebView, url: String?) {
                LogHelper.logVerbose("ActItem", "onPageFinished")
                setTransparentBackground(view)
                val data = currentItem?.data ?: ""
                executeJs("refreshAct", data)
                applyPositionLayout()
                updateVisibility()
            }

            override fun createAnim(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
                return null
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
            }

            override fun onActWebData(s: String?) {
            }

            override fun handleBackAction() {
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
            }

            override fun onViewCreated(view: View?) {
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            }


        })
    }

    fun release() {
        // Clearing the listener stops later page events from reaching this presenter; taking the
        // fragment off screen is left to the caller.
        fragment?.setEventListener(null)
        fragment = null
        fragmentView = null
    }

    companion object
}
