// Stand-in for the code scanner's decode loop: keeps the host, formats and viewfinder; with no camera frames, nothing is decoded.
package com.prinoto.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import com.google.zxing.BarcodeFormat;
import com.prinoto.activity.IActivity;
import java.util.Collection;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
    private final IActivity activity;
    private final Vector<BarcodeFormat> decodeFormats;
    private final String characterSet;
    private final View viewfinderView;
    private boolean quit;

    public CaptureActivityHandler(IActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet,
            View viewfinderView) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.decodeFormats = decodeFormats == null ? new Vector<>(DecodeFormatManager.SCAN_FORMATS) : new Vector<>(decodeFormats);
        this.characterSet = characterSet;
        this.viewfinderView = viewfinderView;
        activity.drawViewfinder();
    }

    /** A restart asks the host to redraw its viewfinder; no frame is waiting to be decoded. */
    @Override
    public void handleMessage(Message message) {
        if (!quit) {
            activity.drawViewfinder();
        }
    }

    public void quit() {
        quit = true;
        removeCallbacksAndMessages(null);
    }
}
