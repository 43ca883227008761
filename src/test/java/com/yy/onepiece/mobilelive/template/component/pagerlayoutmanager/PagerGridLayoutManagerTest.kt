package com.yy.onepiece.mobilelive.template.component.pagerlayoutmanager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PagerGridLayoutManagerTest {

    private fun laidOut(count: Int, manager: PagerGridLayoutManager): RecyclerView {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = manager
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

            override fun getItemCount() = count
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 200)
        return list
    }

    @Test
    fun itemsFillEachPageRowByRowAndScrollingStopsAtTheLastPage() {
        val manager = PagerGridLayoutManager(2, 5, 1)
        val pageCounts = mutableListOf<Int>()
        manager.setPageListener(object : PagerGridLayoutManager.PageListener {
            override fun onPageSizeChanged(pageSize: Int) {
                pageCounts.add(pageSize)
            }

            override fun onPageSelect(pageIndex: Int) {}
        })
        val list = laidOut(12, manager)

        assertEquals(listOf(2), pageCounts)
        val seventh = manager.findViewByPosition(6)!!
        assertEquals(100, seventh.left)
        assertEquals(100, seventh.top)
        assertNull(manager.findViewByPosition(10))

        list.scrollBy(800, 0)
        assertEquals(0, manager.findViewByPosition(10)!!.left)
        assertEquals(100, manager.findViewByPosition(11)!!.left)
    }

    @Test
    fun aFlingSnapsOnePageOnButNotPastTheLast() {
        val manager = PagerGridLayoutManager(1, 5, 1)
        val list = laidOut(12, manager)
        val snap = PagerGridSnapHelper()

        assertEquals(5, snap.findTargetSnapPosition(manager, 1000, 0))
        assertEquals(0, snap.findTargetSnapPosition(manager, -1000, 0))
        list.scrollBy(700, 0)
        assertEquals(-200, snap.calculateDistanceToFinalSnap(manager, snap.findSnapView(manager)!!)!![0])
        list.scrollBy(1000, 0)
        assertEquals(10, snap.findTargetSnapPosition(manager, 1000, 0))
    }
}
