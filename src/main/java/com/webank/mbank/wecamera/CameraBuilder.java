/*
 * Collects camera settings through chained setters, each returning the same builder, and turns
 * them into a WeCamera when build() is called. Fields start with defaults: the default provider,
 * crop-center scaling, back facing and preset selector chains. Most setters ignore null, so the
 * default or an earlier value stays. build() packs the selectors, config operations, orientation
 * operator and an in-range zoom level into a CameraConfigBuilder. It then passes that builder to
 * the WeCamera constructor, together with the view, facing, scale type, listener, preview callback
 * and autofocus flag.
 */
package com.webank.mbank.wecamera;

import android.content.Context;

import com.webank.mbank.wecamera.config.CameraConfigBuilder;
import com.webank.mbank.wecamera.config.ConfigOperate;
import com.webank.mbank.wecamera.config.DisplayOrientationOperator;
import com.webank.mbank.wecamera.config.FeatureSelector;
import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.Fps;
import com.webank.mbank.wecamera.config.feature.ScaleType;
import com.webank.mbank.wecamera.config.feature.Size;
import com.webank.mbank.wecamera.config.selector.FeatureSelectors;
import com.webank.mbank.wecamera.config.selector.SizeSelectors;
import com.webank.mbank.wecamera.config.selector.StringSelectors;
import com.webank.mbank.wecamera.error.CameraErrorCallback;
import com.webank.mbank.wecamera.error.CameraErrorHandler;
import com.webank.mbank.wecamera.hardware.CameraProvider;
import com.webank.mbank.wecamera.hardware.CameraProviders;
import com.webank.mbank.wecamera.log.WeCameraLogger;
import com.webank.mbank.wecamera.preview.WePreviewCallback;
import com.webank.mbank.wecamera.view.CameraView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder to build the camera.
 */

public class CameraBuilder {

    /**
     * Used by WeCamera to reach the hardware; only a non-null argument to setCameraProvider
     * replaces it.
     */
    private CameraProvider cameraProvider = CameraProviders.defaultProvider();
    private CameraView cameraView;
    private boolean autoFocusEnabled = false;
    private ScaleType scaleType = ScaleType.CROP_CENTER;
    private CameraFacing cameraFacing = CameraFacing.BACK;
    private CameraListener cameraListener;
    private WePreviewCallback previewCallback = null;

    /**
     * Flash modes are picked by combining four string selectors through StringSelectors.chain, in
     * the order primary, secondary, tertiary, fallback.
     */
    private FeatureSelector<String> flashSelector = StringSelectors.chain(StringSelectors.primary(),
            StringSelectors.secondary(), StringSelectors.tertiary(),
            StringSelectors.fallback());

    private FeatureSelector<String> sizeSelector = StringSelectors.chain(SizeSelectors.primary(),
            SizeSelectors.secondary(), SizeSelectors.fallback());

    private FeatureSelector<Size> previewSelector = FeatureSelectors.defaultSelector();
    private FeatureSelector<Size> exposureSelector = FeatureSelectors.defaultSelector();
    private FeatureSelector<Size> zoomSelector = FeatureSelectors.defaultSelector();
    /**
     * Unlike the other selectors it starts as null, and it is passed to the config builder as it
     * stands unless setFocusSelector supplies one.
     */
    private FeatureSelector<Fps> focusSelector;

    private DisplayOrientationOperator orientationOperator;

    /**
     * Starts at -1, which is outside [0, 1], so by default build() never sets a zoom level on the
     * config builder.
     */
    private float zoomLevel = -1;

    private Context context;

    /**
     * Holds operations in the order they were added, with no nulls and no equal duplicates.
     */
    private List<ConfigOperate> configOperates = new ArrayList<>();

    public CameraBuilder(Context context) {
        this.context = context;
    }


    /**
     * Each call creates a new CameraConfigBuilder and WeCamera from the current field values.
     */
    public WeCamera build() {
        // Runs before the camera is created, so a logger installed earlier through setLogger
        // receives this line.
        WeCameraLogger.log("WeCamera", "wecamera version:v1.0.43");
        CameraConfigBuilder configBuilder = new CameraConfigBuilder()
                .previewSelector(previewSelector)
                .exposureSelector(exposureSelector)
                .zoomSelector(zoomSelector)
                .flashSelector(flashSelector)
                .sizeSelector(sizeSelector)
                .focusSelector(focusSelector)
                .configOperates(configOperates)
                .orientationOperator(orientationOperator);

        // only a level within [0, 1] is applied
        if (zoomLevel >= 0 && zoomLevel <= 1) {
            // For example, 0.5 and the bounds 0 and 1 are passed on, while -1 or 1.2 are dropped
            // and leave the config builder's own zoom setting.
            configBuilder.zoomLevel(zoomLevel);
        }

        // Argument order must match the WeCamera constructor; a view never set arrives as null.
        return new WeCamera(context,
                cameraProvider, cameraView, cameraFacing,
                configBuilder, scaleType, cameraListener, previewCallback,
                autoFocusEnabled);
    }


    public CameraBuilder addConfigOperate(ConfigOperate operate) {
        // contains compares with equals, so an operation equal to one already present is silently
        // skipped.
        if (operate != null && !configOperates.contains(operate)) {
            configOperates.add(operate);
        }
        return this;
    }


    public CameraBuilder setPreviewCallback(WePreviewCallback previewCallback) {
        // Unlike most setters here, null is accepted and clears a previously set callback.
        this.previewCallback = previewCallback;
        return this;
    }


    public CameraBuilder setCameraView(CameraView cameraView) {
        if (cameraView != null) {
            this.cameraView = cameraView;
        }
        return this;
    }

    public CameraBuilder setScaleType(ScaleType scaleType) {
        if (scaleType != null) {
            this.scaleType = scaleType;
        }
        return this;
    }

    public CameraBuilder setSizeSelector(FeatureSelector<String> sizeSelector) {
        if (sizeSelector != null) {
            this.sizeSelector = sizeSelector;
        }
        return this;
    }

    public CameraBuilder setPreviewSelector(FeatureSelector<Size> previewSelector) {
        if (previewSelector != null) {
            this.previewSelector = previewSelector;
        }
        return this;
    }

    public CameraBuilder setFocusSelector(FeatureSelector<Fps> focusSelector) {
        if (focusSelector != null) {
            this.focusSelector = focusSelector;
        }
        return this;
    }


    public CameraBuilder setCameraFacing(CameraFacing cameraFacing) {
        // Same null rule as the other setters, written as a conditional: null keeps the current
        // facing.
        this.cameraFacing = cameraFacing == null ? this.cameraFacing : cameraFacing;
        return this;
    }

    public CameraBuilder setCameraProvider(CameraProvider cameraProvider) {
        if (cameraProvider != null) {
            this.cameraProvider = cameraProvider;
        }
        return this;
    }


    public CameraBuilder setLogger(WeCameraLogger.Logger logger) {
        if (logger != null) {
            // This acts through a static call at the moment of setting, not at build(), and it
            // does not become part of the builder's state.
            WeCameraLogger.setLogger(logger);
        }
        return this;
    }

    public CameraBuilder setErrorCallback(CameraErrorCallback errorCallback) {
        if (errorCallback != null) {
            // Like setLogger, this goes straight to a static setter on CameraErrorHandler instead
            // of being stored for build().
            CameraErrorHandler.setErrorCallback(errorCallback);
        }
        return this;
    }


}
