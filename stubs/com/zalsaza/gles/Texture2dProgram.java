// Stand-in for the short-video SDK's texture program: draws a 2D texture through a texture-coordinate matrix.
package com.zalsaza.gles;

import android.opengl.GLES20;
import java.nio.FloatBuffer;

public class Texture2dProgram {
    public enum ProgramType {
        TEXTURE_2D_WITH_EXTRA_TXT_2
    }

    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 vTextureCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
            + "}\n";

    private final ProgramType type;
    private final GlProgram program = new GlProgram();

    public Texture2dProgram(ProgramType type) {
        this.type = type;
        program.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    }

    /** Draws the quad of four vertices as a triangle strip. */
    void draw(FloatBuffer vertices, FloatBuffer texCoords, int textureId, float[] texMatrix) {
        program.useProgram();
        program.bindTexture("sTexture", 0, textureId, GLES20.GL_TEXTURE_2D);
        program.setUniformMatrix4("uTexMatrix", texMatrix);
        vertices.position(0);
        texCoords.position(0);
        program.setVertexAttribPointer("aPosition", 2, GLES20.GL_FLOAT, false, 0, vertices);
        program.setVertexAttribPointer("aTextureCoord", 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        program.disableVertexAttribArray("aPosition");
        program.disableVertexAttribArray("aTextureCoord");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    void release() {
        program.release();
    }
}
