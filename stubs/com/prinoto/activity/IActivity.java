// Stand-in for the code scanner's host screen: where decoded results and viewfinder redraws go.
package com.prinoto.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import com.google.zxing.Result;

public interface IActivity {
    void handleDecode(Result result, Bitmap barcode);

    Handler getCaptureHandler();

    void drawViewfinder();
}
