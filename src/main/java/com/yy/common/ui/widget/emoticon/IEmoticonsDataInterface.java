package com.yy.common.ui.widget.emoticon;

import android.graphics.Bitmap;

/**
 * 表情信息数据获取接口
 */
public interface IEmoticonsDataInterface {

    /**
     * 表情在列表中显示的图片
     */
    Bitmap getBitmap();

    /**
     * 得到txt文本
     */
    String getText();

    /**
     * 获取透明度
     */
    int getAlphaValue();

}
