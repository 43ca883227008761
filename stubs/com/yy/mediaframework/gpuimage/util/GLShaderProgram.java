// Stand-in for the video library's shader program: the short-video SDK's program under the video library's names.
package com.yy.mediaframework.gpuimage.util;

import com.zalsaza.gles.GlProgram;

public class GLShaderProgram extends GlProgram {
    public boolean setProgram(String vertexShader, String fragmentShader) {
        return createProgram(vertexShader, fragmentShader);
    }

    public void setUniformTexture(String uniform, int unit, int texture, int target) {
        bindTexture(uniform, unit, texture, target);
    }

    public void disableVertexAttribPointer(String attribute) {
        disableVertexAttribArray(attribute);
    }

    public void destory() {
        release();
    }
}
