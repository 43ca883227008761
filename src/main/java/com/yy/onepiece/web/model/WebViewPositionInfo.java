/*
 * Holds one orientation's popup placement as fractions of the screen. marginX and marginY offset
 * the window, and aspectRatioWidth and aspectRatioHeight size it. A positive aspectRatio lets
 * WebViewPopupParam derive the height from the width. The defaults, zero margins and both
 * fractions at 1, describe a full-screen window.
 */
package com.yy.onepiece.web.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewPositionInfo implements Parcelable {
    public double marginX;
    public double marginY;
    public double aspectRatioWidth = 1;
    public double aspectRatioHeight = 1;
    /**
     * Zero means unset; getRightWindRatioHeight in WebViewPopupParam ignores it until it is
     * positive.
     */
    public double aspectRatio;


    public WebViewPositionInfo() {

    }

    /**
     * Reads the five doubles in the order writeToParcel writes them; changing one side alone would
     * shift every later field.
     */
    protected WebViewPositionInfo(Parcel in) {
        marginX = in.readDouble();
        marginY = in.readDouble();
        aspectRatioWidth = in.readDouble();
        aspectRatioHeight = in.readDouble();
        aspectRatio = in.readDouble();
    }

    public static final Creator<WebViewPositionInfo> CREATOR = new Creator<WebViewPositionInfo>() {
        @Override
        public WebViewPositionInfo createFromParcel(Parcel in) {
            return new WebViewPositionInfo(in);
        }

        @Override
        public WebViewPositionInfo[] newArray(int size) {
            return new WebViewPositionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(marginX);
        dest.writeDouble(marginY);
        dest.writeDouble(aspectRatioWidth);
        dest.writeDouble(aspectRatioHeight);
        dest.writeDouble(aspectRatio);
    }

    @Override
    public String toString() {
        return "WebViewPositionInfo{" +
                "marginX=" + marginX +
                ", marginY=" + marginY +
                ", aspectRatioWidth=" + aspectRatioWidth +
                ", aspectRatioHeight=" + aspectRatioHeight +
                ", aspectRatio=" + aspectRatio +
                '}';
    }
}
