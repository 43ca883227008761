// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
package com.yy.platform.baseservice;

/** Result codes of the long connection. */
public final class ConstCode {

    /** Codes of the channel itself. */
    public static final class SdkResCode {
        public static final int SUCCESS = 0;
        /** An answer came; its server code tells the result. */
        public static final int RECV_RESPONSE = 1;
        public static final int NOT_INIT = 2;
        public static final int NO_CONNECTION = 3;
        public static final int TIMEOUT = 4;
        public static final int IO_ERROR = 5;

        public static String desc(int code) {
            switch (code) {
                case SUCCESS: return "success";
                case RECV_RESPONSE: return "server answered with an error";
                case NOT_INIT: return "channel not started";
                case NO_CONNECTION: return "no connection to the server";
                case TIMEOUT: return "no answer in time";
                case IO_ERROR: return "connection broke";
                default: return "sdk error " + code;
            }
        }
    }

    /** Codes that the server sends back. */
    public static final class SrvResCode {
        public static final int SUCCESS = 0;

        public static String desc(int code) {
            return code == SUCCESS ? "success" : "server error " + code;
        }
    }
}
