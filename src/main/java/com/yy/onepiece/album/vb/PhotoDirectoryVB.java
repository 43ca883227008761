package com.yy.onepiece.album.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;
import com.yy.onepiece.album.entity.MediaDirectory;
import com.yy.onepiece.album.event.OnItemClickListener;
import com.yy.onepiece.glide.GlideUtils;

/**
 * One folder of the album list: its cover, name and item count; a tap opens it.
 */
public class PhotoDirectoryVB extends ItemViewBinder<MediaDirectory, PhotoDirectoryVB.ViewHolder> {

    private final OnItemClickListener listener;

    public PhotoDirectoryVB(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_photo_directory, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MediaDirectory item) {
        GlideUtils.withView(holder.ivCover).load(item.getCoverPath()).into(holder.ivCover);
        holder.tvName.setText(item.getName());
        holder.tvCount.setText(String.valueOf(item.getEntities().size()));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, getPosition(holder)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.ivCover);
            tvName = itemView.findViewById(R.id.tvName);
            tvCount = itemView.findViewById(R.id.tvCount);
        }
    }
}
