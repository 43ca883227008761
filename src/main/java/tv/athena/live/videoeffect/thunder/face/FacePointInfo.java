/*
 * Holds one face detection result (face count, score, per-face point arrays and a frame-data
 * object) that is reused through a pool instead of reallocated.
 */
package tv.athena.live.videoeffect.thunder.face;

import com.elbedex.ElbeDex;

public class FacePointInfo {
    public float score;
    public float[][] points = null;

    public int faceCount;

    public ElbeDex.OF_FrameData frameData;

    public void update(int faceCount, float fPoint, float[][] points) {
        this.faceCount = faceCount;
        this.points = points;
        this.score = fPoint;
    }
}
