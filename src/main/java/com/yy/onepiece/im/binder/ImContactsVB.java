/*
 * Binds conversation list rows, each showing a contact's avatar and name, an official or
 * intended-user tag, an online-state label, the latest message preview with its time, and an
 * unread count. A full bind runs the four bind helpers and sets click and long-click handlers. A
 * payload bind runs only the helper that matches each ContactsPayload value. Taps go to the
 * ContactsHandler, and a long press can open a delete dialog that removes the contact through
 * ImUserCore.
 */
package com.yy.onepiece.im.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.db.bean.ImContacts;
import com.cynelix.core.db.bean.ImMsgType;
import com.cynelix.core.im.CustomImMessages;
import com.cynelix.core.im.ImOnlineState;
import com.cynelix.core.im.ImUserCore;
import com.cynelix.core.user.bean.UserInfo;
import com.cynelix.core.util.DateFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.richtext.RichTextManager;
import com.yy.common.util.ImageLoader;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.im.ContactsHandler;
import com.yy.onepiece.im.diff.ContactsPayload;
import com.yy.onepiece.im.official.OfficialContacts;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;

import java.util.ArrayList;
import java.util.List;

public class ImContactsVB extends ItemViewBinder {
    /**
     * Receives row taps; it is set once in the constructor.
     */
    private ContactsHandler contactsHandler;

    public ImContactsVB(ContactsHandler contactsHandler) {
        this.contactsHandler = contactsHandler;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindContacts((ContactsViewHolder) holder, (ImContacts) item);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item, @NonNull List payloads) {
        bindWithPayloads((ContactsViewHolder)holder, (ImContacts)item, payloads);
    }

    @NonNull
    protected ContactsViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_im_contracts, parent, false);
        return new ContactsViewHolder(view);
    }

    protected void bindContacts(@NonNull ContactsViewHolder holder, @NonNull ImContacts contacts) {
        bindUserInfo(holder, contacts);
        bindOfficialTag(holder, contacts);
        bindOnlineState(holder, contacts);
        bindLatestMsg(holder, contacts);

        // Handlers are replaced on every full bind so that a recycled row acts on its current
        // contact.
        holder.itemView.setOnClickListener(view -> onItemClick(contacts,view));

        holder.itemView.setOnLongClickListener(view -> onItemLongClick(contacts, holder, view));
    }

    @SensorsDataInstrumented
    private void onItemClick(ImContacts contacts, View view) {
        contactsHandler.onContactsClick(contacts);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The home official service contact is never offered for deletion. The dialog is only shown
     * when the row's context is a BaseActivity. This method returns true only when the dialog is shown.
     */
    private boolean onItemLongClick(ImContacts item, ContactsViewHolder holder, View view) {
        if (item.isHomeOfficialService) {
            return false;
        }
        Context context = holder.itemView.getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getDialogManager().showPopupDialogFull("删除该消息吗？", new ArrayList<ButtonItem>() {{
                // Choosing delete removes the contact through ImUserCore by uid; the dialog's
                // other option is cancel.
                add(new ButtonItem("删除", 2,
                        () -> ImUserCore.getInstance().deleteContacts(item.uid, true)));
            }}, "取消");
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
        return false;
    }

    protected void bindWithPayloads(@NonNull ContactsViewHolder holder, @NonNull ImContacts contacts, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind. Payloads can also arrive nested in a list, which is
        // unwrapped one level, and other objects are ignored.
        if (payloads.isEmpty()) {
            bindContacts(holder, contacts);
        } else {
            for (Object p : payloads) {
                if (p instanceof List) {
                    for (Object o : (List<?>)p) {
                        if (o instanceof ContactsPayload) {
                            bindPayload(holder, contacts, (ContactsPayload)o);
                        }
                    }
                } else if (p instanceof ContactsPayload) {
                    bindPayload(holder, contacts, (ContactsPayload)p);
                }
            }
        }

    }

    private void bindPayload(@NonNull ContactsViewHolder holder, @NonNull ImContacts contacts, ContactsPayload payload) {
        // Each payload value refreshes only its matching part, so a change to the online state,
        // for example, does not reload the avatar.
        switch (payload) {
            case UpdateUserInfo: {
                bindUserInfo(holder, contacts);
                break;
            }
            case UpdateUserTag:{
                bindOfficialTag(holder, contacts);
                break;
            }
            case UpdateOnlineState:{
                bindOnlineState(holder, contacts);
                break;
            }
            case UpdateMsg:{
                bindLatestMsg(holder, contacts);
                break;
            }
        }
    }


    private void bindLatestMsg(@NonNull ContactsViewHolder holder, @NonNull ImContacts contacts) {
        // The preview text is chosen in this order: image, voice, video, order, then plain text
        // with emoticons applied. The first match wins, so an image-typed message never reaches
        // the custom-message checks.
        ImChatMsg chatMsg = contacts.latestChatMsg.getTarget();
        if (chatMsg != null) {
            if (chatMsg.msgType == ImMsgType.Image) {
                holder.latestMsgText.setText("[图片]");
            } else if (chatMsg.msgType == ImMsgType.Voice) {
                holder.latestMsgText.setText("[语音]");
            }else if(CustomImMessages.VideoMessage.VideoMessageCodec.isVideoMessage(chatMsg)) {
                holder.latestMsgText.setText("[视频]");
            }else if(CustomImMessages.OrderMessage.OrderMessageCodec.isEnabled(chatMsg)) {
                holder.latestMsgText.setText("[订单]");
            } else {
                holder.latestMsgText.setText(RichTextManager.getInstance().applyEmoticons(
                        holder.itemView.getContext(), contacts.latestChatMsg.getTarget().getMsgText()));
            }

            holder.timeText.setText(DateFormatter.formatContactsTime(contacts.latestChatMsg.getTarget().getSendTime()));
        } else if (contacts.isHomeOfficialService) {
            UserInfo userInfo =  contacts.userInfo.getTarget();
            if (userInfo != null) {
                holder.latestMsgText.setText(OfficialContacts.getWelcomeText(userInfo.nickName));
            }
            holder.timeText.setText(DateFormatter.formatContactsTime(contacts.latestMsgSendTime));
        }

        // Example: a count of 3 shows "3", while zero or a negative count hides the badge.
        if (contacts.notReadMsgCount > 0) {
            holder.unreadCountText.setText(String.valueOf(contacts.notReadMsgCount));
            holder.unreadCountText.setVisibility(View.VISIBLE);
        } else {
            holder.unreadCountText.setVisibility(View.GONE);
        }
    }

    private void bindOnlineState(@NonNull ContactsViewHolder holder, @NonNull ImContacts contacts) {
        // Alpha starts at 1 on every bind so a recycled row does not stay dimmed; only Offline
        // dims the photo, to 0.4.
        float alpha = 1;
        if (contacts.onlineState == ImOnlineState.Offline) {
            holder.onlineStateText.setText("[离线]");
            alpha = 0.4f;
        } else if (contacts.onlineState == null || contacts.onlineState == ImOnlineState.Invalid) {
            holder.onlineStateText.setText("");
        } else {
            holder.onlineStateText.setText("[在线]");
        }
        holder.photoView.setAlpha(alpha);
    }

    private void bindUserInfo(@NonNull ContactsViewHolder holder, @NonNull ImContacts contacts) {
        // Nothing is changed when the related user is missing.
        if (contacts.userInfo.getTarget() != null) {
            ImageLoader.loadAvatar(holder.photoView, contacts.userInfo.getTarget().getFixIconUrl(), contacts.userInfo.getTarget().getIconIndex());
            holder.nameText.setText(contacts.userInfo.getTarget().getNickName());


            // The official welcome text is also set here, so an UpdateUserInfo payload on its own
            // refreshes it after a nickname change while no message exists.
            if (contacts.isHomeOfficialService && contacts.latestChatMsg.getTarget() == null) {
                holder.latestMsgText.setText(OfficialContacts.getWelcomeText(contacts.userInfo.getTarget().nickName));
            }
        }
    }

    private void bindOfficialTag(@NonNull ContactsViewHolder holder, @NonNull ImContacts contacts) {

        // Tags take precedence in this order: home official, official customer, intended user. The
        // else branch clears the drawable so a recycled row loses any earlier tag.
        if (contacts.isHomeOfficialService) {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_home_official_tag, 0);
        } else if (contacts.isOfficialCustomer == Boolean.TRUE) {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tag_official_server, 0);
        } else if (contacts.isIntendedUser == Boolean.TRUE) {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tag_intended_user, 0);
        } else {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Caches the row's child views, looked up from item_im_contracts.
     */
    static class ContactsViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        TextView unreadCountText;
        TextView nameText;
        TextView onlineStateText;
        TextView latestMsgText;
        TextView timeText;

        ContactsViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            unreadCountText = itemView.findViewById(R.id.tv_num);
            nameText = itemView.findViewById(R.id.tv_name);
            onlineStateText = itemView.findViewById(R.id.tv_online_state);
            latestMsgText = itemView.findViewById(R.id.tv_desc);
            timeText = itemView.findViewById(R.id.tv_time);
        }
    }
}
