package com.syroren.im.model.chat;

import com.syroren.im.Error;
import com.syroren.im.model.chat.states.Archived;
import com.syroren.im.model.chat.states.Delivering;
import com.syroren.im.model.chat.states.Failed;
import com.syroren.im.model.chat.states.Init;
import com.syroren.im.model.chat.states.Preparing;
import com.syroren.im.model.chat.states.Revoked;
import com.syroren.im.model.chat.store.MessageStoreStrategy;
import com.syroren.im.model.id.Identifiable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A chat message: who sent it to whom, when, what it holds and how far its delivery has come.
 */
public class Message {

    /**
     * Where a message stands: Init, Preparing, Delivering, Archived, Failed or Revoked.
     */
    public interface State {
    }

    private String uuid = UUID.randomUUID().toString();
    private long timestamp;
    private Identifiable sender;
    private Identifiable receiver;
    private State state = new Init();
    private String appExtra;
    private Map<String, String> kvExtra = new HashMap<>();
    private Content content;
    private MessageStoreStrategy storeStrategy = new MessageStoreStrategy();
    private PushContent pushContent;

    public Message() {
    }

    public Message(Identifiable receiver, Content content) {
        this.receiver = receiver;
        this.content = content;
    }

    /**
     * The state the native library names by number: 0 init, 1 preparing, 2 delivering,
     * 3 archived, 4 failed with the code and text given, 5 revoked.
     */
    public static State buildSate(int state, int extraInt, String extraStr, Map<String, String> extraMap) {
        switch (state) {
            case 1:
                return new Preparing();
            case 2:
                return new Delivering();
            case 3:
                return new Archived();
            case 4:
                Error error = new Error(extraInt, extraStr);
                error.extraInfo = extraMap;
                return new Failed(error);
            case 5:
                return new Revoked();
            default:
                return new Init();
        }
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Identifiable getSender() {
        return sender;
    }

    public void setSender(Identifiable sender) {
        this.sender = sender;
    }

    public Identifiable getReceiver() {
        return receiver;
    }

    public void setReceiver(Identifiable receiver) {
        this.receiver = receiver;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getAppExtra() {
        return appExtra;
    }

    public void setAppExtra(String appExtra) {
        this.appExtra = appExtra;
    }

    public Map<String, String> getKvExtra() {
        return kvExtra;
    }

    public void setKvExtra(Map<String, String> kvExtra) {
        this.kvExtra = kvExtra;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public MessageStoreStrategy getStoreStrategy() {
        return storeStrategy;
    }

    public void setStoreStrategy(MessageStoreStrategy storeStrategy) {
        this.storeStrategy = storeStrategy == null ? new MessageStoreStrategy() : storeStrategy;
    }

    public PushContent getPushContent() {
        return pushContent;
    }

    public void setPushContent(PushContent pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public String toString() {
        return "Message{" + uuid + ", " + sender + " -> " + receiver + ", " + state + ", " + content + "}";
    }
}
