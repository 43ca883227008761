// Stand-in for the face-verification camera's settings builder: keeps the choices it is handed.
package com.webank.mbank.wecamera.config;

import com.webank.mbank.wecamera.config.feature.Fps;
import com.webank.mbank.wecamera.config.feature.Size;

import java.util.ArrayList;
import java.util.List;

public class CameraConfigBuilder {
    private FeatureSelector<Size> previewSelector;
    private FeatureSelector<Size> exposureSelector;
    private FeatureSelector<Size> zoomSelector;
    private FeatureSelector<String> flashSelector;
    private FeatureSelector<String> sizeSelector;
    private FeatureSelector<Fps> focusSelector;
    private List<ConfigOperate> configOperates = new ArrayList<>();
    private DisplayOrientationOperator orientationOperator;
    private float zoomLevel = -1;

    public CameraConfigBuilder previewSelector(FeatureSelector<Size> selector) {
        previewSelector = selector;
        return this;
    }

    public CameraConfigBuilder exposureSelector(FeatureSelector<Size> selector) {
        exposureSelector = selector;
        return this;
    }

    public CameraConfigBuilder zoomSelector(FeatureSelector<Size> selector) {
        zoomSelector = selector;
        return this;
    }

    public CameraConfigBuilder flashSelector(FeatureSelector<String> selector) {
        flashSelector = selector;
        return this;
    }

    public CameraConfigBuilder sizeSelector(FeatureSelector<String> selector) {
        sizeSelector = selector;
        return this;
    }

    public CameraConfigBuilder focusSelector(FeatureSelector<Fps> selector) {
        focusSelector = selector;
        return this;
    }

    public CameraConfigBuilder configOperates(List<ConfigOperate> operates) {
        configOperates = operates;
        return this;
    }

    public CameraConfigBuilder orientationOperator(DisplayOrientationOperator operator) {
        orientationOperator = operator;
        return this;
    }

    public CameraConfigBuilder zoomLevel(float level) {
        zoomLevel = level;
        return this;
    }
}
