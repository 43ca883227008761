package com.syroren.im.model;

/**
 * The id that ties a request to its reply.
 */
public final class RequestId {
    private final long id;

    public RequestId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestId && ((RequestId) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "RequestId{" + id + "}";
    }
}
