package com.yy.onepiece.album.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;
import com.yy.onepiece.album.entity.Video;
import com.yy.onepiece.album.event.OnItemClickListener;
import com.yy.onepiece.album.event.SelectedHandler;

import java.util.Locale;

/**
 * One video of the pick grid: shown and selected as a photo is, with its length (m:ss) on top.
 */
public class VideoGridVB extends ItemViewBinder<Video, PhotoGridVB.ViewHolder> {

    private final PhotoGridVB photoBinder;

    public VideoGridVB(OnItemClickListener listener, SelectedHandler selectedHandler) {
        photoBinder = new PhotoGridVB(listener, selectedHandler);
    }

    @NonNull
    @Override
    protected PhotoGridVB.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PhotoGridVB.ViewHolder(inflater.inflate(R.layout.item_photo_grid, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull PhotoGridVB.ViewHolder holder, @NonNull Video item) {
        photoBinder.bindMedia(holder, item);
        long seconds = item.getDuration() / 1000;
        holder.tvDuration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        holder.tvDuration.setVisibility(View.VISIBLE);
    }
}
