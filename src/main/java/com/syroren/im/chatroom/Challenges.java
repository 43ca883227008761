package com.syroren.im.chatroom;

import com.syroren.im.Error;

/**
 * What a room may ask of a joining user before letting them in.
 */
public final class Challenges {

    private Challenges() {
    }

    /**
     * The room asks the app to answer a challenge of its own, carried as bytes.
     */
    public static class AppChallenge {
        private final byte[] data;

        public AppChallenge(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }

    /**
     * The room asks for its password.
     */
    public static class Password {
        private final String hint;

        public Password(String hint) {
            this.hint = hint;
        }

        public String getHint() {
            return hint;
        }
    }

    public interface JoiningCompletion {
        void onSucceed();

        void onReceiveChallenge(AppChallenge challenge);

        void onReceiveChallenge(Password challenge);

        void onFailure(Error error);
    }
}
