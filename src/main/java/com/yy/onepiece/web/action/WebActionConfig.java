/*
 * Holds one mutable static int readable and writable process-wide.
 */
package com.yy.onepiece.web.action;

public class WebActionConfig {
    public static int sharedValue;
}
