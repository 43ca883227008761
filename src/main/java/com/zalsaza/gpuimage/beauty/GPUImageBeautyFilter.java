/*
 * Draws a frame in two GL passes, with ElbeDexApi beauty, thin-face and lookup-table steps between
 * them. The first pass copies the input texture, with the caller's texture matrix applied to its
 * coordinates, into one of two offscreen textures. ElbeDexApi steps then ping-pong between the two
 * textures, chosen by which of beauty, thin face or sticker is enabled. The second pass draws the
 * last result into the framebuffer that was bound before the call. Setters flip the mode flags and
 * push values to the ElbeDex context right away, while the lookup-table path is sent on the next
 * drawn frame; onInit must run with a current GL context before any draw.
 */
package com.zalsaza.gpuimage.beauty;

import android.annotation.TargetApi;
import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;

import com.elbedex.ElbeDexApi;
import com.zalsaza.common.RuntimeConfig;
import com.zalsaza.facedetection.FaceDetectionManager;
import com.zalsaza.gles.Drawable2d;
import com.zalsaza.gles.GlProgram;
import com.zalsaza.gles.GlTexture;
import com.zalsaza.gpuimage.BaseFilter;
import com.zalsaza.mediaprocess.LookupTableRegistry;
import com.zalsaza.utils.YYLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class GPUImageBeautyFilter extends BaseFilter {
    private static final String TAG = "GPUImageBeautyFilter";
    private int screenWidth;
    private int screenHeight;
    /**
     * Reset to 0 at the start of each renderFrame and incremented by swapBuffers; its parity picks
     * which texture holds the latest result.
     */
    private int frameCount;
    private int currentIndex;
    private int nextIndex;
    /**
     * Two offscreen RGBA textures at the output size; each processing step reads one and writes
     * the other.
     */
    private GlTexture[] pingPongTextures;
    private int textureWidth;
    private int textureHeight;
    /**
     * Shared result buffer for transformCoords; its contents are overwritten on every frame.
     */
    FloatBuffer transformedCoordBuffer = ByteBuffer.allocateDirect(4 * 8) // 8 floats, 4 bytes each
                                                            .order(ByteOrder.nativeOrder())
                                                            .asFloatBuffer();
    private GlProgram firstPassProgram = null;
    private GlProgram secondPassProgram = null;
    /**
     * Framebuffer name created in onInit. The first pass draws through it, and onDestroy deletes
     * it.
     */
    private IntBuffer framebufferHandle = null;
    /**
     * Receives the framebuffer binding found at the start of renderFrame, so it can be restored
     * before the second pass.
     */
    private IntBuffer previousFramebuffer = null;
    private Drawable2d fullRectangle = new Drawable2d(Drawable2d.Prefab.FULL_RECTANGLE);

    private float beautyParam = 0.0f;
    private float thinFaceParam = 0.0f;
    private float stickerParam = 0.0f;
    private int effectVersion;
    private String stickerFilePath = null;
    private boolean faceDetected = false;
    /**
     * Sticker mode excludes the other two modes: setStickerFilePath with a path clears useBeauty
     * and useThinFace, and enabling beauty or thin face clears useSticker. Beauty and thin face
     * can be on together.
     */
    private boolean useThinFace = false;
    private boolean useBeauty = false;
    private boolean useSticker = false;
    private long lastTimestamp = -1;
    /**
     * Set by every beauty, thin-face or sticker change. renderFrame then pushes a lookup-table
     * path once and clears the flag.
     */
    private boolean lookupTableDirty = false;
    /**
     * The restart runs only when both this flag and recordStarted are true at a draw.
     */
    private boolean effectRestartPending = false;
    private boolean recordStarted = false;

    /**
     * Fragment shader for the first pass. setExternalTexture rewrites this static string, so the
     * change is seen by every instance that creates its program afterwards.
     */
    public static String passThroughFragmentShader = "" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uTexture0;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 color = texture2D(uTexture0, vTexCoord);\n" +
            "    gl_FragColor = color; //vec4(color.y, color.y, color.y, 1.0);\n" +
            "}";

    public static String secondPassFragmentShader = "" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform sampler2D uTexture0;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    vec4 color = texture2D(uTexture0, vTexCoord);\n" +
            "    gl_FragColor = color; //vec4(color.y, color.y, color.y, 1.0);\n" +
            "}";

    private Context context;

    /**
     * renderFrame draws only with firstPassProgram and secondPassProgram, which onInit creates.
     */
    public GPUImageBeautyFilter(Context c) {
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
        this.context = c;
    }

    @Override
    public void onInit() {
        YYLog.info(TAG, "[tmk]---onInit");
        super.onInit();

        framebufferHandle = IntBuffer.allocate(1);
        GLES20.glGenFramebuffers(1, framebufferHandle);

        // passThroughFragmentShader is read here, so a change from setExternalTexture reaches
        // drawing only when onInit runs again.
        firstPassProgram = new GlProgram();
        firstPassProgram.createProgram("attribute vec4 aPosition;\n" +
                                "attribute vec4 aTextureCoord;\n" +
                                "varying vec2 vTexCoord;\n" +
                                "\n" +
                                "void main()\n" +
                                "{\n" +
                                "    gl_Position = aPosition;\n" +
                                "    vTexCoord = aTextureCoord.xy;\n" +
                                "}",
                passThroughFragmentShader);

        secondPassProgram = new GlProgram();
        secondPassProgram.createProgram("attribute vec4 aPosition;\n" +
                                "attribute vec4 aTextureCoord;\n" +
                                "varying vec2 vTexCoord;\n" +
                                "\n" +
                                "void main()\n" +
                                "{\n" +
                                "    gl_Position = aPosition;\n" +
                                "    vTexCoord = aTextureCoord.xy;\n" +
                                "}",
                secondPassFragmentShader);

        previousFramebuffer = IntBuffer.allocate(1);
    }

    @Override
    public void onDestroy() {
        YYLog.info(TAG, "[tmk]---onDestroy");
        super.onDestroy();

        if (framebufferHandle != null) {
            GLES20.glDeleteFramebuffers(1, framebufferHandle);
        }

        // The ping-pong textures are released here because renderFrame, not onInit, allocates
        // them.
        if (pingPongTextures != null) {
            for (int i = 0; i < 2; i++) {
                if (pingPongTextures[i] != null) {
                    pingPongTextures[i].release();
                }
            }

            pingPongTextures = null;
        }

        if (firstPassProgram != null) {
            firstPassProgram.release();
        }
        if (secondPassProgram != null) {
            secondPassProgram.release();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public void setExternalTexture(boolean externalTexture) {
        // The target defaults to GL_TEXTURE_2D. The external OES target needs the
        // samplerExternalOES type and the GL_OES_EGL_image_external extension line in the shader,
        // and the else branch strips both back out.
        textureTarget = GLES20.GL_TEXTURE_2D;
        if (externalTexture) {
            textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            passThroughFragmentShader = "#extension GL_OES_EGL_image_external : require\n" +
                    passThroughFragmentShader.replace("uniform sampler2D uTexture0;", "uniform samplerExternalOES uTexture0;");
        } else {
            passThroughFragmentShader = passThroughFragmentShader.replace("#extension GL_OES_EGL_image_external : require\n", "")
                    .replace("uniform samplerExternalOES uTexture0;", "uniform sampler2D uTexture0;");
        }

        shaderChanged = true;
    }

    // Applies the 2D part of a column-major 4x4 matrix to one (x, y) point.
    private void transformPoint(float[] dst, int dstIndex, float[] src, int srcIndex, float[] transform) {
        // Example: x' = x*m[0] + y*m[4] + m[12]. With a vertical-flip matrix (m[5] = -1, m[13] =
        // 1, identity elsewhere), (0.25, 0.25) becomes (0.25, 0.75). z is taken as 0 and w as 1,
        // so the other columns play no part.
        dst[dstIndex] = src[srcIndex] * transform[0 * 4 + 0] + src[srcIndex + 1] * transform[1 * 4 + 0] + transform[3 * 4 + 0];
        dst[dstIndex + 1] = src[srcIndex] * transform[0 * 4 + 1] + src[srcIndex + 1] * transform[1 * 4 + 1] + transform[3 * 4 + 1];
    }

    /**
     * Expects exactly 8 floats (four x, y corners) from the buffer's current position; fewer
     * throws BufferUnderflowException. The input position is reset to 0 after reading, and the
     * returned buffer is the shared field, not a new one.
     */
    private FloatBuffer transformCoords(FloatBuffer inputCoords, float[] texMatrix) {
        float[] result = new float[8];
        float[] inputArray = new float[8];
        inputCoords.get(inputArray);
        ((Buffer) inputCoords).position(0);

        for (int i = 0; i < result.length; i += 2) {
            transformPoint(result, i, inputArray, i, texMatrix);
        }

        ((Buffer) transformedCoordBuffer.put(result)).position(0);
        return transformedCoordBuffer;
    }

    /**
     * Re-sends the stored flags and values to the ElbeDex context. Sticker takes precedence over
     * thin face, and thin face over beauty alone. Table 100 is chosen when beauty is on, table 101
     * otherwise.
     */
    private void applyEffectState() {
        YYLog.info(TAG, "GPUImageBeautyFilter onResume mIsUseSticker=" + useSticker + " mStickerEffectFilePath=" +
                stickerFilePath + " mIsUseThinFace=" + useThinFace + " mThinFaceParam" + thinFaceParam + " mIsUseBeauty=" +
                useBeauty + " mBeautyParam" + beautyParam);

        if (!useSticker && !useThinFace && !useBeauty) {
            ElbeDexApi.setLookupTable(RuntimeConfig.getElbeDexContext(), LookupTableRegistry.tables.get(101));
        } else if (useSticker) {
            // stickerFilePath is non-null here because setStickerFilePath sets useSticker only
            // together with a path. The path must contain '/', or substring(0, -1) throws.
            String path = stickerFilePath.substring(0, stickerFilePath.lastIndexOf("/"));
            ElbeDexApi.updateEffectFromFile(RuntimeConfig.getElbeDexContext(), stickerFilePath, path);
        } else if (useThinFace) {
            ElbeDexApi.setThinFaceValue(RuntimeConfig.getElbeDexContext(), thinFaceParam);
            if (useBeauty) {
                ElbeDexApi.setLookupTable(RuntimeConfig.getElbeDexContext(), LookupTableRegistry.tables.get(100));
            } else {
                ElbeDexApi.setLookupTable(RuntimeConfig.getElbeDexContext(), LookupTableRegistry.tables.get(101));
            }
        } else {
            ElbeDexApi.setLookupTable(RuntimeConfig.getElbeDexContext(), LookupTableRegistry.tables.get(100));
            ElbeDexApi.setBeautyParamFromIndex(RuntimeConfig.getElbeDexContext(), 0, beautyParam);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer, int frameIndex, float[] texMatrix) {
        // Coordinates are transformed on the CPU once per frame because the first-pass vertex
        // shader passes aTextureCoord through without a matrix.
        FloatBuffer transformedTexCoords = transformCoords(textureBuffer, texMatrix);

        // Global flag: the first filter that draws after it is set re-sends its state and clears
        // it.
        if (RuntimeConfig.isEffectRestoreNeeded()) {
            applyEffectState();
            RuntimeConfig.setEffectRestoreNeeded(false);
        }

        // recordStarted is cleared after the restart but effectRestartPending stays set, so each
        // later setRecordStarted(true) triggers one more restart on the next draw.
        if (effectRestartPending && recordStarted) {
            restartEffect();
            recordStarted = false;
        }

        renderFrame(textureId, cubeBuffer, transformedTexCoords);
    }

    // Advances the ping-pong pair so the last output becomes the next input.
    private void swapBuffers() {
        // Example: from frameCount 0 (current 0, next 1), one swap gives frameCount 1, current 1,
        // next 0, so the texture just written becomes the source. A second swap returns to current
        // 0, next 1.
        frameCount++;
        currentIndex = frameCount % 2;
        nextIndex = (frameCount + 1) % 2;
    }

    /**
     * The path is pushed only when a setter has marked the table dirty, so steady frames skip the
     * call.
     */
    private void updateLookupTable(String lutPath) {
        if (lookupTableDirty) {
            ElbeDexApi.setLookupTable(RuntimeConfig.getElbeDexContext(), lutPath);
            lookupTableDirty = false;
            YYLog.info(TAG, "GPUImageBeautyFilter updateColorTableParamFilePath=" + lutPath);
        }
    }

    public void renderFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();

        if (!isInitialized()) {
            return;
        }

        // Allocated on the first drawn frame and again whenever the output size changes.
        if (pingPongTextures == null || textureWidth != outputWidth || textureHeight != outputHeight) {
            if (pingPongTextures != null) {
                for (int i = 0; i < 2; i++) {
                    if (pingPongTextures[i] != null) {
                        pingPongTextures[i].release();
                    }
                }
            }
            pingPongTextures = new GlTexture[2];
            for (int i = 0; i < 2; i++) {
                pingPongTextures[i] = new GlTexture(GLES20.GL_TEXTURE_2D);
                pingPongTextures[i].allocate(outputWidth, outputHeight, GLES20.GL_RGBA);
            }
            textureWidth = outputWidth;
            textureHeight = outputHeight;
        }

        // Saved so the second pass draws into whatever framebuffer the caller had bound.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFramebuffer);

        // The indices are reset every frame, so the first pass always writes texture 0 and
        // processing starts from it.
        currentIndex = 0;
        nextIndex = 1;
        frameCount = 0;

        // The first pass uses the caller's vertices and the transformed texture coordinates,
        // drawing into texture 0 through the offscreen framebuffer.
        pingPongTextures[currentIndex].attachToFramebuffer(framebufferHandle.get(0));

        firstPassProgram.useProgram();
        firstPassProgram.bindTexture("uTexture0", 0, textureId, textureTarget);
        drawWithProgram(firstPassProgram, cubeBuffer, textureBuffer);

        // Each ElbeDex step reads currentIndex and writes nextIndex, then swapBuffers makes that
        // output the new source. Two steps (beauty, then table 100) leave the result back in
        // texture 0; a single table step leaves it in texture 1.
        if (useBeauty || useThinFace || useSticker) {
            // In sticker mode only the face flag is updated and no step runs here, so the second
            // pass shows texture 0 from the first pass.
            if (useSticker) {
                FaceDetectionManager.FaceDetectionResult faceResult = FaceDetectionManager.getInstance(context).getFaceResult();
                // True only for a non-null result with at least one face; FilterPipeline reads it
                // through isFaceDetected.
                faceDetected = (faceResult != null && faceResult.faceCount > 0);
                FaceDetectionManager.getInstance(context).releaseFaceResult(faceResult);
            } else if (useThinFace) {
                FaceDetectionManager.FaceDetectionResult faceResult = FaceDetectionManager.getInstance(context).getFaceResult();
                faceDetected = (faceResult != null && faceResult.faceCount > 0);
                if (useBeauty) {
                    ElbeDexApi.applyBeautyRGB(RuntimeConfig.getElbeDexContext(), pingPongTextures[currentIndex].getTextureId(),
                            GLES20.GL_TEXTURE_2D, pingPongTextures[nextIndex].getTextureId(), GLES20.GL_TEXTURE_2D, 0, 0, outputWidth, outputHeight);
                    swapBuffers();
                    updateLookupTable(LookupTableRegistry.tables.get(100));
                    ElbeDexApi.applyLookupTableRGB(RuntimeConfig.getElbeDexContext(), pingPongTextures[currentIndex].getTextureId(),
                            GLES20.GL_TEXTURE_2D, pingPongTextures[nextIndex].getTextureId(), GLES20.GL_TEXTURE_2D, 0, 0, outputWidth, outputHeight);
                    swapBuffers();
                } else {
                    updateLookupTable(LookupTableRegistry.tables.get(101));
                    ElbeDexApi.applyLookupTableRGB(RuntimeConfig.getElbeDexContext(), pingPongTextures[currentIndex].getTextureId(),
                            GLES20.GL_TEXTURE_2D, pingPongTextures[nextIndex].getTextureId(), GLES20.GL_TEXTURE_2D, 0, 0, outputWidth, outputHeight);
                    swapBuffers();
                }
                FaceDetectionManager.getInstance(context).releaseFaceResult(faceResult);
            } else {
                ElbeDexApi.applyBeautyRGB(RuntimeConfig.getElbeDexContext(), pingPongTextures[currentIndex].getTextureId(),
                        GLES20.GL_TEXTURE_2D, pingPongTextures[nextIndex].getTextureId(), GLES20.GL_TEXTURE_2D, 0, 0, outputWidth, outputHeight);
                swapBuffers();
                updateLookupTable(LookupTableRegistry.tables.get(100));
                ElbeDexApi.applyLookupTableRGB(RuntimeConfig.getElbeDexContext(), pingPongTextures[currentIndex].getTextureId(),
                        GLES20.GL_TEXTURE_2D, pingPongTextures[nextIndex].getTextureId(), GLES20.GL_TEXTURE_2D, 0, 0, outputWidth, outputHeight);
                swapBuffers();
            }
        } else {
            updateLookupTable(LookupTableRegistry.tables.get(101));
            ElbeDexApi.applyLookupTableRGB(RuntimeConfig.getElbeDexContext(), pingPongTextures[currentIndex].getTextureId(),
                    GLES20.GL_TEXTURE_2D, pingPongTextures[nextIndex].getTextureId(), GLES20.GL_TEXTURE_2D, 0, 0, outputWidth, outputHeight);
            swapBuffers();
        }

        // Restores the caller's framebuffer before the final texture is drawn into it.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFramebuffer.get(0));

        secondPassProgram.useProgram();
        // The final draw uses the fixed full-rectangle geometry, so rotation and the texture
        // matrix are applied only in the first pass.
        secondPassProgram.bindTexture("uTexture0", 0, pingPongTextures[currentIndex].getTextureId(), pingPongTextures[currentIndex].getTarget());
        drawWithProgram(secondPassProgram, fullRectangle.getVertexArray(), fullRectangle.getTexCoordArray());

        GLES20.glBindTexture(textureTarget, 0);
    }

    /**
     * Positions are reset to 0 because GL reads attribute data from the buffer's current position.
     * Both attributes take 2 floats per vertex, and 4 vertices form one triangle strip. The
     * attributes are disabled afterwards so they do not carry into the next program's draw.
     */
    public void drawWithProgram(GlProgram program, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        ((Buffer) cubeBuffer).position(0);
        program.setVertexAttribPointer("aPosition", 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);

        ((Buffer) textureBuffer).position(0);
        program.setVertexAttribPointer("aTextureCoord", 2, GLES20.GL_FLOAT, false, 0, textureBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        program.disableVertexAttribArray("aPosition");
        program.disableVertexAttribArray("aTextureCoord");
    }

    /**
     * Values at or below 1e-5, including zero and negatives, turn beauty off and keep the stored
     * beautyParam. A larger value enables beauty, turns the sticker off, and loads an effect
     * description holding a single CopyFilter, which replaces any sticker effect.
     */
    public void setBeautyParam(float param) {
        YYLog.info(TAG, "GPUImageBeautyFilter setBeautyParam param=" + param);
        if (param > 1e-5f) {
            useBeauty = true;
            useSticker = false;
            beautyParam = param;
            ElbeDexApi.setBeautyParamFromIndex(RuntimeConfig.getElbeDexContext(), 0, beautyParam);
            ElbeDexApi.updateEffectFromData(RuntimeConfig.getElbeDexContext(), "{\"version\":1,\"filter_count\":1," +
                    "\"filter_list\":[{\"type\":\"CopyFilter\",\"paramf\":{}}]}", "");
        } else {
            useBeauty = false;
        }
        lookupTableDirty = true;
    }

    /**
     * Same threshold and sticker rules as setBeautyParam, applied to thin face.
     */
    public void setThinFaceParam(float param) {
        YYLog.info(TAG, "GPUImageBeautyFilter setThinFaceParam param=" + param);
        if (param > 1e-5f) {
            useThinFace = true;
            useSticker = false;
            thinFaceParam = param;
            ElbeDexApi.setThinFaceValue(RuntimeConfig.getElbeDexContext(), thinFaceParam);
            ElbeDexApi.updateEffectFromData(RuntimeConfig.getElbeDexContext(), "{\"version\":1,\"filter_count\":1," +
                    "\"filter_list\":[{\"type\":\"CopyFilter\",\"paramf\":{}}]}", "");
        } else {
            useThinFace = false;
        }
        lookupTableDirty = true;
    }

    /**
     * Applied right away, with no threshold and no change to the mode flags.
     */
    public void setStickerParam(float param) {
        YYLog.info(TAG, "GPUImageBeautyFilter setStickerEffectParam param=" + param);
        stickerParam = param;
        ElbeDexApi.setEffectParam(RuntimeConfig.getElbeDexContext(), 0, stickerParam);
    }

    /**
     * A non-null path switches to sticker mode and loads the effect from that file, with the text
     * before the last '/' as its directory; a path without '/' throws from substring. The effect
     * version reported after loading decides config flag 3: false for version 4 or above, true
     * below. Null leaves sticker mode and loads the single-CopyFilter effect.
     */
    public void setStickerFilePath(String filePath) {
        YYLog.info(TAG, "GPUImageBeautyFilter setStickerEffectFilePath effectFile=" + filePath);
        if (filePath != null) {
            YYLog.info(TAG, "useSticker is true!");
            useSticker = true;
            useBeauty = false;
            useThinFace = false;
            String directory = filePath.substring(0, filePath.lastIndexOf("/"));
            ElbeDexApi.updateEffectFromFile(RuntimeConfig.getElbeDexContext(), filePath, directory);
            effectVersion = ElbeDexApi.getCurrentEffectVersion(RuntimeConfig.getElbeDexContext());
            YYLog.info(TAG, "mEffectVersion is " + effectVersion);
            if (effectVersion >= 4) {
                ElbeDexApi.setConfigBool(RuntimeConfig.getElbeDexContext(), 3, false);
            } else {
                ElbeDexApi.setConfigBool(RuntimeConfig.getElbeDexContext(), 3, true);
            }
            stickerFilePath = filePath;
        } else if (filePath == null) {
            YYLog.info(TAG, "useSticker is false!");
            useSticker = false;
            stickerFilePath = null;
            ElbeDexApi.updateEffectFromData(RuntimeConfig.getElbeDexContext(), "{\"version\":1,\"filter_count\":1," +
                    "\"filter_list\":[{\"type\":\"CopyFilter\",\"paramf\":{}}]}", "");
        }
        lookupTableDirty = true;
    }

    public boolean isUseSticker() {
        return useSticker;
    }

    public boolean isFaceDetected() {
        return faceDetected;
    }

    public void setScreenSize(int width, int height) {
        // Stores the shorter side as width. Example: 1920x1080 gives screenWidth 1080 and
        // screenHeight 1920; equal sides take the else branch with the same result.
        if (width < height) {
            screenWidth = width;
            screenHeight = height;
        } else {
            screenWidth = height;
            screenHeight = width;
        }
        YYLog.info(TAG, "[tmk], screenWidth: " + screenWidth + " ,screenHeight: " + screenHeight);
    }

    private void restartEffect() {
        ElbeDexApi.restartEffectAnimation(RuntimeConfig.getElbeDexContext());
        YYLog.info(TAG, "restartEfffect");
    }

    /**
     * Only records the request; the restart happens in onDraw once recordStarted is also true.
     */
    public void setEffectRestart(boolean isRestart) {
        effectRestartPending = isRestart;
        YYLog.info(TAG, "setEffectIsRestart isRestart=" + isRestart);
    }

    public void setRecordStarted(boolean isStart) {
        recordStarted = isStart;
        YYLog.info(TAG, "setEffectIsRestart setRecordIsStart=" + isStart);
    }
}
