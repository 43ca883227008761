// Stand-in for the short-video SDK's frame passed along a filter group: its texture, quad and time.
package com.zalsaza.mediaprocess.gpufilter;

import java.nio.FloatBuffer;

public class GpuFrame {
    public int textureId;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public float[] transformMatrix;
    /** The frame's time, which time-based filters select their content by. */
    public float alpha;
}
