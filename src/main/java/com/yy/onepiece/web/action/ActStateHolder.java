package com.yy.onepiece.web.action;

/**
 * The state of the web activity views that {@link WebViewControllerImpl} places over the live
 * room: one {@link WebActInfo} an activity, keyed by its name.
 */
public class ActStateHolder {

    /** Where and how one web activity view is laid out, in dp as the page sends it. */
    public static class WebActInfo {
        public String actId;
        public long priority;
        public boolean hidden;
        public boolean visible;
        public boolean pending;
        public boolean locked;
        public boolean hasLayout;
        public int width;
        public int height;
        public int displayWidth;
        public int portraitLeft;
        public int portraitTop;
        public int portraitWidth;
        public int portraitHeight;
        public int landscapeLeft;
        public int landscapeTop;
        public int landscapeWidth;
        public int landscapeHeight;
    }
}
