/*
 * Converts message states to strings and back for six known state classes. makeState inverts
 * makeString, and a Failed state also carries its error code and description through the string. A
 * state or tag that matches no known class is logged and yields null.
 */
package com.syroren.im.model.chat.states;

import com.syroren.im._internals.log.Log;
import com.syroren.im._internals.log.Trace;
import com.syroren.im.model.chat.Message;

public final class StateFactory {
    private static final String Init = "Init";
    private static final String Preparing = "Preparing";
    private static final String Delivering = "Delivering";
    private static final String Archived = "Archived";
    private static final String Failed = "Failed";
    private static final String Revoked = "Revoked";

    /**
     * 将 state 类型转换为 string
     *
     * @param state state type
     * @return String
     */
    public static String makeString(Message.State state) {

        String st = null;

        if (state instanceof Init) {
            st = Init;

        } else if (state instanceof Preparing) {
            st = Preparing;

        } else if (state instanceof Delivering) {
            st = Delivering;

        } else if (state instanceof Archived) {
            st = Archived;

        } else if (state instanceof Failed) {
            Failed failed = (Failed)state;
            // Encodes as "Failed_<code>_<desc>". For example, code 404 and desc "gone" give
            // "Failed_404_gone". makeState reads the code back as the second underscore-separated
            // field and everything after the second underscore as desc.
            st = Failed + "_" + failed.error.code + "_" + failed.error.desc;

        } else if (state instanceof Revoked) {
            st = Revoked;


        }

        // 未支持的state类型
        if(st == null){
            Log.e("MessageState", Trace.method("makeString")
                    .info("st", st));
        }

        return st;
    }

    /**
     * 将 string 转换成 state 类型
     *
     * @param st state string
     * @return State
     */
    public static Message.State makeState(String st) {
        Message.State state = null;

        // The limit of 3 keeps underscores inside the description. For example,
        // "Failed_500_bad_gateway" splits into "Failed", "500" and "bad_gateway". A null st throws
        // NullPointerException here.
        String[] params = st.split("_", 3);
        switch (params[0]) {
            case Init:
                state = new Init();
                break;
            case Preparing:
                state = new Preparing();
                break;
            case Delivering:
                state = new Delivering();
                break;
            case Archived:
                state = new Archived();
                break;
            case Failed:
                // "Failed" alone or "Failed_404" lacks fields and throws
                // ArrayIndexOutOfBoundsException. A non-numeric code throws NumberFormatException.
                // Neither exception is caught here.
                com.syroren.im.Error error = new com.syroren.im.Error(Integer.parseInt(params[1]), params[2]);
                state = new Failed(error);
                break;
            case Revoked:
                state = new Revoked();
                break;

            default:
                Log.e("MessageState", Trace.method("makeState")
                        .info("未支持的state类型:", params[0]));

        }

        // 未支持的state类型
        if(state == null){
            Log.e("MessageState", Trace.method("makeState")
                    .info("BUGY! 未支持的state类型:", st));
        }

        return state;
    }
}
