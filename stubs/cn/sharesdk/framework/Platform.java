// Stand-in for ShareSDK's Platform: keeps its listener; shares nothing and reports that the platform's app is not there.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WXMINIPROGRAM = 11;

    private PlatformActionListener platformActionListener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        platformActionListener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** No client app can be reached here, so the listener hears of an error. */
    public void share(ShareParams params) {
        if (platformActionListener != null) platformActionListener.onError(this, ACTION_SHARE, clientMissing());
    }

    protected Throwable clientMissing() {
        return new IllegalStateException(getName() + " client is not installed");
    }

    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private Bitmap imageData;
        private String musicUrl;
        private int shareType;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleUrl() {
            return titleUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public String getMusicUrl() {
            return musicUrl;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
