// Stand-in for the video library's constants: the camera capture and network degradation strategies.
package com.yy.mediaframework;

public class Constant {
    public enum CaptureStrategy {
        AutoMode,
        PerformanceMode,
        HighQualityMode
    }

    public enum DegradationStrategy {
        Quality,
        Smoothly
    }

    /** Optional extra work of the preview; no caller here names one. */
    public enum ExtraPerformance {
    }
}
