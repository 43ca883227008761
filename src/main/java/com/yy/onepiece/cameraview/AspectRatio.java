package com.yy.onepiece.cameraview;

/**
 * A width:height ratio of the camera's sizes, kept as given; the same terms make equal values (they sit in sets).
 */
public class AspectRatio {

    private final int x;

    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AspectRatio && ((AspectRatio) o).x == x && ((AspectRatio) o).y == y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return x + ":" + y;
    }
}
