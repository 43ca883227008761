// Stand-in for the iFlytek speech SDK's SpeechRecognizer: keeps its parameters; with no engine here, every session ends hearing no speech.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;

public class SpeechRecognizer {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_SPEECH = 10118;

    private final HashMap<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;

    /** The engine starts at once; the init listener hears of it on the main thread. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /** PARAMS with a null value clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listener.onBeginOfSpeech();
        return SUCCESS;
    }

    public void stopListening() {
        RecognizerListener l = listener;
        listener = null;
        if (l == null) return;
        l.onEndOfSpeech();
        l.onError(new SpeechError(ERROR_NO_SPEECH, "no speech was heard"));
    }

    public void cancel() {
        listener = null;
    }
}
