/*
 * Shows a titled grid of pictures from URLs passed in the fragment arguments. onCreate reads the
 * title, optional subtitle, URL list and zoom flag. initViews then wires the title bar's back
 * button to finish the host activity and shows the subtitle only when one was given. It also fills
 * a two-column RecyclerView through a MultiTypeAdapter whose String items are drawn by
 * CommonPicVb. onCreate must run before initViews, since the lateinit picList is first read there.
 */
package com.yy.onepiece.ui.widget.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment

class CommonPicListFragment : BaseFragment() {

    /**
     * Must be supplied under "pic_list"; when arguments exist without it, the !! in onCreate
     * throws.
     */
    private lateinit var picList: ArrayList<String>
    private var title = ""
    private var subTitle = ""
    /**
     * Fixed at 2 here; both the GridLayoutManager and the offset rule below depend on it.
     */
    private var spanCount = 2
    /**
     * Stays false when the arguments omit "disable_zoom"; it is passed unchanged to CommonPicVb.
     */
    private var disableZoom = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title", "")
            subTitle = it.getString("sub_title", "")
            picList = it.getStringArrayList("pic_list")!!
            disableZoom = it.getBoolean("disable_zoom", disableZoom)
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.layout_pic_list_fragment, group, false)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        val titleBar: SimpleTitleBar = requireView().findViewById(R.id.titlebar)
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
            activity?.finish()
        })
        titleBar.setTitle(title)
        // An empty subtitle leaves tvSubTitle and the bottom line as the layout defines them.
        if (subTitle.isNotEmpty()) {
            titleBar.setBottomLineVisibility(true)
            val tvSubTitle: TextView = requireView().findViewById(R.id.tvSubTitle)
            tvSubTitle.text = subTitle
            tvSubTitle.isVisible = true
        }

        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerview)
        val gridLayoutManager = GridLayoutManager(context,spanCount)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // Items whose adapter position divides by spanCount sit in the left column and get
                // a 10dp outer left edge and a 4dp inner right edge; the others mirror it, e.g.
                // position 3 with spanCount 2 gives 4dp left and 10dp right. Every item gets 10dp
                // below it.
                if (position % (spanCount) == 0) {
                    outRect.set(
                        SizeUtils.dpToPx(10f),
                        0,
                        SizeUtils.dpToPx(4f),
                        SizeUtils.dpToPx(10f)
                    )
                } else {
                    outRect.set(
                        SizeUtils.dpToPx(4f),
                        0,
                        SizeUtils.dpToPx(10f),
                        SizeUtils.dpToPx(10f)
                    )
                }
            }
        })
        // width of one of the two columns after the item spacing
        val imageWidth = (ScreenUtils.getScreenWidth(AppUtils.getAppContext()) - SizeUtils.dpToPx(29f))/2
        val multiTypeAdapter = MultiTypeAdapter()
        // Registering by String class means every picList entry, a URL, is bound by CommonPicVb at
        // the square size imageWidth.
        multiTypeAdapter.register(String::class.java, CommonPicVb(imageWidth,disableZoom))
        multiTypeAdapter.setItems(picList)
        recyclerView.adapter = multiTypeAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}
