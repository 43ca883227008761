/*
 * Declares a Glide extension whose @GlideType method adds an asDrawable entry to the generated
 * request API, returning the builder unchanged.
 */
package com.yy.onepiece.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideType;

@GlideExtension
public class DrawableGlideExtension {

	@NonNull
	@GlideType(Drawable.class)
	public static RequestBuilder<Drawable> asDrawable(RequestBuilder<Drawable> requestBuilder) {
		return requestBuilder;
	}
}
