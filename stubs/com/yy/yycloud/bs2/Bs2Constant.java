// Stand-in for the storage upload SDK's result codes.
package com.yy.yycloud.bs2;

public final class Bs2Constant {
    private Bs2Constant() {
    }

    public static final class ResultCode {
        public static final int SUCCESS = 0;
        /** No storage service stands behind this stand-in. */
        public static final int UNAVAILABLE = -1;

        private ResultCode() {
        }
    }
}
