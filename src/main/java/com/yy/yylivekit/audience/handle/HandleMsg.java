/*
 * Gates notifications through an Option: process runs only when preCheck returns true for that
 * notification.
 */
package com.yy.yylivekit.audience.handle;

public class HandleMsg implements IHandleMsg{
    private Option mOption;

    public HandleMsg(Option option){
        mOption = option;
    }

    @Override
    public void handle(Object notify) {
        if (mOption.preCheck(notify)){
            mOption.process(notify);
        }
    }
}
