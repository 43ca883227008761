/*
 * Looks up three views in the inflated layout by id, checks their types and stores them in the
 * component's fields. unbind nulls those fields and releases the component. It can run only once.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class MobileLiveVideoComponent_ViewBinding implements Unbinder {
    private MobileLiveVideoComponent target;

    @UiThread
    public MobileLiveVideoComponent_ViewBinding(MobileLiveVideoComponent target, View source) {
        this.target = target;

        target.cameraPreviewSurfaceView = Utils.findRequiredViewAsType(source, R.id.cameraPreview_surfaceView, "field 'cameraPreviewSurfaceView'", FrameLayout.class);
        target.cameraPreviewHeap = Utils.findRequiredViewAsType(source, R.id.cameraPreview_heap, "field 'cameraPreviewHeap'", FrameLayout.class);
        target.ivFocus = Utils.findRequiredViewAsType(source, R.id.ivFocus, "field 'ivFocus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MobileLiveVideoComponent target = this.target;
        // The target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraPreviewSurfaceView = null;
        target.cameraPreviewHeap = null;
        target.ivFocus = null;
    }
}
