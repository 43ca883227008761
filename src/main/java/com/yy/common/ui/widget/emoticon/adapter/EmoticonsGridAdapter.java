/*
 * Fills a grid with one cell per emoticon from a fixed list, drawing each bitmap at the item's own
 * alpha and passing a tapped emoticon to an insert listener. The list and listener are fixed at
 * construction. getView binds each item to its image view through the view tag, and the click
 * handler reads it back from there, so a recycled cell reports the item it currently shows.
 */
package com.yy.common.ui.widget.emoticon.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yy.common.R;
import com.yy.common.ui.widget.emoticon.IEmoticonsDataInterface;

import java.util.List;

/**
 * 表情网格数据适配器
 */
public class EmoticonsGridAdapter<T extends IEmoticonsDataInterface> extends BaseAdapter {
    private Context context;
    private List<T> items;

    private IEmoticonsInsertListener<T> insertListener;

    public EmoticonsGridAdapter(Context context, List<T> items, IEmoticonsInsertListener<T> insertListener) {
        this.context = context;
        this.items = items;
        this.insertListener = insertListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEmoticon(position);
    }

    public T getEmoticon(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0, so cells are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflated with no parent, so layout attributes on the item's root are not applied; a
            // recycled convertView is reused as is.
            view = LayoutInflater.from(context).inflate(R.layout.emoticons_item, null);
        }
        T emoticonsData = getEmoticon(position);

        ImageView imageView = (ImageView) view.findViewById(R.id.emoticon_view);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), emoticonsData.getBitmap());
        // Alpha comes from the data item in the drawable's 0–255 range, letting an item appear
        // dimmed.
        drawable.setAlpha(emoticonsData.getAlphaValue());
        imageView.setImageDrawable(drawable);
        imageView.setTag(emoticonsData);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                T itemData = (T) v.getTag();
                // The listener must be non-null; the analytics helper records the click after the
                // insert.
                insertListener.onInsertSmiley(itemData);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }


    public interface IEmoticonsInsertListener<T> {

        void onInsertSmiley(T data);

    }

}
