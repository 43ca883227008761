/*
 * Binds one full-width image cell at a fixed height given to the constructor. The cell loads its
 * thumbnail with a default placeholder and error image. A click parses the item's action pair into
 * two ids, reports the click and runs the action. reportExposure sends one report per attached
 * CommonPicInfo holder, using the same 1-based adapter position and the same parsed ids.
 */
package com.yy.onepiece.home.vb;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.bean.CommonPicInfo;
import com.yy.onepiece.statistic.StatisticReporter;

public class ItemImageVb extends TrackedViewBinder {
    /**
     * The height in pixels applied to every created cell. The width always matches the parent.
     */
    private int itemHeight;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                  @NonNull Object o) {
        bindItem((ViewHolder) holder, (CommonPicInfo) o);
    }

    public ItemImageVb(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_image_layout, parent, false);
        // The inflated layout's own params are replaced, so the height comes only from itemHeight.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    protected void bindItem(@NonNull ViewHolder holder, @NonNull final CommonPicInfo item) {
        // The drawable is cleared before the load, so a recycled cell never shows the previous
        // item's image, even briefly.
        holder.image.setImageDrawable(null);
        GlideUtils.withView(holder.image)
                .load(item.thumb)
                .placeholder(R.drawable.pic_default_middle)
                .error(R.drawable.pic_default_middle)
                .into(holder.image);
        // The listener is reset on each bind so it captures the current item. The position
        // reported is the adapter position plus one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The two parts of the action pair are parsed with NumberParser.parseLong into the
                // two ids passed to the report.
                Pair<String, String> pair = HomeActionUtils.parseActionPair(item.actionType, item.actionValue);
                StatisticReporter.reportItemClickWithSource(item, holder.getAdapterPosition() + 1,
                        NumberParser.parseLong(pair.first), NumberParser.parseLong(pair.second), 0L, "",
                        item.actionValue, item.actionType);

                HomeActionUtils.executeActionSimple(holder.itemView.getContext(), item.actionType, item.actionValue, item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void reportExposure() {
        if (getHolders().size()>0) {
            // For each holder that isHolderAttached reports as attached and whose adapter slot
            // holds a CommonPicInfo, one report is sent with the parsed ids, mirroring the click
            // report.
            for (ViewHolder holder: (java.util.List<ViewHolder>) getHolders()) {
                int itemPosition = holder.getAdapterPosition();
                if (isHolderAttached(holder)
                        && getAdapter().getItems().get(itemPosition) instanceof CommonPicInfo) {
                    CommonPicInfo pic = (CommonPicInfo)getAdapter().getItems().get(itemPosition);
                    Pair<String, String> pair = HomeActionUtils.parseActionPair(pic.actionType, pic.actionValue);
                    StatisticReporter.reportItemClick(pic,holder.getAdapterPosition() + 1,
                            NumberParser.parseLong(pair.first), NumberParser.parseLong(pair.second), 0L,"");
                }
            }
        }
    }


    /**
     * Holds the single image view, looked up once at construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
        }
    }
}
