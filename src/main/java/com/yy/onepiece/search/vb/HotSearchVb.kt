/*
 * Shows the hot-search block as a single row of tags built from a ResultList. On each bind, every
 * entry becomes a plain TagItem or a SearchTag, chosen by its style and jumpType. A SearchTag also
 * carries the source entry as its model. The click listener given to the constructor is attached
 * to the TagView every time the row binds. The holder caches child-view lookups by id.
 */
package com.yy.onepiece.search.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.tagview.OnTagClickListener
import com.yy.common.ui.widget.tagview.TagItem
import com.yy.common.ui.widget.tagview.TagView
import com.yy.onepiece.R
import com.yy.onepiece.search.SearchTag
import com.yy.onepiece.search.bean.ResultList
import kotlinx.android.extensions.LayoutContainer

class HotSearchVb(private var tagClickListener: OnTagClickListener?) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view =  inflater.inflate(R.layout.item_hot_search, parent, false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: ResultList) {
        // An empty list hides the whole row instead of showing an empty tag view.
        holder.itemView.visibility = if (item.items.isEmpty()) View.GONE else View.VISIBLE
        // Clears tags first because holders are recycled; without this, tags from an earlier bind
        // would remain.
        holder.getView<TagView>(R.id.tagView).removeAllTags()
        for (hotItem in item.items) {
            // Sorts each entry into a case. Style 1 with jumpType 1 gives a hot-icon TagItem at
            // size 13. JumpType 2 or 3 gives a SearchTag carrying the entry, with the icon only if
            // style is 1. Any other entry gives a plain TagItem. For example, style 1 with
            // jumpType 3 gives an icon SearchTag.
            if (hotItem.style == 1 && hotItem.jumpType != 2 && hotItem.jumpType != 3) {
                holder.getView<TagView>(R.id.tagView).addTag(TagItem(hotItem.name, "", "", 13, R.drawable.ic_search_hot))
            } else if (hotItem.jumpType == 2 || hotItem.jumpType == 3) {
                if (hotItem.style == 1) {
                    holder.getView<TagView>(R.id.tagView).addTag(
                            SearchTag(hotItem.name, "", "", 13, R.drawable.ic_search_hot)
                                    .apply {
                                        model = hotItem
                                    })
                } else {
                    holder.getView<TagView>(R.id.tagView).addTag(
                            SearchTag(hotItem.name)
                                    .apply {
                                        model = hotItem
                                    })
                }
            } else {
                holder.getView<TagView>(R.id.tagView).addTag(TagItem(hotItem.name))
            }
        }
        // Set on every bind; if the listener is null, taps have no handler.
        holder.getView<TagView>(R.id.tagView).setOnTagClickListener(tagClickListener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // These casts are unchecked, so anything other than a ResultList item throws
        // ClassCastException.
        bindItem(holder as ViewHolder, item as ResultList)
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * One cache per holder, filled on the first lookup of each id and reused on later binds.
         */
        private val viewCache = HashMap<Int, View>()

        // Finds a child view by id, caching the lookup result.
        fun <T: View> getView(id: Int) : T {
            var view: View? = viewCache[id]
            if (view == null) {
                view = containerView.findViewById(id)
                viewCache[id] = view
            }
            return view as T
        }
    }
}
