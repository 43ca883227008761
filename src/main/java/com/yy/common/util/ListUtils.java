package com.yy.common.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /** The list cut into consecutive pieces of size items, the last one shorter when it does not divide. */
    public static <T> List<List<T>> split(List<T> list, int size) {
        List<List<T>> pieces = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            pieces.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return pieces;
    }
}
