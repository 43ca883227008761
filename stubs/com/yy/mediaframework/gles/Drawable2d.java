// Stand-in for the video library's drawable shapes: the short-video SDK's prefab shapes under the video library's name.
package com.yy.mediaframework.gles;

public class Drawable2d extends com.zalsaza.gles.Drawable2d {
    public enum Prefab {
        FULL_RECTANGLE
    }

    public Drawable2d(Prefab shape) {
        super(com.zalsaza.gles.Drawable2d.Prefab.FULL_RECTANGLE);
    }
}
