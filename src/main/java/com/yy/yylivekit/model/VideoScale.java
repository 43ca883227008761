package com.yy.yylivekit.model;

/**
 * How a video fills its view: cropped to the bounds, stretched to the parent, or fitted whole.
 */
public enum VideoScale {
    ClipToBounds,
    FillParent,
    AspectFit
}
