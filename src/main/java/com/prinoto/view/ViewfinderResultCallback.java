/*
 * Passes each candidate point that the ZXing decoder reports to the ViewfinderView given at
 * construction, which stores it for its next draw.
 */
package com.prinoto.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 扫描结果回调
 */
public final class ViewfinderResultCallback implements ResultPointCallback {

    private final ViewfinderView viewfinder;

    public ViewfinderResultCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addPossibleResultPoint(point);
    }

}
