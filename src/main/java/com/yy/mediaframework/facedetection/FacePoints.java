/*
 * Mutable holder of a face count, one score and a point array. The constructor and
 * updateFacePoints set the same three fields, so a single instance can be refilled instead of
 * rebuilt.
 */
package com.yy.mediaframework.facedetection;

/**
 * 人脸数据关键点信息
 */
public class FacePoints {
    public int mFaceCounts;
    public float[][] mFacePoints = null;
    public float mFaceScore;

    public FacePoints(int faceCounts, float faceScore, float[][] facePoints) {
        mFaceCounts = faceCounts;
        mFacePoints = facePoints;
        mFaceScore = faceScore;
    }

    public void updateFacePoints(int faceCounts, float faceScore, float[][] facePoints) {
        mFaceCounts = faceCounts;
        // Keeps the caller's array reference, so later writes to that array by the caller show
        // through here.
        mFacePoints = facePoints;
        mFaceScore = faceScore;
    }
}
