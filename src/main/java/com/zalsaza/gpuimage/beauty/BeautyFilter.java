/*
 * Renders an input texture to the framebuffer bound on entry, first passing it through up to two
 * native effect stages: a beauty pass and a lookup-table pass. Both stages share one native filter
 * context that onInit creates and onDestroy frees. onDraw maps the four texture coordinates
 * through the supplied matrix. renderFrame then chains the enabled stages through two lazily sized
 * offscreen textures and draws the last result as a full quad with mainProgram. setBeautyLevel and
 * setLookupTable pass filterHandle, which holds -1 until onInit sets it.
 */
package com.zalsaza.gpuimage.beauty;

import android.annotation.TargetApi;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;

import com.elbedex.ElbeDexApi;
import com.zalsaza.common.RuntimeConfig;
import com.zalsaza.gles.Drawable2d;
import com.zalsaza.gles.GlProgram;
import com.zalsaza.gles.GlTexture;
import com.zalsaza.gpuimage.BaseFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class BeautyFilter extends BaseFilter {
    /**
     * Static and mutable, so setOesInput rewrites it for every instance; onInit compiles
     * preProgram from whatever text it holds then, so the OES variant applies only if setOesInput
     * runs before onInit.
     */
    public static String fragmentShaderSource =
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uTexture0;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 color = texture2D(uTexture0, vTexCoord);\n" +
            "    gl_FragColor = color; //vec4(color.y, color.y, color.y, 1.0);\n" +
            "}";

    /**
     * Four (s, t) pairs in native order; transformTexCoords overwrites and returns this one
     * buffer, so a returned buffer holds valid data only until the next call.
     */
    FloatBuffer textureBuffer = ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer();

    private GlProgram preProgram = null;
    private GlProgram mainProgram = null;
    private GlTexture beautyBuffer = null;
    private GlTexture lookupBuffer = null;
    private IntBuffer previousFramebuffer = null;
    private Drawable2d drawable = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE);
    private boolean beautyEnabled = false;
    private boolean lookupEnabled = false;
    private int filterHandle = -1;

    public BeautyFilter() {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "uniform mat4 uTexMatrix;\n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = (uTexMatrix * inputTextureCoordinate).xy;\n" +
                "}",
                "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        preProgram = new GlProgram();
        preProgram.init("attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTexCoord;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = aPosition;\n" +
                "    vTexCoord = aTextureCoord.xy;\n" +
                "}", fragmentShaderSource);
        mainProgram = new GlProgram();
        mainProgram.init("attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying vec2 vTexCoord;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = aPosition;\n" +
                "    vTexCoord = aTextureCoord.xy;\n" +
                "}",
                "precision mediump float;\n" +
                "varying vec2 vTexCoord;\n" +
                "uniform sampler2D uTexture0;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    vec4 color = texture2D(uTexture0, vTexCoord);\n" +
                "    gl_FragColor = color; //vec4(color.y, color.y, color.y, 1.0);\n" +
                "}");
        previousFramebuffer = IntBuffer.allocate(1);
        filterHandle = RuntimeConfig.createFilterContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The two offscreen textures are always created together in renderFrame, so checking one
        // covers both; both stay null if no frame was rendered.
        if (beautyBuffer != null) {
            beautyBuffer.release();
            lookupBuffer.release();
        }
        preProgram.release();
        mainProgram.release();
        RuntimeConfig.destroyFilterContext(filterHandle);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void setOesInput(boolean oes) {
        // The OES path also swaps the sampler to samplerExternalOES and prepends the extension
        // directive that this sampler type requires.
        textureTarget = GLES20.GL_TEXTURE_2D;
        if (oes) {
            textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            fragmentShaderSource = "#extension GL_OES_EGL_image_external : require\n" +
                    fragmentShaderSource.replace("uniform sampler2D uTexture0;",
                            "uniform samplerExternalOES uTexture0;");
        }
        textureTypeConfigured = true;
    }

    /**
     * Multiplies the point (s, t, 0, 1) by a column-major 4x4 matrix and keeps x and y; for
     * example mat[0] = -1 with mat[12] = 1 maps s = 0.25 to 0.75, while the identity leaves the
     * pair unchanged.
     */
    private void transformCoord(float[] dst, int offDst, float[] src, int offSrc, float[] mat)
    {
        dst[offDst]     = mat[0] * src[offSrc + 0] + mat[4] * src[offSrc + 1] + mat[12];
        dst[offDst + 1] = mat[1] * src[offSrc + 0] + mat[5] * src[offSrc + 1] + mat[13];
    }

    /**
     * Reads exactly eight floats from the current position, so at least four pairs must remain,
     * then rewinds the source to 0 for later readers.
     */
    private FloatBuffer transformTexCoords(FloatBuffer buffer, float[] mat)
    {
        FloatBuffer result = null;
        final float[] transformed = new float[8];
        final float[] coords = new float[8];
            buffer.get(coords);
            buffer.position(0);

            for (int i = 0; i < transformed.length; i += 2) {
                transformCoord(transformed, i, coords, i, mat);
            }

            // Rewinding after the put lets the next call write from the start instead of
            // overflowing the eight-float buffer.
            textureBuffer.put(transformed).position(0);
            result = textureBuffer;
        return result;
    }

    @Override
    public void onDraw(int texture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer, int type, float[] mat)
    {
        // The textureBuffer parameter shadows the field, the transformed copy is written into the
        // field, and the type argument is not used.
        FloatBuffer transBuf = transformTexCoords(textureBuffer, mat);
        renderFrame(texture, vertexBuffer, transBuf);
    }

    public void renderFrame(int inputTexture, FloatBuffer vertexBuffer, FloatBuffer textureBuffer)
    {
        runPendingOnDrawTasks();
        if (!isInitialized()) {
            return;
        }

        if (beautyBuffer == null) {
            beautyBuffer = new GlTexture(GLES20.GL_TEXTURE_2D);
            lookupBuffer = new GlTexture(GLES20.GL_TEXTURE_2D);
        }

        if (beautyBuffer.getWidth() != outputWidth || beautyBuffer.getHeight() != outputHeight)
        {
            beautyBuffer.setSize(outputWidth, outputHeight, GLES20.GL_RGBA);
            lookupBuffer.setSize(outputWidth, outputHeight, GLES20.GL_RGBA);
        }

        // Saving the binding means the final quad goes to the framebuffer bound on entry, whatever
        // the native stages leave bound.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFramebuffer);
        int inTexture = inputTexture;
        int outTexture = beautyBuffer.getTextureId();
        // inTexture always names the newest result: with both stages on, the chain is input, then
        // beautyBuffer, then lookupBuffer; with only lookup on, its output lands in beautyBuffer;
        // with neither, the input is drawn directly.
        if (beautyEnabled)
        {
            ElbeDexApi.applyBeautyRGB(filterHandle,
                    inputTexture, GLES20.GL_TEXTURE_2D,
                    outTexture, GLES20.GL_TEXTURE_2D,
                    0, 0, outputWidth, outputHeight);
            inTexture = outTexture;
            outTexture = lookupBuffer.getTextureId();
        }
        if (lookupEnabled)
        {
            ElbeDexApi.applyLookupTableRGB(filterHandle,
                    inTexture, GLES20.GL_TEXTURE_2D,
                    outTexture, GLES20.GL_TEXTURE_2D,
                    0, 0, outputWidth, outputHeight);
            inTexture = outTexture;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFramebuffer.get(0));

        mainProgram.use();
        mainProgram.setTexture("uTexture0", 0, inTexture, GLES20.GL_TEXTURE_2D);
        drawQuad(mainProgram, vertexBuffer, textureBuffer);
        GLES20.glBindTexture(textureTarget, 0);
    }

    /**
     * Both buffers are rewound and read as two floats per vertex for four strip vertices, so each
     * needs eight floats; the arrays are disabled afterwards so later programs do not inherit
     * them.
     */
    public void drawQuad(GlProgram program, FloatBuffer vtx, FloatBuffer tex)
    {
        vtx.position(0);
        program.setVertexAttribPointer("aPosition", 2, GLES20.GL_FLOAT, false, 0, vtx);
        tex.position(0);
        program.setVertexAttribPointer("aTextureCoord", 2, GLES20.GL_FLOAT, false, 0, tex);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        program.disableVertexAttribArray("aPosition");
        program.disableVertexAttribArray("aTextureCoord");
    }

    /**
     * A null path disables the stage without calling the native context.
     */
    public void setLookupTable(String lookupTablePath) {
        if (lookupTablePath != null) {
            lookupEnabled = true;
            ElbeDexApi.setLookupTable(filterHandle, lookupTablePath);
        }
        else {
            lookupEnabled = false;
        }
    }

    /**
     * Only levels from 0.00001 to 1 enable the stage and set parameter index 0: 0.5 enables it,
     * while 0, negative values, 1.2 or NaN disable it rather than being clamped.
     */
    public void setBeautyLevel(float level) {
        if (level >= 0.00001f && level <= 1.0f)
        {
            beautyEnabled = true;
            ElbeDexApi.setBeautyParamFromIndex(filterHandle, 0, level);
        }
        else {
            beautyEnabled = false;
        }
    }
}
