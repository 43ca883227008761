/*
 * Keeps one ActWebPresenter per non-null Positions and routes updates, layout and script calls to
 * them by position code. showAll replaces the whole set. It hands each old fragment to
 * removeCallBack and each new one to addCallBack so the host can detach or attach them.
 */
package com.yy.onepiece.act.position

import android.view.View
import com.cynelix.core.act.position.PositionItem
import com.cynelix.core.act.position.Positions
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.web.WebViewFragment

class PositionManager {
    private val actItems = ArrayList<ActWebPresenter>()


    fun showAll(container: View, p: List<Positions?>, removeCallBack: ((WebViewFragment) -> Unit), addCallBack: ((WebViewFragment) -> Unit)) {
        LogHelper.logVerbose("PositionManager", "showAllActWeb")
        reset(removeCallBack)
        p.forEach { position ->
            position?.let {
                val actItem = ActWebPresenter(it, container)
                actItems.add(actItem)
                val f = actItem.getFragment()
                // A Positions without items yields no fragment, yet its presenter is still kept
                // and counted.
                if (f != null) {
                    addCallBack.invoke(f)
                }
            }
        }
    }

    fun updatePosition(pos: Positions) {
        // Every presenter with a matching code is updated, whereas findItem returns only the first
        // match.
        actItems.forEach {
            if (it.getPosId() == pos.positionCode) {
                it.setPosition(pos)
            }
        }
    }

    fun updateItem(item: PositionItem) {
        actItems.forEach {
            if (it.getPosId() == item.positionCode) {
                it.setItem(item)
            }
        }
    }

    fun updateLayout(name: String, topMargin: Int, leftMargin: Int, width: Int, height: Int) {
        val item = findItem(name)
        item?.applyLayout(topMargin,leftMargin, width, height)
    }

    fun findItem(name: String): ActWebPresenter? {
        return actItems.find { it.getPosId() == name }
    }

    fun executeJs(actName: String, cmd: String, data: String) {
        findItem(actName)?.executeJs(cmd, data)
    }

    fun removeItem(item: ActWebPresenter) {
        actItems.remove(item)
    }

    private fun reset(function: (WebViewFragment) -> Unit) {
        LogHelper.logVerbose("PositionManager", "reset")
        actItems.forEach { item ->
            item.getFragment()?.let { f ->
                function.invoke(f)
            }
            item.release()
        }
        actItems.clear()
    }

    fun releaseAll() {
        // Presenters stay in the list, so getActCount is unchanged until the next showAll.
        actItems.forEach {
            it.release()
        }
    }

    fun getActCount(): Int {
        return actItems.size
    }

    companion object
}
