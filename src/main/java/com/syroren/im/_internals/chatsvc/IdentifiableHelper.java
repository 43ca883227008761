package com.syroren.im._internals.chatsvc;

import com.syroren.im.model.id.Identifiable;

/**
 * Spreads chats over the 64 message tables.
 */
public final class IdentifiableHelper {
    public static final int TABLE_COUNT = 64;

    private IdentifiableHelper() {
    }

    public static int hash(Identifiable id) {
        return (int) Math.abs(id.getId() % TABLE_COUNT);
    }
}
