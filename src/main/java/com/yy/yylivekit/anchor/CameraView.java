/*
 * Wraps a CameraSurfaceView in a FrameLayout that fills the parent and forwards touch, AR chest
 * touch, z-order, background decoder and published-bitmap calls to it. Each forwarding method
 * checks the preview for null and logs an error instead of throwing. The preview is set once in
 * the constructor and never replaced.
 */
package com.yy.yylivekit.anchor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.yy.mediaframework.CameraSurfaceView;
import com.yy.mediaframework.background.Background;
import com.yy.yylivekit.log.YLKLog;

/**
 * Camera preview view.
 *
 */
public class CameraView extends FrameLayout {

    private static final String TAG = "CameraView";

    private CameraSurfaceView preview;

    /**
     * Constructor.
     *
     * @param context Android context.
     * @param preview preview view.
     */
    CameraView(Context context, CameraSurfaceView preview) {
        // The constructor is package-private, so these views are created from code in this
        // package; the preview is added as the only child, with MATCH_PARENT in both dimensions.
        super(context);
        this.preview = preview;
        addView(preview, new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void handleArChestTouch(MotionEvent event) {
        if (preview != null) {
            preview.handleArChestTouch(event);
        } else {
            YLKLog.e(TAG, "handleArChestTouch() preview nil");
        }
    }

    /**
     * 处理摄像头触摸事件
     *
     * @param event 事件
     */
    public void onTouch(MotionEvent event) {
        if (preview != null) {
            preview.onTouch(event);
        } else {
            YLKLog.e(TAG, "onTouch() preview nil");
        }
    }


    /**
     * 设置预览是否置顶
     */
    public void setZOrderOnTop(boolean enable) {
        if (preview != null) {
            preview.setZOrderOnTop(enable);
        } else {
            YLKLog.e(TAG, "setZOrderOnTop() preview nil");
        }
    }

    /**
     * 设置背景解码后的图，将会推流该图片
     */
    public void setBackgroundPublishBitmap(Bitmap bmap) {
        if (preview != null) {
            preview.setBackgroundPublishBitmap(bmap);
        } else {
            YLKLog.e(TAG, "setZOrderMediaOverlay() preview nil");
        }
    }

    /**
     * 设置推图是否跟UI分层
     */
    public void setZOrderMediaOverlay(boolean enable) {
        if (preview != null) {
            // A straight pass-through to the preview with the same null guard as the other
            // methods; the flag is not stored here.
            preview.setZOrderMediaOverlay(enable);
        } else {
            YLKLog.e(TAG, "setZOrderMediaOverlay() preview nil");
        }
    }



    /**
     * 设置背景解码器
     * @param background 背景
     */
    public void setBackground(Background background) {
        if (preview != null){
            preview.setBackground(background);
        }else{
            YLKLog.e(TAG, "setBackground() preview nil");
        }
    }





}
