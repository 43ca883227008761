package com.yy.onepiece.watchlive.component.chatmessage;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;

/**
 * Binds a broadcast line that the chat list shows as it is: its clickable spans take taps.
 */
public class BroadcastChannelChatMessageVb extends ItemViewBinder<CharSequence, BroadcastChannelChatMessageVb.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CharSequence content) {
        holder.contentView.setText(content);
        holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView contentView;

        ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_system_info);
        }
    }
}
