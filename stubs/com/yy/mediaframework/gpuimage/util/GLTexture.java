// Stand-in for the video library's texture: the short-video SDK's texture under the video library's names.
package com.yy.mediaframework.gpuimage.util;

import com.zalsaza.gles.GlTexture;

public class GLTexture extends GlTexture {
    public GLTexture(int target) {
        super(target);
    }

    public void create(int width, int height, int format) {
        allocate(width, height, format);
    }

    public void bindFBO(int framebuffer) {
        attachToFramebuffer(framebuffer);
    }

    public void destory() {
        release();
    }

    /** Exchanges the two textures' storage, so that each object names the other's texture. */
    public void swapWith(GLTexture other) {
        int id = textureId;
        int w = width;
        int h = height;
        textureId = other.textureId;
        width = other.width;
        height = other.height;
        other.textureId = id;
        other.width = w;
        other.height = h;
    }
}
