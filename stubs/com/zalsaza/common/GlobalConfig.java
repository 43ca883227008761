// Stand-in for the short-video SDK's global settings: the detection model files handed to it.
package com.zalsaza.common;

public final class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private String[] faceModelPaths = new String[0];
    private String[] gestureModelPaths = new String[0];

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    /** The face detection model files. */
    public synchronized void setModels(String[] paths) {
        faceModelPaths = paths == null ? new String[0] : paths.clone();
    }

    public synchronized String[] getFaceModelPaths() {
        return faceModelPaths.clone();
    }

    /** Nothing hands gesture models over, so this stays empty. */
    public synchronized String[] getGestureModelPaths() {
        return gestureModelPaths.clone();
    }
}
