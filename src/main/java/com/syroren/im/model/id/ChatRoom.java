package com.syroren.im.model.id;

/**
 * A chat room, by room id.
 */
public class ChatRoom extends Identifiable {
    private final long id;

    public ChatRoom(long id) {
        this.id = id;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean valid() {
        return id >= 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifiable && Identifiable.equals(this, (Identifiable) o);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "ChatRoom{" + id + "}";
    }
}
