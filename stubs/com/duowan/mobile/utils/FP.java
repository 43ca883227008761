// Stand-in for the media library's FP helpers: emptiness checks that count null as empty.
package com.duowan.mobile.utils;

import java.util.Map;

public final class FP {
    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static <T> boolean empty(T[] a) {
        return a == null || a.length == 0;
    }
}
