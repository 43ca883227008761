/*
 * Scales a media sample to the encoder's dimensions by drawing its texture into an offscreen
 * texture through a framebuffer, then repoints the sample at that texture. process is the entry
 * point. It skips samples already at encoder size with an unchanged flip flag. Otherwise it has
 * updateSize rebuild the texture, framebuffer and FrameDrawer through deInit and init, but only
 * when size or flip state has changed.
 */
package com.zalsaza.gpuimage.clip;

import android.opengl.GLES20;

import com.zalsaza.gles.Drawable2d;
import com.zalsaza.gles.FrameDrawer;
import com.zalsaza.gles.Texture2dProgram;
import com.zalsaza.utils.OpenGlUtils;
import com.zalsaza.utils.YYLog;
import com.zalsaza.ymrmodel.YYMediaSample;

public class ClipFilter {

    private int textureId = -1;
    private int framebufferId = -1;

    protected int width;
    protected int height;

    private int outputWidth;
    private int outputHeight;
    private boolean flipped;

    private FrameDrawer clipper;

    private boolean initialized = false;

    /**
     * Sizes the texture from the width and height fields as they stand, so updateSize must set
     * them first.
     */
    public void init() {
        YYLog.info(this, "[Preprocess]ClipFilter init");
        int[] ids = new int[1];
        //generate FBO and attach textureId
        textureId  = OpenGlUtils.createTexture(GLES20.GL_TEXTURE_2D, width, height);
        GLES20.glGenFramebuffers(1, ids, 0);
        framebufferId = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);

        clipper = new FrameDrawer(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D_WITH_EXTRA_TXT_2), Drawable2d.Prefab.FULL_RECTANGLE, OpenGlUtils.createFloatBuffer(Drawable2d.FULL_RECTANGLE_TEX_COORDS),
                OpenGlUtils.createFloatBuffer(Drawable2d.FULL_RECTANGLE_TEX_COORDS));

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        initialized = true;
    }

    /**
     * Ids are deleted only when positive, so repeated calls are harmless to GL; flipped is reset
     * here, so updateSize stores the new flag afterwards.
     */
    public void deInit() {
        YYLog.info(this, "[Preprocess]ClipFilter deInit");

        if(textureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
        if(framebufferId > 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebufferId}, 0);
            framebufferId = -1;
        }
        if(clipper != null) {
            clipper.release(true);
            clipper = null;
        }
        flipped = false;
        initialized = false;
    }

    private boolean updateSize(YYMediaSample sample, int encoderWidth, int encoderHeight, boolean flipped) {
        // Rejected when either dimension is zero.
        if(encoderWidth == 0 || encoderHeight == 0) {
            YYLog.error(this, "[Preprocess]invalid encoder width or height");
            return false;
        }
        if(initialized && encoderHeight == height && encoderWidth == width && this.flipped == flipped) {
            return false;
        }

        deInit();
        width = encoderWidth;
        height = encoderHeight;
        this.flipped = flipped;
        init();

        clipper.setSize(sample.mWidth, sample.mHeight, width, height);
        if(this.flipped) {
            clipper.setRotation(0);
        }
        return true;
    }

    public void process(YYMediaSample sample, int encoderWidth, int encoderHeight, boolean flipped) {
        // Example: a 1280x720 sample with a 1280x720 encoder and the same flip flag passes through
        // untouched; with a 640x360 encoder it is redrawn into a 640x360 texture.
        if(sample.mWidth == encoderWidth && sample.mHeight == encoderHeight && flipped == this.flipped) {
            return;
        }
        updateSize(sample, encoderWidth, encoderHeight, flipped);
        // After a rejected zero size, initialized keeps its earlier value, so an existing
        // framebuffer is still drawn into at its old size.
        if(!initialized) {
            return;
        }
        // Clearing to opaque black first means any area the drawer does not cover comes out black.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        clipper.draw(sample.mTextureId, sample.mTransform);

        // The sample now refers to a texture this filter owns, which the next rebuild or deInit
        // deletes.
        sample.mWidth = width;
        sample.mHeight = height;
        sample.mTextureId = textureId;
        // 这里已经把中间视频 做了flip处理， 所以这里顶点纹理顶点矩阵sample.mTransform 直接置为单位矩阵
        System.arraycopy(OpenGlUtils.IDENTITY_MATRIX, 0, sample.mTransform, 0, sample.mTransform.length);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // update size
        sample.mClipWidth = width;
        sample.mClipHeight = height;
        outputWidth = sample.mWidth;
        outputHeight = sample.mHeight;

    }
} // Class ClipFilter
