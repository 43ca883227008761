package com.yy.onepiece.ui.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that rotates the view on the X, Y or Z axis between two
 * specified angles. This animation also adds a translation on the Z axis
 * (depth) to improve the effect.
 *
 */
public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    private Camera camera;
    /**
     * Compared with equals. Any value other than AXIS_X or AXIS_Y, null included, rotates around
     * Z.
     */
    private Byte axis;

    public static final Byte AXIS_X=(byte)0;
    public static final Byte AXIS_Y=(byte)1;
    public static final Byte AXIS_Z=(byte)2;

    /**
     * Creates a new 3D rotation on the given axis. The rotation is defined by its
     * start angle and its end angle. Both angles are in degrees. The rotation
     * is performed around a center point on the 2D space, defined by a pair
     * of X and Y coordinates, called centerX and centerY. During the animation
     * a translation on the Z axis (depth) is performed. The length
     * of the translation can be specified, as well as whether the translation
     * should be reversed in time.
     *
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees the end angle of the 3D rotation
     * @param centerX the X center of the 3D rotation
     * @param centerY the Y center of the 3D rotation
     * @param depth the length of the translation on the Z axis
     * @param axis the rotation axis, one of AXIS_X, AXIS_Y or AXIS_Z
     * @param reverse true if the translation should be reversed, false otherwise
     */
    public Rotate3dAnimation(float fromDegrees, float toDegrees,
                             float centerX, float centerY,float depth, Byte axis,boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.axis=axis;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera is only created here, so applyTransformation must not run before initialize.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // The angle is linear in time. For example, 0 to 90 degrees at interpolatedTime 0.5 gives
        // 45.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore keep one frame's translate and rotate from adding up across frames.
        camera.save();
        // With reverse, the depth grows from 0 to depth over the run. Without it, the depth
        // shrinks from depth to 0.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        if(AXIS_X.equals(axis)){
            camera.rotateX(degrees);
        }else if(AXIS_Y.equals(axis)){
            camera.rotateY(degrees);
        }else{
            camera.rotateZ(degrees);
        }

        camera.getMatrix(matrix);
        camera.restore();

        // Moves the pivot to (centerX, centerY): the point is shifted to the origin, rotated, then
        // shifted back. This must follow camera.getMatrix, which overwrites the matrix.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
