/*
 * Options for a peer-to-peer message, holding a single offline flag with a chainable setter.
 * Equality and hashing depend only on that flag.
 */
package com.syroren.im.model.message;

public class P2PMessageOptions {
    private boolean isOffline;

    public boolean getOffline(){
        return isOffline;
    }

    public P2PMessageOptions setOffline(boolean offline ){
        isOffline = offline;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class comparison means an instance of a subclass never equals a base instance.
        if (o == null || getClass() != o.getClass()) return false;
        P2PMessageOptions that = (P2PMessageOptions) o;
        return isOffline == that.isOffline;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal options share a hash of 1 when offline and 0 otherwise.
        return isOffline ? 1 : 0;
    }

    @Override
    public String toString() {
        return "P2PMessageOptions{"
                + "isOffline=" + isOffline
                + '}';
    }
}
