/*
 * Overlays timed images on the video. The incoming frame texture is drawn into the filter's own
 * framebuffer, and the quads MappingParamCtrl reports as visible are alpha-blended on top.
 * frame.textureId is then replaced by the framebuffer's texture for the next filter. The filter
 * owns its MappingParamCtrl: init builds it at the filter's size and destroy releases it.
 */
package com.zalsaza.mediaprocess.gpufilter;

import android.opengl.GLES20;

import com.zalsaza.utils.OpenGlUtils;
import com.zalsaza.utils.YYLog;

import java.nio.FloatBuffer;
import java.util.ArrayList;

public class MappingsFilter extends BaseFilter {

    private MappingParamCtrl mappingCtrl;
    private int[] textures = new int[1];
    private int[] frameBuffers = new int[1];
    /**
     * Eight floats, the x and y of four corners, rewritten before each quad is drawn.
     */
    private FloatBuffer vertexBuffer;

    public MappingsFilter(MappingParamCtrl mapping) {

        mappingCtrl = mapping;
        type = GPUFILTER_TYPE.MAPPIONGS_FILTER;

        //动态改变矩形顶点坐标
        vertexBuffer = OpenGlUtils.createFloatBuffer(8);
    }

    @Override
    public void init(int outputWidth, int outputHeight, boolean isExternalTextureOES) {
        // The input is always treated as a 2D texture, whatever the argument says.
        super.init(outputWidth, outputHeight, false);
        if(textures != null && frameBuffers != null){
            OpenGlUtils.createFrameBuffer(this.outputWidth, this.outputHeight, textures, frameBuffers, 1);
        }
        mappingCtrl.init(this.outputWidth, this.outputHeight);
        YYLog.info("MappingsFilter", "init outputWidth=" + outputWidth + " outputHeight=" + outputHeight + " isExtTexture=" + isExternalTextureOES);

    }

    @Override
    public void destroy() {
        super.destroy();

        if(frameBuffers != null && textures != null){
            OpenGlUtils.releaseFrameBuffer(1, frameBuffers, textures);
            frameBuffers = null;
            textures = null;
        }

        mappingCtrl.destroy();
        if(vertexBuffer != null){
            vertexBuffer.clear();
            vertexBuffer = null;
        }
        YYLog.info("MappingsFilter", "destroy");

    }

    @Override
    public void render(GpuFrame frame) {

        beforeDraw();

        //绑定帧缓冲区
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, textures[0]);

        // The textures[0] handle is bound as the framebuffer and frameBuffers[0] is later passed
        // on as the texture, the same pairing GroupFilter uses.
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        //渲染源frame
        drawTexture(frame.textureId, OpenGlUtils.VERTEXCOORD_BUFFER,
                OpenGlUtils.TEXTURECOORD_BUFFER, OpenGlUtils.TEXTURECOORD_IDENTITY_MATRIX);

        // frame.alpha is passed as the time used to pick visible sprites.
        ArrayList<MappingParamCtrl.RenderQuad> quads = mappingCtrl.getQuads(frame.alpha);

        if (quads.size() > 0) {
            // Source-over blending lets transparent sprite pixels show the frame underneath; it is
            // turned off again after the loop.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            //叠加贴图纹理
            for (int i = 0; i < quads.size(); ++i) {
                MappingParamCtrl.RenderQuad quad = quads.get(i);
                //更新渲染框顶点坐标
                OpenGlUtils.updateFloatBuffer(vertexBuffer, quad.vertices);
                drawTexture(quad.texture, vertexBuffer, OpenGlUtils.TEXTURECOORD_BUFFER, OpenGlUtils.TEXTURECOORD_IDENTITY_MATRIX);
            }
            GLES20.glDisable(GLES20.GL_BLEND);
        }
        // Unbinds to 0 rather than to a saved binding; GroupFilter restores its own saved binding
        // before its tail pass.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        //更新纹理
        frame.textureId = frameBuffers[0];
        afterDraw();

    }

}
