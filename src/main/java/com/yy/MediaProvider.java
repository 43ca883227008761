package com.yy;

/**
 * Hands out the one media engine of the process, and keeps the listener
 * of data that the live SDK passes up.
 */
public class MediaProvider {
    private static final MediaProvider INSTANCE = new MediaProvider();

    private final IMediaVideo mediaVideo = new MediaVideoEngine();
    private volatile IYYLiveSdk2ZalsaZa liveSdk2ZalsaZaListener;

    public static MediaProvider instance() {
        return INSTANCE;
    }

    public IMediaVideo getMediaVideo() {
        return mediaVideo;
    }

    public void setLiveSdk2ZalsaZaListener(IYYLiveSdk2ZalsaZa listener) {
        liveSdk2ZalsaZaListener = listener;
    }

    public IYYLiveSdk2ZalsaZa getPassthroughCallback() {
        return liveSdk2ZalsaZaListener;
    }

}
