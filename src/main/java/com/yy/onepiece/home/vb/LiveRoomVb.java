/*
 * Binds live-room entries (LiveRoomData) into cards for a staggered-grid home list and reports
 * their exposures and clicks. Binding loads the cover, float tag, avatar, texts and tag labels,
 * and installs a click handler that reports the click and then runs the entry's action. Attach,
 * detach and visibility changes are all routed to AnimatedCoverHelper for each holder's cover.
 * Attach also sets the card's padding from its span column and from whether a title item sits just
 * above its row. Exposure and click reports work out a card's position from either the adapter's
 * item list or the base binder's holder list.
 */
package com.yy.onepiece.home.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.util.FP;
import com.yy.common.util.MoneyFormatter;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.home.AnimatedCoverHelper;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.HomeTagBinder;
import com.yy.onepiece.home.bean.LiveRoomData;
import com.yy.onepiece.home.bean.TitleModuleData;
import com.yy.onepiece.home.view.ModuleTagView;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 直播间列表
 *
 */
public class LiveRoomVb extends TrackedViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflateViewHolder(inflater, container);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindLiveRoom((ViewHolder) holder, (LiveRoomData) item);
    }

    @Override
    protected void onViewAttachedToWindow(@NotNull RecyclerView.ViewHolder holder) {
        attachHolder((ViewHolder) holder);
    }

    @Override
    protected void onViewDetachedFromWindow(@NotNull RecyclerView.ViewHolder holder) {
        detachHolder((ViewHolder) holder);
    }

    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Inflates with the container's context rather than the given inflater, without attaching,
        // so RecyclerView can supply the layout params.
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.item_live_room_vb, container, false);
        return new ViewHolder(root);
    }

    protected void bindLiveRoom(@NonNull ViewHolder holder, @NonNull LiveRoomData liveRoomData) {
        // The third argument is true only when module data exists and flags its stream picture as
        // valid; otherwise no module data counts as false.
        AnimatedCoverHelper.loadCover(
                holder.coverImage,
                liveRoomData.getThumb(),
                liveRoomData.getModuleData() != null && liveRoomData.getModuleData().streamPictureValid,
                liveRoomData.streamPicture,
                R.drawable.pic_default_middle);

        // An empty float tag clears the image, so a recycled holder does not keep the tag from the
        // row it showed before.
        if (!StringUtils.isEmpty(liveRoomData.floatTag)) {
            GlideUtils.getGlideRequests(holder.itemView.getContext()).load(liveRoomData.floatTag)
                    .placeholder(R.drawable.pic_default_middle).dontAnimate().into(holder.floatTagImage);
        } else {
            holder.floatTagImage.setImageDrawable(null);
        }

        // Each bind replaces the listener, so a click always acts on the item bound last. The
        // click is reported before the action runs.
        holder.itemView.setOnClickListener(view -> {
            reportAndTrackClick(liveRoomData, holder);
            HomeActionUtils.executeActionByType(
                    liveRoomData.getActionType(),
                    liveRoomData.getSid(),
                    liveRoomData.getSsid(),
                    "",
                    holder.itemView.getContext(),
                    liveRoomData
            );
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        GlideUtils.withView(holder.avatarImage)
                .load(liveRoomData.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .into(holder.avatarImage);
        holder.channelNameText.setText(liveRoomData.getChannelName());
        holder.nicknameText.setText(liveRoomData.getNickname());

        // With no module data or no attribute, the tag row is hidden instead of keeping a recycled
        // holder's old tags.
        if (liveRoomData.getModuleData() != null && liveRoomData.getModuleData().attribute != null) {
            HomeTagBinder.Companion.bindModuleTag(
                    holder.tagView,
                    liveRoomData.getModuleData().attribute.getTagTemplate(),
                    liveRoomData.mergeTag
            );
        } else {
            holder.tagView.setVisibility(View.GONE);
        }

        HomeTagBinder.Companion.bindTagLabel(holder.playTypeText, liveRoomData.getPlayType(), liveRoomData.getGoldDeductRate());

        // A rate of exactly 0 hides the commission label; any other value, negative included, is
        // shown as a percent.
        if (liveRoomData.commissionRate == 0) {
            holder.commissionText.setVisibility(View.GONE);
        } else {
            holder.commissionText.setVisibility(View.VISIBLE);
            // Concatenating with "" turns whatever formatPercent returns into a String for
            // setText.
            holder.commissionText.setText("" + MoneyFormatter.formatPercent(liveRoomData.commissionRate));
        }

        // The location label is hidden when FP.isEmpty reports the location empty; otherwise it is
        // shown with the text.
        if (FP.isEmpty(liveRoomData.location)) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(liveRoomData.location);
        }
    }

    @Override
    public void reportExposure() {
        // Iterates a separate copy of the holder list. Each holder's current adapter position is
        // used to look its item up in the adapter's item list.
        List<ViewHolder> holders = new ArrayList<>();
        holders.addAll(getHolders());

        if (holders.size() > 0) {
            for (ViewHolder holder : holders) {
                int index = holder.getAdapterPosition();
                // Only attached holders whose adapter item is a LiveRoomData are reported, with
                // the item's rank inside its own module.
                if (isHolderAttached(holder) && getAdapter().getItems().get(index) instanceof LiveRoomData) {
                    LiveRoomData liveRoomData = (LiveRoomData) getAdapter().getItems().get(index);
                    StatisticReporter.reportItemClick(
                            liveRoomData,
                            findModuleIndex(liveRoomData),
                            liveRoomData.getSid(),
                            liveRoomData.getSsid(),
                            liveRoomData.getUid(),
                            ""
                    );
                }
            }
        }
    }

    /**
     * Runs the base attach handling first, then the cover hook, then padding. Padding is set here
     * rather than in bind because the span index is known only once the view has layout params.
     */
    protected void attachHolder(@NotNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        AnimatedCoverHelper.onViewAttached(holder.coverImage);

        // Assumes the item view has StaggeredGridLayoutManager layout params; a null value skips
        // padding.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        if (params != null) {
            int top;
            // A card directly under a title gets no top padding. Other cards get 5dp on top, which
            // with the 5dp bottom of the card above gives 10dp between rows.
            if (hasTitleAbove(holder)) {
                top = 0;
            } else {
                top = SizeUtils.dpToPx(5.0F);
            }

            // Span 0 gets 10dp on the left and 5dp on the right, other spans 5dp and 10dp. In two
            // columns this gives 10dp outer margins and a 10dp gap between them.
            if (params.getSpanIndex() == 0) {
                holder.itemView.setPadding(SizeUtils.dpToPx(10.0F), top, SizeUtils.dpToPx(5.0F), SizeUtils.dpToPx(5.0F));
            } else {
                holder.itemView.setPadding(SizeUtils.dpToPx(5.0F), top, SizeUtils.dpToPx(10.0F), SizeUtils.dpToPx(5.0F));
            }
        }
    }

    /**
     * Takes position minus span index as the first item of the card's row, and checks the item one
     * before it. Example: position 5 in span 1 gives 5 - 1 - 1 = 3, and position 4 in span 0 also
     * gives 3, so both cards in a row check the same item. Out-of-range indexes and missing params
     * return false.
     */
    private boolean hasTitleAbove(ViewHolder holder) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        if (params != null) {
            int aboveIndex = holder.getAdapterPosition() - 1 - params.getSpanIndex();
            if (aboveIndex >= 0 && getAdapter().getItems().size() > aboveIndex) {
                return getAdapter().getItems().get(aboveIndex) instanceof TitleModuleData;
            }
        }

        return false;
    }

    /**
     * Mirrors attachHolder: base detach handling first, then the cover's detach hook.
     */
    protected void detachHolder(@NotNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        AnimatedCoverHelper.onViewDetached(holder.coverImage);
    }

    /**
     * Runs every holder from getHolders through the same cover hooks as window attach and detach.
     * Hiding the list therefore treats each cover as detached.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        for (ViewHolder holder : (java.util.List<ViewHolder>) getHolders()) {
            if (visible) {
                AnimatedCoverHelper.onViewAttached(holder.coverImage);
            } else {
                AnimatedCoverHelper.onViewDetached(holder.coverImage);
            }
        }
    }

    /**
     * Holds the card's child views, looked up once by id at construction so bind does not search
     * the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView floatTagImage;
        CircleImageView avatarImage;
        TextView nicknameText;
        TextView channelNameText;
        TextView commissionText;
        ModuleTagView tagView;
        TextView playTypeText;
        TextView locationText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_room_cover);
            floatTagImage = (ImageView) itemView.findViewById(R.id.iv_room_float_tag);
            avatarImage = (CircleImageView) itemView.findViewById(R.id.iv_live_room);
            nicknameText = (TextView) itemView.findViewById(R.id.tv_live_name);
            channelNameText = (TextView) itemView.findViewById(R.id.tv_live_title);
            commissionText = (TextView) itemView.findViewById(R.id.tv_live_comm);
            tagView = (ModuleTagView) itemView.findViewById(R.id.live_tags);
            playTypeText = (TextView) itemView.findViewById(R.id.tag_game_type);
            locationText = (TextView) itemView.findViewById(R.id.tag_location);
        }
    }

    /**
     * The reported position is the holder's one-based index in getHolders(); a holder not in that
     * list gives 0.
     */
    private void reportAndTrackClick(LiveRoomData liveRoomData, ViewHolder holder) {
        StatisticReporter.reportItemClickWithSource(
                liveRoomData,
                getHolders().indexOf(holder) + 1,
                liveRoomData.getSid(),
                liveRoomData.getSsid(),
                liveRoomData.getUid(),
                "", "",
                liveRoomData.getActionType()
        );

        // Only items of type 119 send the extra Umeng event, with a different branch depending on
        // whether the context is a MainActivity.
        if (liveRoomData.getType() == 119) {
            if (holder.itemView.getContext() instanceof MainActivity) {
                UmengAnalytics.onEvent(holder.itemView.getContext(), "");
            } else {
                UmengAnalytics.onEvent(holder.itemView.getContext(), "");
            }
        }
    }

    /**
     * Returns the item's one-based rank among LiveRoomData items with the same module id, matched
     * by identity, or 0 if it is not found. Example: items [title, A(module 1), B(module 2),
     * C(module 1)] give C rank 2. Items with no module data are skipped.
     */
    private int findModuleIndex(LiveRoomData liveRoomData) {
        List<Object> all = new ArrayList<>();
        // The loop runs over a copy of the adapter's items rather than the live list.
        all.addAll(getAdapter().getItems());
        int index = 0;
        for (Object data : all) {
            if (data instanceof LiveRoomData) {
                if (((LiveRoomData) data).getModuleData() != null
                        && ((LiveRoomData) data).getModuleData().getId() == liveRoomData.getModuleData().getId()) {
                    index++;

                    if (data == liveRoomData) {
                        return index;
                    }
                }
            }
        }
        return 0;
    }

}
