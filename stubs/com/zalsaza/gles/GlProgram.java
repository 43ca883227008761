// Stand-in for the short-video SDK's shader program: compiles and links a vertex and a fragment shader and sets their inputs by name.
package com.zalsaza.gles;

import android.opengl.GLES20;
import android.util.Log;
import java.nio.Buffer;

public class GlProgram {
    private static final String TAG = "GlProgram";

    private int program;

    /** False when a shader fails to compile or the program fails to link; the error is logged. */
    public boolean createProgram(String vertexShader, String fragmentShader) {
        release();
        int vs = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fs = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (vs == 0 || fs == 0) {
            return false;
        }
        int p = GLES20.glCreateProgram();
        GLES20.glAttachShader(p, vs);
        GLES20.glAttachShader(p, fs);
        GLES20.glLinkProgram(p);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        int[] status = new int[1];
        GLES20.glGetProgramiv(p, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(p));
            GLES20.glDeleteProgram(p);
            return false;
        }
        program = p;
        return true;
    }

    public void useProgram() {
        GLES20.glUseProgram(program);
    }

    /** Binds texture to the given unit and points the sampler uniform at it. */
    public void bindTexture(String uniform, int unit, int texture, int target) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(target, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, uniform), unit);
    }

    void setUniformMatrix4(String uniform, float[] matrix) {
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, uniform), 1, false, matrix, 0);
    }

    public void setVertexAttribPointer(String attribute, int size, int type, boolean normalized, int stride, Buffer data) {
        int location = GLES20.glGetAttribLocation(program, attribute);
        if (location < 0) {
            return;
        }
        GLES20.glEnableVertexAttribArray(location);
        GLES20.glVertexAttribPointer(location, size, type, normalized, stride, data);
    }

    public void disableVertexAttribArray(String attribute) {
        int location = GLES20.glGetAttribLocation(program, attribute);
        if (location >= 0) {
            GLES20.glDisableVertexAttribArray(location);
        }
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
