package com.yy;

/**
 * Hands out the one media engine of the process under each name its callers use, and keeps the
 * listener of data that the live SDK passes up.
 */
public class MediaProvider {
    private static final MediaProvider INSTANCE = new MediaProvider();

    private final IMediaVideo mediaVideo = new MediaVideoEngine();
    private volatile IYYLiveSdk2ZalsaZa liveSdk2ZalsaZaListener;

    public static MediaProvider instance() {
        return INSTANCE;
    }

    public static MediaProvider getInstance() {
        return INSTANCE;
    }

    public IMediaVideo getMediaVideo() {
        return mediaVideo;
    }

    public IMediaVideo mediaVideo() {
        return mediaVideo;
    }

    public IMediaVideo getMedia() {
        return mediaVideo;
    }

    public IMediaVideo mediaApi() {
        return mediaVideo;
    }

    public IMediaVideo getLiveService() {
        return mediaVideo;
    }

    public IMediaVideo getLiveApi() {
        return mediaVideo;
    }

    public void setLiveSdk2ZalsaZaListener(IYYLiveSdk2ZalsaZa listener) {
        liveSdk2ZalsaZaListener = listener;
    }

}
