// Stand-in for MPAndroidChart's ColorTemplate: fixed palettes of colours.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(200, 230, 150), Color.rgb(250, 250, 160), Color.rgb(250, 210, 150),
            Color.rgb(150, 215, 240), Color.rgb(250, 150, 150)};
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(215, 60, 100), Color.rgb(250, 150, 5), Color.rgb(245, 200, 95),
            Color.rgb(105, 165, 135), Color.rgb(55, 135, 180)};
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(190, 40, 50), Color.rgb(240, 95, 0), Color.rgb(250, 200, 10),
            Color.rgb(105, 160, 40), Color.rgb(40, 90, 160)};
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(205, 230, 225), Color.rgb(145, 205, 200), Color.rgb(100, 170, 175),
            Color.rgb(40, 110, 120), Color.rgb(20, 70, 80)};
    public static final int[] PASTEL_COLORS = {
            Color.rgb(65, 90, 120), Color.rgb(90, 130, 90), Color.rgb(135, 95, 70),
            Color.rgb(125, 70, 110), Color.rgb(150, 140, 60)};
}
