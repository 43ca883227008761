package com.yy.onepiece.album.vb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;
import com.yy.onepiece.album.entity.MediaEntity;
import com.yy.onepiece.album.entity.Photo;
import com.yy.onepiece.album.event.OnItemClickListener;
import com.yy.onepiece.album.event.SelectedHandler;
import com.yy.onepiece.glide.GlideUtils;

/**
 * One photo of the pick grid: a tap previews it, its check box selects it through the handler,
 * which may refuse (limit reached).
 */
public class PhotoGridVB extends ItemViewBinder<Photo, PhotoGridVB.ViewHolder> {

    final OnItemClickListener listener;
    final SelectedHandler selectedHandler;

    public PhotoGridVB(OnItemClickListener listener, SelectedHandler selectedHandler) {
        this.listener = listener;
        this.selectedHandler = selectedHandler;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_photo_grid, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Photo item) {
        bindMedia(holder, item);
    }

    void bindMedia(ViewHolder holder, MediaEntity item) {
        GlideUtils.withView(holder.ivPhoto).load(item.getPath()).into(holder.ivPhoto);
        int position = holder.getAdapterPosition();
        holder.cbSelect.setChecked(selectedHandler.isSelected(position));
        holder.ivPhoto.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        holder.cbSelect.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            selectedHandler.onSelectedChanged(pos, !selectedHandler.isSelected(pos));
            holder.cbSelect.setChecked(selectedHandler.isSelected(pos));
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        CheckBox cbSelect;
        android.widget.TextView tvDuration;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.ivPhoto);
            cbSelect = itemView.findViewById(R.id.cbSelect);
            tvDuration = itemView.findViewById(R.id.tvDuration);
        }
    }
}
