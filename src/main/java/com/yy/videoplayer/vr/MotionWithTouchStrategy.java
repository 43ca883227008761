/*
 * Turns the device's rotation-vector sensor into a 4x4 view matrix for VR rendering, and forwards
 * drag and pinch gestures to the VRDirector singleton. Each sensor event writes mSensorMatrix,
 * which is then copied into mTmpMatrix under mMatrixLock. getSensorMatrix copies mTmpMatrix out
 * under the same lock, so a reader never copies a matrix that an event is still writing.
 * enableSensor and disableSensor toggle listener registration, and mRegistered makes repeated
 * calls harmless. Gesture changes are posted to VRGLHandler rather than applied on the calling
 * thread.
 */
package com.yy.videoplayer.vr;

import android.content.Context;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.WindowManager;

import com.yy.videoplayer.utils.YMFLog;
import com.yy.videoplayer.vr.util.VRUtil;

/**
 * 传感器和手势结合的策略
 */

public class MotionWithTouchStrategy implements SensorEventListener{
    private static final String TAG = "MotionWithTouchStrategy";

    /**
     * Pixels per density-independent unit, read once at class load from the system display
     * metrics; handleDrag divides by it so a drag of the same physical length gives the same
     * rotation on screens of any density.
     */
    private static final float sDensity = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Applied after the density conversion: with density 2.0, a 10-pixel drag changes the delta by
     * 10 / 2.0 * 0.2 = 1.0.
     */
    private static final float sDamping = 0.2f;
    
    /**
     * Written by each usable sensor event outside the lock; only onSensorChanged writes it after
     * construction.
     */
    private float[]             mSensorMatrix = new float[16]; // 存储传感器的矩阵
    /**
     * Hand-off buffer between the sensor callback and readers, touched after construction only
     * under mMatrixLock.
     */
    private float[]             mTmpMatrix = new float[16]; // 缓存传感器的矩阵
    /**
     * The same array is returned on every getSensorMatrix call, so its contents change on the next
     * call.
     */
    private float[] mResultMatrix = new float[16]; // 最终结果的矩阵
    private final Object mMatrixLock = new Object();
    private boolean             mRegistered;
    private int mDeviceRotation;
    /**
     * Boxed so that null means not yet checked; isSensorSupport fills it once and returns the
     * cached value after that.
     */
    private Boolean             mIsSupport; // 传感器是否支持
    private Context context;
    /**
     * Keeps the application context rather than the one passed in. All three matrices start at
     * identity, so getSensorMatrix returns identity until the first reliable event arrives.
     */
    public MotionWithTouchStrategy(Context context) {
        this.context = context.getApplicationContext();
        VRDirector.getInstance().setMotionWithTouchStrategy(this);
        Matrix.setIdentityM(mSensorMatrix, 0);
        Matrix.setIdentityM(mTmpMatrix, 0);
        Matrix.setIdentityM(mResultMatrix, 0);
    }

    public void enableSensor() {
        YMFLog.info(this,"[VR] enableSensor");
        registerSensor();
        // Runs even when registration failed, so the director matrix is reset whether or not
        // sensor data will follow.
        resetDirectorMatrix();
    }

    public void disableSensor() {
        YMFLog.info(this,"[VR] disableSensor");
        unregisterSensor();
    }

    protected void registerSensor() {
        if (mRegistered) {
            return;
        }
        SensorManager sensorMgr = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);

        final Sensor vector = sensorMgr.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // With no rotation-vector sensor, mRegistered stays false, so isSensorEnabled reports
        // false and a later enable tries again.
        if (vector == null) { // 传感器不支持
            YMFLog.error(TAG,"[VR]TYPE_ROTATION_VECTOR sensor not support!");
            return;
        }
        sensorMgr.registerListener(this,
                vector,
                SensorManager.SENSOR_DELAY_FASTEST); // 注册监听器
        mRegistered = true;
    }

    protected void unregisterSensor() {
        if (!mRegistered) {
            return;
        }
        SensorManager sensorMgr = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        // Removes this listener from every sensor it is registered for.
        sensorMgr.unregisterListener(this);
        mRegistered = false;
    }

    public boolean isSensorSupport() {
        if (mIsSupport == null) {
            SensorManager sensorMgr = (SensorManager) context
                    .getSystemService(Context.SENSOR_SERVICE);
            final Sensor vector = sensorMgr
                    .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            mIsSupport = vector != null;
            YMFLog.info(TAG,"[VR] TYPE_ROTATION_VECTOR sensor support: "
                    + mIsSupport);
        }
        return mIsSupport;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // The rotation is read on every event, before the accuracy check, so a screen rotation is
        // picked up by the next event.
        mDeviceRotation = wm.getDefaultDisplay().getRotation();
        // Unreliable events are dropped, and the last good matrix stays in mTmpMatrix.
        if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) { // 不可信,不能用
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            VRUtil.sensorRotationVector2Matrix(event, mDeviceRotation, mSensorMatrix);
            synchronized (mMatrixLock) {
                System.arraycopy(mSensorMatrix, 0, mTmpMatrix, 0, 16);
            }
        }
    }

    /**
     * Left empty because accuracy is checked on each event instead.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 传感器旋转得到的矩阵
     */
    public float[] getSensorMatrix() {
        // The lock stops a sensor event from changing mTmpMatrix in the middle of the copy; the
        // result is mResultMatrix itself, not a fresh array.
        synchronized (mMatrixLock) {
            System.arraycopy(mTmpMatrix, 0, mResultMatrix, 0, 16);
        }
        return mResultMatrix;
    }

    /**
     * Subtracts the scaled distances from VRDirector's deltaX and deltaY inside a task posted to
     * VRGLHandler, so the read-modify-write runs there. A positive distanceX lowers deltaX.
     */
    public void handleDrag(final float distanceX, final float distanceY) {

        VRGLHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                VRDirector.getInstance().setDeltaX(VRDirector.getInstance().getDeltaX()
                        - distanceX / sDensity * sDamping);
                VRDirector.getInstance().setDeltaY(VRDirector.getInstance().getDeltaY()
                        - distanceY / sDensity * sDamping);
            }
        });
    }

    public void handlePinch(final float scale) {
        VRGLHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                VRDirector.getInstance().updateProjectionNearScale(scale);
            }
        });
    }
    
    /**
     * Reflects whether the listener is registered, not whether the hardware exists;
     * isSensorSupport answers the latter.
     */
    public boolean isSensorEnabled() {
        return mRegistered;
    }    
    
    public void resetDirectorMatrix() {
        VRDirector.getInstance().resetMatrix();
    }

    /**
     * 设置Director渲染器的缩放参数
     * @param scale 缩放参数
     */
    public void setDirectorScaleParam(float scale) {
        VRDirector.getInstance().setScaleParam(scale);
    }
    
    public float getVrScaleParam() {
        return VRDirector.getInstance().getScaleParam();
    }
}
