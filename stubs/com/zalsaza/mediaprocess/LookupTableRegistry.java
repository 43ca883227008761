// Stand-in for the short-video SDK's colour lookup tables by id (100 with beauty, 101 without) and its preset filters by id; none are installed here.
package com.zalsaza.mediaprocess;

import java.util.HashMap;
import java.util.Map;

public final class LookupTableRegistry {
    public static final Map<Integer, String> tables = new HashMap<>();
    public static final Map<Integer, String> lookupTable = new HashMap<>();

    private LookupTableRegistry() {
    }
}
