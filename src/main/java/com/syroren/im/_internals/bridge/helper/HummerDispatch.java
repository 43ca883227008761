package com.syroren.im._internals.bridge.helper;

import com.syroren.im.Error;
import com.syroren.im._internals.utility.CompletionUtils;
import com.syroren.im._internals.utility.DispatchQueue;
import com.syroren.im._internals.utility.HMRCompletion;
import com.syroren.im._internals.utility.HMRCompletionArg;

/**
 * Hands native results to completions and listeners: code 0 is success, any other code a failure
 * with its description. Listeners run on the main queue.
 */
public final class HummerDispatch {

    public interface RunOutActionVisitor {
        void visit();
    }

    private HummerDispatch() {
    }

    public static void dispatchCompletion(HMRCompletion completion, int code, String desc) {
        if (code == 0) {
            CompletionUtils.dispatchSuccess(completion);
        } else {
            CompletionUtils.dispatchFailure(completion, new Error(code, desc));
        }
    }

    public static <T> void dispatchCompletion(HMRCompletionArg<T> completion, T arg, int code, String desc) {
        if (code == 0) {
            CompletionUtils.dispatchSuccess(completion, arg);
        } else {
            CompletionUtils.dispatchFailure(completion, new Error(code, desc));
        }
    }

    public static void runOutAction(final RunOutActionVisitor visitor) {
        DispatchQueue.main.async(new Runnable() {
            @Override
            public void run() {
                visitor.visit();
            }
        });
    }

    /**
     * Log lines are handed on at once, on the thread that brings them.
     */
    public static void runLogDirectAction(RunOutActionVisitor visitor) {
        visitor.visit();
    }
}
