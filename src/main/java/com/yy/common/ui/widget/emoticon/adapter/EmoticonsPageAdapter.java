/*
 * Splits one emoticon list into pager pages, each shown as a grid with a set column count. When
 * the list holds rich-text emoticon items, every page reserves its last cell for a delete entry,
 * so page size and page count both use one fewer real item per page. Each page builds a fresh
 * sublist and grid adapter when instantiated, adds its view to the container, and removes it on
 * destroy.
 */
package com.yy.common.ui.widget.emoticon.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yy.common.R;
import com.yy.common.richtext.EmoticonFilter;
import com.yy.common.ui.widget.emoticon.IEmoticonsDataInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页表情适配器
 */
public class EmoticonsPageAdapter<T extends IEmoticonsDataInterface> extends PagerAdapter {


    private Context context;

    private List<T> items;

    /**
     * 每页显示的个数
     */
    private final int itemsPerPage;

    /**
     * 每行显示的个数
     */
    private final int numColumns;

    private EmoticonsGridAdapter.IEmoticonsInsertListener<T> insertListener;

    public EmoticonsPageAdapter(Context context, List<T> items, EmoticonsGridAdapter.IEmoticonsInsertListener<T> insertListener, int itemsPerPage, int numColumns) {
        this.context = context;
        this.items = items;
        this.insertListener = insertListener;
        this.itemsPerPage = itemsPerPage;
        this.numColumns = numColumns;
    }


    @Override
    public int getCount() {
        // For example, 45 rich-text items at 21 per page give 20 real items per page and
        // ceil(45/20) = 3 pages; an empty list gives 0 pages.
        int perPage = (items.size() > 0 && items.get(0) instanceof EmoticonFilter.EmoticonItem) ? itemsPerPage - 1 : itemsPerPage;
        return (int) Math.ceil((double) items.size() / (double) perPage);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Used only in the plain case; the rich-text branch computes its own offset.
        int start = position * itemsPerPage;
        View view = LayoutInflater.from(context).inflate(R.layout.emoticons_grid, null);
        List<T> sublist = new ArrayList<T>();
        // 如果是富文本表情列表，要有一个删除表情
        if (items.size() > 0 && items.get(0) instanceof EmoticonFilter.EmoticonItem) {
            // With 21 per page, page 2 starts at 40 and takes items 40–44 of 45, followed by the
            // delete item.
            int tmpStart = position * (itemsPerPage - 1);
            for (int i = tmpStart; i < (tmpStart + itemsPerPage - 1) && i < items.size(); i++) {
                sublist.add(items.get(i));
            }
            EmoticonFilter.EmoticonItem tmp = new EmoticonFilter.EmoticonItem();
            // The delete entry reaches the insert listener like any other emoticon, so the
            // listener tells it apart by this key.
            tmp.key = "/{del";
            tmp.bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_emot_del);
            sublist.add((T) tmp);
        } else {
            for (int i = start; i < (start + itemsPerPage) && i < items.size(); i++) {
                sublist.add(items.get(i));
            }
        }

        GridView gridView = (GridView) view.findViewById(R.id.emoticons_grid);
        gridView.setNumColumns(numColumns);
        gridView.setAdapter(new EmoticonsGridAdapter<T>(context, sublist, insertListener));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This only records the tap for analytics; insertion is handled by each cell's own
                // click listener.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
