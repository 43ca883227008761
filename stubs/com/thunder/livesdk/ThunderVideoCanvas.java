// Stand-in for the live-video engine's render target: a view, its render mode and the uid it shows.
package com.thunder.livesdk;

import android.view.View;

public class ThunderVideoCanvas {
    public final View view;
    public final int renderMode;
    public final String uid;
    public final int seatIndex;

    public ThunderVideoCanvas(View view, int renderMode, String uid) {
        this(view, renderMode, uid, 0);
    }

    public ThunderVideoCanvas(View view, int renderMode, String uid, int seatIndex) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
        this.seatIndex = seatIndex;
    }
}
