package com.yy.common.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yy.common.R;

/**
 * Loads a user's portrait into an ImageView through Glide. A portrait is an uploaded URL and a system
 * portrait index; only the URL can be fetched, so an empty URL shows the bundled default portrait.
 */
public class ImageLoader {

    /** The URL to fetch for a portrait: the uploaded one, "" when there is none. */
    public static String getAvatarUrl(String url, int index) {
        return url == null ? "" : url;
    }

    public static String getFaceIconUrl(String url, int index) {
        return getAvatarUrl(url, index);
    }

    public static String getIconUrl(String url, int index) {
        return getAvatarUrl(url, index);
    }

    public static String buildAvatarUrl(String url, int index) {
        return getAvatarUrl(url, index);
    }

    public static void loadAvatar(ImageView view, String url, int index) {
        if (view == null) {
            return;
        }
        String avatarUrl = getAvatarUrl(url, index);
        Glide.with(view)
                .load(TextUtils.isEmpty(avatarUrl) ? null : avatarUrl)
                .placeholder(R.drawable.default_portrait_140_140)
                .error(R.drawable.default_portrait_140_140)
                .fallback(R.drawable.default_portrait_140_140)
                .into(view);
    }

    public static void load(ImageView view, String url, int index) {
        loadAvatar(view, url, index);
    }

    public static void loadImage(ImageView view, String url, int index) {
        loadAvatar(view, url, index);
    }

    public static void loadPortrait(ImageView view, String url, int index) {
        loadAvatar(view, url, index);
    }

    public static void loadUserIcon(ImageView view, String url, int index) {
        loadAvatar(view, url, index);
    }

    public static void bindPortraitImage(ImageView view, String url, int index) {
        loadAvatar(view, url, index);
    }

    public static void loadLogo(ImageView view, String url, int index) {
        loadAvatar(view, url, index);
    }
}
