/*
 * Shared camera constants; RATIO_4_3 is built once with AspectRatio.of.
 */
package com.yy.onepiece.cameraview;

interface Constants {

    AspectRatio RATIO_4_3 = AspectRatio.of(4, 3);

}
