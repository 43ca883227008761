/*
 * Binds one icon cell, a thumbnail with a name, inside a single page of the icon grid. Each
 * constructor argument is fixed for the binder's lifetime. The optional text colour is applied
 * once, when a holder is created. The position offset makes click positions continue across pages.
 * A click parses the action pair into two ids, reports the click, then runs the action.
 */
package com.yy.onepiece.home.vb;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.bean.CommonPicInfo;
import com.yy.onepiece.statistic.StatisticReporter;

public class IconItemVb extends ItemViewBinder {
    private int spanCount = 4;
    /**
     * This value is added to each cell's adapter position when clicks are reported. IconListVb
     * passes page × columns × rows, so page indexes continue from one page to the next.
     */
    private int positionOffset;
    private String textColor = "";

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                  @NonNull Object o) {
        bindItem((ViewHolder) holder, (CommonPicInfo) o);
    }

    private IconItemVb() {
    }

    /**
     * The text colour is a colour string. When it is empty, the layout's own colour is used.
     */
    public IconItemVb(int spanCount, String textColor, int positionOffset) {
        this.spanCount = spanCount;
        this.textColor = textColor;
        this.positionOffset = positionOffset;
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_icon_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        if (!TextUtils.isEmpty(textColor)) {
            try {
                // Color.parseColor throws on a malformed string. The catch falls back to black
                // rather than failing holder creation.
                holder.name.setTextColor(Color.parseColor(textColor));
            } catch (Throwable e) {
                holder.name.setTextColor(Color.BLACK);
            }
        }
        return holder;
    }

    protected void bindItem(@NonNull final ViewHolder holder, @NonNull final CommonPicInfo item) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The action type and value are parsed into a pair of strings, and each string is
                // turned into a long for the report. For example, on page 1 of a 4-column, 2-row
                // grid, the cell at adapter position 2 is reported as 2 + 1 + 8 = 11.
                Pair<String, String> pair = HomeActionUtils.parseActionPair(item.actionType, item.actionValue);
                StatisticReporter.reportItemClickWithSource(item, holder.getAdapterPosition() + 1 + positionOffset,
                        NumberParser.parseLong(pair.first), NumberParser.parseLong(pair.second), 0L, "",
                        item.actionValue, item.actionType);

                HomeActionUtils.executeActionSimple(holder.itemView.getContext(), item.actionType, item.actionValue, item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The drawable is cleared before the load, so a recycled cell shows no old icon while the
        // new one loads.
        holder.icon.setImageDrawable(null);
        GlideUtils.withView(holder.icon).load(item.thumb).into(holder.icon);

        holder.name.setText(item.name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.icon_name);
        }
    }

}
