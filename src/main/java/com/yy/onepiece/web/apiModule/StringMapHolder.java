/*
 * Holds one process-wide String-to-String map in a static field, which is null until some code
 * assigns it.
 */
package com.yy.onepiece.web.apiModule;

import java.util.Map;

public class StringMapHolder {
    public static Map<String, String> params ;
    public StringMapHolder() {
    }
}
