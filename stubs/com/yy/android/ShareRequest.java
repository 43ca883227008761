// Stand-in for the share module's request: what to share and where, as the share screens fill it in.
package com.yy.android;

import android.content.Context;
import android.graphics.Bitmap;

public class ShareRequest {
    public Context context;
    public String title;
    public String titleUrl;
    public String text;
    public boolean showText;
    public String url;
    public String imageUrl;
    public String imagePath;
    public Bitmap imageData;
    public int notificationIcon;
    /** The target; null lets the user pick one. */
    public ShareSDKModel.SharePlatform plateform;
    /** The copy button of the share menu; null shows none. */
    public ShareSDKModel.CopyClickListener copyClickListener;
}
