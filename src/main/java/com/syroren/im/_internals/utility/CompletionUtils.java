package com.syroren.im._internals.utility;

import com.syroren.im.Error;

/**
 * Hands results to completions on the main queue; a null completion is skipped.
 */
public final class CompletionUtils {
    private CompletionUtils() {
    }

    public static void dispatchSuccess(final HMRCompletion completion) {
        if (completion != null) {
            DispatchQueue.main.async(new Runnable() {
                @Override
                public void run() {
                    completion.success();
                }
            });
        }
    }

    public static void dispatchFailure(final HMRCompletion completion, final Error error) {
        if (completion != null) {
            DispatchQueue.main.async(new Runnable() {
                @Override
                public void run() {
                    completion.failure(error);
                }
            });
        }
    }

    public static <T> void dispatchSuccess(final HMRCompletionArg<T> completion, final T arg) {
        if (completion != null) {
            DispatchQueue.main.async(new Runnable() {
                @Override
                public void run() {
                    completion.success(arg);
                }
            });
        }
    }

    public static <T> void dispatchFailure(final HMRCompletionArg<T> completion, final Error error) {
        if (completion != null) {
            DispatchQueue.main.async(new Runnable() {
                @Override
                public void run() {
                    completion.failure(error);
                }
            });
        }
    }
}
