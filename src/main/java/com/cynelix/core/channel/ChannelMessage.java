/*
 * A chat message with text, int-keyed byte attachments, sender, sequence and time; new instances
 * count as history.
 */
package com.cynelix.core.channel;

import android.util.SparseArray;

/**
 * 聊天消息
 */
public class ChannelMessage {
    public String content;
    public SparseArray<byte[]> attachments = new SparseArray<>();
    public long senderUid;
    public String senderName;
    public long msgSeq = 0;
    public boolean isHistory = true;
    public long timestamp;
}
