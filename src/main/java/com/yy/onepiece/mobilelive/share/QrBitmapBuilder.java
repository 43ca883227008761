/*
 * Holds only a callback interface reporting that a QR bitmap build succeeded or timed out.
 */
package com.yy.onepiece.mobilelive.share;

public class QrBitmapBuilder {

    public interface QrBitmapBuilderListener {
        void onBuildSuccess();

        void onBuildTimeOut();
    }
}
