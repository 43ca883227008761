/*
 * Plain data holder pairing one ElbeDex.OF_FrameData with face and body point arrays and their
 * counts.
 */
package com.yy.mediaframework.facedetection;

import com.elbedex.ElbeDex;

public class FacePointInfo {

    public ElbeDex.OF_FrameData mFrameData;
    public float[][] mFacePoints = null;
    public float[][] mBodyPoints = null;
    public float[][] mBodySocres = null;
    public int mFaceCount;
    public int mBodyCount;
}
