// Stand-in for the push SDK's state checks: d() tells whether the push service is stopped; it never runs here, so it is.
package com.igexin.push.util;

public class p {
    public static boolean d() {
        return true;
    }
}
