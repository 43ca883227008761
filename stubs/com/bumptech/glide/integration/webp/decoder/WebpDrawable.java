// Stand-in for Glide's WebP integration WebpDrawable: an animated WebP drawable; no decoder makes one here.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class WebpDrawable extends Drawable implements Animatable {
    public abstract boolean isRecycled();
}
