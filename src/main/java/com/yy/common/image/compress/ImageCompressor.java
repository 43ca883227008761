package com.yy.common.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.yy.common.util.BasicConfig;
import com.yy.common.util.CommonFileUtils;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;

/**
 * Shrinks an image file: scales it to fit the maximum width and height (0: no limit), turns it upright
 * by its EXIF orientation and writes it at the given quality, lower still while the file is longer than
 * the maximum length. A file already within every limit is copied to the target as it is unless
 * compression is forced.
 */
public class ImageCompressor {
    private final Builder b;

    private ImageCompressor(Builder builder) {
        b = builder;
    }

    /** The compressed file; the target file (absent) when compression failed. */
    public File compress(String path) {
        try {
            return compressOrThrow(path);
        } catch (IOException e) {
            com.yy.common.mLog.MLog.error("ImageCompressor", "compress " + path, e);
            return target(path);
        }
    }

    public Observable<File> compressAsync(String path) {
        return Observable.fromCallable(() -> compressOrThrow(path));
    }

    private File target(String path) {
        String dir = b.destDir != null ? b.destDir : BasicConfig.getInstance().getCacheDir().getAbsolutePath();
        String name = b.destName != null ? b.destName : "compress_" + new File(path).getName();
        return new File(dir, name);
    }

    private File compressOrThrow(String path) throws IOException {
        File source = new File(path);
        int[] size = ImageFileUtils.getImageSize(path);
        if (!source.isFile() || size[0] == 0 || size[1] == 0) {
            throw new IOException("no image at " + path);
        }
        int rotation = ImageFileUtils.getExifRotation(path);
        boolean swap = rotation == 90 || rotation == 270;
        int width = swap ? size[1] : size[0];
        int height = swap ? size[0] : size[1];
        float scale = scale(width, height);
        if (!b.forceCompress && scale >= 1f && rotation == 0
                && (b.maxFileLength <= 0 || source.length() <= b.maxFileLength)) {
            File out = target(path);
            if (!CommonFileUtils.copyFile(source, out)) {
                throw new IOException("cannot write " + out);
            }
            if (b.deleteSource) {
                source.delete();
            }
            return out;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(size[0], size[1]) / (options.inSampleSize * 2) >= Math.max(width, height) * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        Matrix matrix = new Matrix();
        float s = Math.min(1f, Math.max(width, height) * scale / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(s, s);
        matrix.postRotate(rotation);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Bitmap.CompressFormat format = b.format != null ? b.format
                : path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        File out = ImageFileUtils.saveBitmap(target(path).getAbsolutePath(), upright, format, b.quality, b.maxFileLength);
        if (out == null) {
            throw new IOException("cannot write " + target(path));
        }
        if (b.deleteSource && !out.equals(source)) {
            source.delete();
        }
        return out;
    }

    /**
     * The factor (at most 1) that fits an upright image of width x height into the limits. Unless both
     * limits are set to hold as given, they hold for the image turned either way: its long side to the
     * larger limit and its short side to the smaller.
     */
    private float scale(int width, int height) {
        int maxW = b.maxWidth;
        int maxH = b.maxHeight;
        if (!b.bothLimits && maxW > 0 && maxH > 0 && (width > height) != (maxW > maxH)) {
            maxW = b.maxHeight;
            maxH = b.maxWidth;
        }
        float scale = 1f;
        if (maxW > 0) {
            scale = Math.min(scale, (float) maxW / width);
        }
        if (maxH > 0) {
            scale = Math.min(scale, (float) maxH / height);
        }
        return scale;
    }

    public static class Builder {
        private int maxWidth = 720;
        private int maxHeight = 1280;
        private int quality = 80;
        private long maxFileLength;
        private boolean bothLimits;
        private boolean forceCompress;
        private boolean deleteSource;
        private Bitmap.CompressFormat format;
        private String destDir;
        private String destName;

        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setMaxFileLength(long maxFileLength) {
            this.maxFileLength = maxFileLength;
            return this;
        }

        public Builder setBothLimits(boolean bothLimits) {
            this.bothLimits = bothLimits;
            return this;
        }

        public Builder setForceCompress(boolean forceCompress) {
            this.forceCompress = forceCompress;
            return this;
        }

        public Builder setDeleteSource(boolean deleteSource) {
            this.deleteSource = deleteSource;
            return this;
        }

        public Builder setFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setDestDir(String destDir) {
            this.destDir = destDir;
            return this;
        }

        public Builder setDestName(String destName) {
            this.destName = destName;
            return this;
        }

        public ImageCompressor build() {
            return new ImageCompressor(this);
        }
    }
}
