// Stand-in for SVGAPlayer's SVGAImageView: keeps its animation, loops and frame, reports to its callback; draws nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public final String TAG = "SVGAImageView";

    private boolean animating;
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            animating = false;
            if (clearsAfterStop) setImageDrawable(null);
            if (callback != null) callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAnimating() {
        return animating;
    }

    /** 0 plays forever; n plays n times and then reports onFinished. */
    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public SVGAVideoEntity getVideoItem() {
        return getDrawable() instanceof SVGADrawable ? ((SVGADrawable) getDrawable()).getVideoItem() : null;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    /** With nothing to draw, a counted play ends at once (posted, as a real run ends later). */
    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        animating = true;
        mainHandler.removeCallbacks(finish);
        if (loops > 0) mainHandler.post(finish);
    }

    public void pauseAnimation() {
        mainHandler.removeCallbacks(finish);
        animating = false;
        if (callback != null) callback.onPause();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        mainHandler.removeCallbacks(finish);
        animating = false;
        if (clear) setImageDrawable(null);
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        SVGADrawable svga = (SVGADrawable) getDrawable();
        int last = Math.max(0, svga.getVideoItem().getFrames() - 1);
        svga.setCurrentFrame(Math.max(0, Math.min(last, frame)));
        if (callback != null) {
            callback.onStep(svga.getCurrentFrame(), last == 0 ? 0.0 : svga.getCurrentFrame() / (double) last);
        }
        if (andPlay) startAnimation();
    }

    public void stepToPercentage(double percentage, boolean andPlay) {
        if (!(getDrawable() instanceof SVGADrawable)) return;
        stepToFrame((int) (((SVGADrawable) getDrawable()).getVideoItem().getFrames() * percentage), andPlay);
    }
}
