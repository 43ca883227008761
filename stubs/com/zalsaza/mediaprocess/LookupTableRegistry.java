// Stand-in for the short-video SDK's colour lookup tables by id (100 with beauty, 101 without); none are installed here.
package com.zalsaza.mediaprocess;

import java.util.HashMap;
import java.util.Map;

public final class LookupTableRegistry {
    public static final Map<Integer, String> tables = new HashMap<>();

    private LookupTableRegistry() {
    }
}
