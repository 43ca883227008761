/*
 * Runs a video frame through a chain of GPU filters. A head pass draws the input texture, external
 * or 2D, into a private framebuffer as RGBA. Each filter in the map then takes frame.textureId and
 * overwrites it with its own output. A tail pass draws the last texture into whichever framebuffer
 * was bound when render began. init creates the context id and framebuffer and sets up the head,
 * tail and pending filters, and destroy releases them all.
 */
package com.zalsaza.mediaprocess.gpufilter;

import android.opengl.GLES20;

import com.zalsaza.common.RuntimeConfig;
import com.zalsaza.utils.OpenGlUtils;
import com.zalsaza.utils.YYLog;

import java.nio.IntBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

public class GroupFilter {

    private int contextId = -1;
    /**
     * Keyed by filter type, so the group holds at most one filter per type. Iteration follows
     * insertion order, which is the render order, and replacing a type keeps its original slot
     * because LinkedHashMap does not reorder on re-insertion.
     */
    private LinkedHashMap<BaseFilter.GPUFILTER_TYPE, BaseFilter> filters;

    //headFilter入口滤镜：主要是做视频帧纹理的格式转换,例如oes纹理转rgba等
    private BaseFilter headFilter;
    //tailFilter出口滤镜
    private BaseFilter tailFilter;
    private IntBuffer savedFramebuffer;

    private int outputWidth;
    private int outputHeight;

    /**
     * One-element arrays filled by OpenGlUtils.createFrameBuffer in init and released in destroy.
     * render binds frameBufferTextures[0] as the framebuffer and passes frameBuffers[0] on as the
     * texture.
     */
    private int[] frameBufferTextures = new int[1];
    private int[] frameBuffers = new int[1];

    public GroupFilter() {
        filters = new LinkedHashMap<>();
        headFilter = new BaseFilter();
        tailFilter = new BaseFilter();
        //当前的FboId
        savedFramebuffer = IntBuffer.allocate(1);
    }

    public void init(int outputWidth, int outputHeight, boolean isExtTexture){
        contextId = RuntimeConfig.createContext();
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        //构造渲染fbo
        if(frameBufferTextures != null && frameBuffers != null){
            OpenGlUtils.createFrameBuffer(this.outputWidth, this.outputHeight, frameBufferTextures, frameBuffers, 1);
        }

        if(filters != null){
            for (Map.Entry<BaseFilter.GPUFILTER_TYPE, BaseFilter> entry : filters.entrySet()) {
                BaseFilter filter = entry.getValue();
                // Filters that are already initialized are skipped and keep their earlier size and
                // context id; the rest output 2D RGBA whatever isExtTexture says.
                if(!filter.isInited()) {
                    //中间容器全部输出rgba格式纹理
                    filter.init(this.outputWidth, this.outputHeight, false);
                    if(filter instanceof OFBeautyFaceFilter){
                        ((OFBeautyFaceFilter) filter).setFilterId(contextId);
                    }
                    if(filter instanceof OfColorTableFilter) {
                        ((OfColorTableFilter) filter).setLookupTableId(contextId);
                    }
                }
            }
        }
        if(headFilter != null){
            headFilter.init(this.outputWidth, this.outputHeight, isExtTexture);
        }

        if(tailFilter != null){
            //switch用,直接输出rgba格式纹理
            tailFilter.init(this.outputWidth, this.outputHeight, false);
        }

        YYLog.info("GroupFilter", "init outputWidth=" + outputWidth + " outputHeight=" + outputHeight);
    }

    public void destroy(){
        RuntimeConfig.destroyContext(contextId);
        contextId = -1;
        if(filters != null){
            for (Map.Entry<BaseFilter.GPUFILTER_TYPE, BaseFilter> entry : filters.entrySet()) {
                BaseFilter filter = entry.getValue();
                filter.destroy();
            }

            filters.clear();
            filters = null;
        }
        if(headFilter != null){
            headFilter.destroy();
            headFilter = null;
        }

        if(tailFilter != null){
            tailFilter.destroy();
            tailFilter = null;
        }
        if(frameBuffers != null && frameBufferTextures != null){
            OpenGlUtils.releaseFrameBuffer(1, frameBuffers, frameBufferTextures);
            frameBuffers = null;
            frameBufferTextures = null;
        }
        if(savedFramebuffer != null){
            savedFramebuffer.clear();
            savedFramebuffer = null;
        }
        YYLog.info("GroupFilter", "destroy");
    }

    /**
     * An uninitialized filter is set up at once from the current outputWidth, outputHeight and
     * contextId fields, which init fills in.
     */
    public void addFilter(BaseFilter filter){
        if(!filter.isInited() ) {
            //中间容器全部输出rgba格式纹理
            filter.init(this.outputWidth, this.outputHeight, false);
            if(filter instanceof OFBeautyFaceFilter){
                ((OFBeautyFaceFilter) filter).setFilterId(contextId);
            }
            if(filter instanceof OfColorTableFilter) {
                ((OfColorTableFilter) filter).setLookupTableId(contextId);
            }
        }
        // A filter of the same type is replaced here and the old one is destroyed.
        BaseFilter replaced = filters.put(filter.getType(), filter);
        // Re-adding the same instance leaves it alive; only a different, displaced filter is
        // destroyed.
        if(replaced != null && replaced != filter){
            replaced.destroy();
        }
    }

    /**
     * Only the chain filters are destroyed; the head, tail, framebuffer and context stay, so new
     * filters can be added afterwards.
     */
    public void clearFilters(){
        if(filters != null){
            for (Map.Entry<BaseFilter.GPUFILTER_TYPE, BaseFilter> entry : filters.entrySet()) {
                BaseFilter filter = entry.getValue();
                filter.destroy();
            }
            filters.clear();
        }
    }

    /**
     *
     * @param frame 输入帧
     */
    public void render(GpuFrame frame){
        //保存当前上下文的fbo id
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, savedFramebuffer);
        // The caller's framebuffer binding is saved first. The head pass then renders the frame,
        // with its own transform matrix, into the group's framebuffer at the output size.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferTextures[0]);

        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        //头部对应的纹理统一转换成rgba纹理输出
        headFilter.drawTexture(frame.textureId, frame.vertexBuffer, frame.texCoordBuffer, frame.transformMatrix);
        // With 0 bound, each filter binds its own target. From here the frame carries the RGBA
        // texture, and after render the caller's frame keeps the last id the chain wrote.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        //统一了纹理格式为rgba格式
        frame.textureId = frameBuffers[0];
        //输出纹理是frameBuffers[0]，提供给后续的滤镜渲染容器备用
        if(filters != null){
            // Order matters because each filter reads frame.textureId and writes its output back.
            // With a beauty filter followed by a mappings filter, for example, the mappings pass
            // draws the beauty output.
            for (Map.Entry<BaseFilter.GPUFILTER_TYPE, BaseFilter> entry : filters.entrySet()) {
                BaseFilter filter = entry.getValue();
                filter.render(frame);
            }
        }
        //如果列表为空，输出的就是frameBuffers[0]纹理
        //还原绑定的fbo对象
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, savedFramebuffer.get(0));
        // Drawing returns to the saved binding, which is cleared first. The tail uses the identity
        // matrix because the frame transform was already applied in the head pass.
        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
        //渲染经过滤镜后的纹理
        tailFilter.drawTexture(frame.textureId, frame.vertexBuffer, frame.texCoordBuffer, OpenGlUtils.TEXTURECOORD_IDENTITY_MATRIX);
    }

}
