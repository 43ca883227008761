package tv.athena.live.videoeffect.thunder.beauty

/**
 * The full-screen quad that BeautyElbeDex draws the input with, and the shader for external
 * (OES) input textures.
 */
internal object RenderQuadData {
    /**
     * Four vertices of two floats, in triangle-strip order.
     */
    fun vertexCoords(): FloatArray = floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)

    fun externalFragmentShader(): String = "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTexCoord;\n" +
            "uniform samplerExternalOES uTexture0;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    gl_FragColor = texture2D(uTexture0, vTexCoord);\n" +
            "}"
}
