/*
 * Base binder for chat message rows in a RecyclerView list. It builds a row holder that carries
 * both a sent-side and a received-side content view. On each bind it picks the side, shows or
 * hides the timestamp, loads the sender avatar, and shows send progress or a retry button, then
 * hands the content view to a subclass. Subclasses supply createContentHolder and bindContent, and
 * may override bindContentPayload for partial updates. A full bind goes through bindMsg, while a
 * bind with ChatPayload values runs only bindPayload for each value. switchSide must run before
 * anything that reads the holder's active avatar, content layout or content holder.
 */
package com.yy.onepiece.im.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.UserDbCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.util.DateFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.util.ImageLoader;
import com.yy.onepiece.R;
import com.yy.onepiece.im.ChatHandler;
import com.yy.onepiece.im.diff.ChatPayload;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p> 聊天消息vb
 */
public abstract class BaseImChatMsgVB<VH extends ChatContentVH> extends ItemViewBinder {

    /**
     * Receives avatar taps and failed-send retries; it is set once in the constructor.
     */
    protected ChatHandler chatHandler;

    protected BaseImChatMsgVB(ChatHandler chatHandler) {
        this.chatHandler = chatHandler;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindMsg((ViewHolder) holder, (ImChatMsg) item);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item, @NonNull List payloads) {
        bindMsgWithPayloads((ViewHolder) holder, (ImChatMsg)item, payloads);
    }

    @NonNull
    protected ViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_chat, parent, false);

        ViewHolder holder = new ViewHolder(view);
        // Both content holders are built up front, one per side, so a recycled row can show either
        // a sent or a received message without inflating again; createContentHolder is therefore
        // called twice for each row.
        holder.attachContent(createContentHolder(inflater, parent, true), true);
        holder.attachContent(createContentHolder(inflater, parent, false), false);

        return holder;
    }

    protected void bindMsg(@NonNull ViewHolder holder, @NonNull ImChatMsg item) {
        // Must come first, because it sets the holder's avatarView, contentLayout and contentVH,
        // which the steps below read.
        holder.switchSide(item.isSend);

        updateTimeVisibility(holder, item);
        UserInfo info = getSenderInfo(item);
        // Sender info can be missing in all three lookups; then no avatar load is started for this
        // bind.
        if (info != null) {
            ImageLoader.loadAvatar(holder.avatarView, info.getFixIconUrl(), info.getIconIndex());
        }
        updateSendState(holder, item);

        // The adapter position is read when the avatar is tapped, not when the row is bound, so
        // the callback gets the row's position at click time.
        holder.receiveAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                chatHandler.onReceiveHeadClick(holder.getAdapterPosition(), item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The unchecked cast relies on createContentHolder returning the subclass's VH type for
        // both sides.
        bindContent((VH)holder.contentVH, holder.contentLayout, holder, item);
    }

    @SuppressWarnings("unchecked")
    protected void bindMsgWithPayloads(@NonNull ViewHolder holder, @NonNull ImChatMsg item,
                                       @NonNull List<Object> payloads) {
        // An empty payload list means the adapter wants a full rebind.
        if (payloads.isEmpty()) {
            bindMsg(holder, item);
        } else {
            for (Object p : payloads) {
                // A payload can arrive as a list of ChatPayload values, so one level of nesting is
                // unwrapped; any other payload object is ignored.
                if (p instanceof List) {
                    for (Object o : (List<?> )p) {
                        if (o instanceof ChatPayload) {
                            bindPayload(holder, item, (ChatPayload) o);
                        }
                    }
                } else if (p instanceof ChatPayload) {
                    bindPayload(holder, item, (ChatPayload) p);
                }
            }
        }
    }

    protected void bindPayload(@NonNull ViewHolder holder, @NonNull ImChatMsg item, ChatPayload payload) {
        // Only UpdateState has shared handling here; every payload, whether matched or not, is
        // still forwarded to bindContentPayload below.
        switch (payload) {
            case UpdateState: {
                updateSendState(holder, item);
                break;
            }
        }

        bindContentPayload((VH) holder.contentVH, holder, item, payload);
    }

    protected void updateSendState(@NonNull ViewHolder holder, @NonNull ImChatMsg item) {
        // The position is captured at bind time and handed to the retry callback later, unlike the
        // avatar click, which reads it on tap.
        int adapterPosition = holder.getAdapterPosition();

        // Progress and retry widgets change only for sent messages: Preparing and Sending show the
        // spinner, SendFailed shows the retry button, and every other state hides both.
        if (item.isSend) {
            switch (item.getMsgState()) {
                case Preparing:
                case Sending: {
                    holder.sendingProgress.setVisibility(View.VISIBLE);
                    holder.sendFailedButton.setVisibility(View.GONE);
                    break;
                }
                case SendFailed: {
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.sendFailedButton.setVisibility(View.VISIBLE);
                    holder.sendFailedButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            chatHandler.onSendFailedClick(adapterPosition, item);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                }
                default: {
                    holder.sendingProgress.setVisibility(View.GONE);
                    holder.sendFailedButton.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * Resolves the sender in three steps and stops at the first non-null result: the message's
     * related user object, then the in-memory user cache, then the user database. Each step is
     * keyed by my uid for sent messages or by the peer uid for received ones, and null is returned
     * if all three miss.
     */
    @Nullable
    private UserInfo getSenderInfo(@NonNull ImChatMsg item) {
        //优先使用关联的消息发送者
        UserInfo nullableUserInfo = (item.isSend ? item.myUserInfo : item.peerUserInfo).getTarget();
        if (nullableUserInfo == null) {
            //兜底: 缓存
            nullableUserInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(item.isSend ? item.myUid : item.peerUid);
        }
        if (nullableUserInfo == null) {
            //兜底: 数据库
            nullableUserInfo = UserDbCoreImpl.getInstance().getUserInfo(item.isSend ? item.myUid : item.peerUid);
        }
        return nullableUserInfo;
    }

    /**
     * Five minutes, i.e. 300000 ms; a timestamp is shown when a message comes more than this long
     * after the previous chat message.
     */
    private static final long MSG_TIME_GAP = TimeUnit.MINUTES.toMillis(5);

    private void updateTimeVisibility(@NonNull ViewHolder holder, @NonNull ImChatMsg item) {
        int adapterPosition = holder.getAdapterPosition();
        ImChatMsg preMsg = getMsgAt(adapterPosition);
        // Example: a previous message at 10:00:00 and this one at 10:05:01 give a gap of 301000
        // ms, so the time shows; at exactly 10:05:00 the gap is 300000 ms and the time is hidden,
        // because the test is strict. Position 0 always shows its time. A row with no earlier chat
        // message, or with no adapter position (-1, for which getMsgAt returns null), hides it.
        if (adapterPosition == 0 || preMsg != null && (item.getSendTime() - preMsg.getSendTime() > MSG_TIME_GAP)) {
            holder.timeText.setText(DateFormatter.formatChatTime(item.getSendTime()));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
    }

    /**
     * 查找指定位置之前最近的一条聊天消息
     */
    @Nullable
    private ImChatMsg getMsgAt(int adapterPosition) {
        if (adapterPosition <= 0) return null;
        // If position - 1 is not below the current item count, the loop ends at once and null is
        // returned.
        for (int i = adapterPosition- 1; i >=0 && getAdapter().getItemCount() > i; --i) {
            Object item = getAdapter().getItems().get(i);
            if (item instanceof ImChatMsg) {
                return (ImChatMsg) item;
            }
        }
        return null;
    }


    /**
     * Called twice per row by createHolder, with forSend true and then false; the result's
     * itemView is added to the matching side's content frame.
     */
    abstract ChatContentVH createContentHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean forSend);


    /**
     * Receives the active side's content holder, that side's content FrameLayout, the row holder
     * and the message; it runs at the end of every full bind.
     */
    abstract void bindContent(@NonNull VH holder, @NonNull ViewGroup parent,
                                     @NonNull ViewHolder itemVH, @NonNull ImChatMsg item);

    /**
     * Hook for partial updates, called after the shared payload handling for every payload; it
     * does nothing by default.
     */
    void bindContentPayload(@NonNull VH holder, @NonNull ViewHolder itemVH, @NonNull ImChatMsg item, ChatPayload payload) {

    }

    /**
     * Row holder for the item_chat layout, holding both the sent and the received halves.
     * switchSide selects one half and points the private avatarView, contentLayout and contentVH
     * fields at it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout sendLayout;
        ImageView sendAvatar;
        FrameLayout sendContentLayout;
        RelativeLayout receiveLayout;
        ImageView receiveAvatar;
        FrameLayout receiveContentLayout;
        TextView timeText;
        ImageButton sendFailedButton;
        ProgressBar sendingProgress;
        View notReadDot;/**未读信息黑点（私信）*/

        private FrameLayout contentLayout;
        private ImageView avatarView;

        ChatContentVH receiveContentVH;
        ChatContentVH sendContentVH;

        private ChatContentVH contentVH;

        /**
         * Adds the content view to the chosen side's frame and keeps its holder; createHolder
         * calls it once per side right after construction.
         */
        public void attachContent(ChatContentVH contentVH, boolean isSend) {
            if (isSend) {
                this.sendContentVH = contentVH;
                sendContentLayout.addView(contentVH.itemView);
            } else {
                receiveContentLayout.addView(contentVH.itemView);
                this.receiveContentVH = contentVH;
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);

            receiveAvatar = itemView.findViewById(R.id.receive_iv_head);
            receiveContentLayout = itemView.findViewById(R.id.receive_layout_content);
            receiveLayout = itemView.findViewById(R.id.layout_receive);

            sendContentLayout = itemView.findViewById(R.id.send_layout_content);
            sendAvatar = itemView.findViewById(R.id.send_iv_head);
            sendLayout = itemView.findViewById(R.id.layout_send);

            sendFailedButton = itemView.findViewById(R.id.btn_send_failed);
            sendingProgress = itemView.findViewById(R.id.pb_sending);

            notReadDot = itemView.findViewById(R.id.ivNotReadDot);
        }

        /**
         * Shows one half, hides the other, and repoints the active fields, so a recycled row that
         * switches sides also switches to the other prebuilt content holder.
         */
        public void switchSide(boolean isSend) {
            if (isSend) {
                receiveLayout.setVisibility(View.GONE);
                sendLayout.setVisibility(View.VISIBLE);

                avatarView = sendAvatar;
                contentLayout = sendContentLayout;
                contentVH = sendContentVH;
            } else {
                sendLayout.setVisibility(View.GONE);
                receiveLayout.setVisibility(View.VISIBLE);

                avatarView = receiveAvatar;
                contentLayout = receiveContentLayout;
                contentVH = receiveContentVH;
            }
        }
    }
}
