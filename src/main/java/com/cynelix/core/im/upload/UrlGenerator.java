/*
 * Builds a storage URL and file name for an IM media file from its content key. The key is the
 * file size plus a dash plus an MD5 digest. Eight trailing key characters pick a directory path
 * and, through hexCharToIndex, one of the eight screenshot hosts. The HTTP URL is then passed
 * through HttpsUrlHelper.toHttpsUrl.
 */
package com.cynelix.core.im.upload;

import android.util.Pair;
import android.util.SparseArray;

import com.duowan.mobile.utils.FileExtUtils;
import com.yy.common.mLog.MLog;
import com.yy.common.util.Md5Utils;

import java.io.File;
import java.io.IOException;

/**
 * Im图片、音频URL生成类
 */
public class UrlGenerator {
    /**
     * Indexed by type.number() when buildUrl formats the first path segment.
     */
    private final static String[] dirNames = new String[]{"", "", ""};
    private static final SparseArray<String> pathPrefixes = new SparseArray<>();
    private static final SparseArray<String> mediaFolders = new SparseArray<>();
    private static final SparseArray<String> thumbFolders = new SparseArray<>();
    /**
     * hexCharToIndex selects among these eight entries, and buildUrl swaps static-cdn for
     * mirror-cdn in the chosen one.
     */
    private final static String[] screenshotHosts = new String[]{
            "imscreenshot1.static-cdn.example",
            "imscreenshot2.static-cdn.example",
            "imscreenshot3.static-cdn.example",
            "imscreenshot4.static-cdn.example",
            "imscreenshot5.static-cdn.example",
            "imscreenshot6.static-cdn.example",
            "imscreenshot7.static-cdn.example",
            "imscreenshot8.static-cdn.example"
    };

    static {
        pathPrefixes.put(0, "");
        pathPrefixes.put(1, "");
        mediaFolders.put(MediaType.IMAGE.number(), "");
        mediaFolders.put(MediaType.SMILE.number(), "");
        mediaFolders.put(MediaType.AUDIO.number(), "");
        thumbFolders.put(MediaType.IMAGE.number(), "");
        thumbFolders.put(MediaType.SMILE.number(), "");
        thumbFolders.put(MediaType.AUDIO.number(), "");
    }

    public static enum MediaType {
        IMAGE(0), SMILE(1), AUDIO(2), VIDEO(3);

        private int number;

        MediaType(int number) {
            this.number = number;
        }

        public int number() {
            return number;
        }
    }

    /**
     * 根据十六进制字符选择服务器 host 的下标
     */
    private static int hexCharToIndex(char hexChar) {
        try {
            // The character is parsed as one hex digit and reduced modulo 8, e.g. 'd' is 13 and
            // picks index 5. A non-hex character such as '-' throws NumberFormatException, which
            // is logged and falls back to index 0.
            return Integer.valueOf(String.valueOf(hexChar), 16) % screenshotHosts.length;
        } catch (Throwable e) {
            MLog.error("UrlGenerator", e);
        }
        return 0;
    }

    /**
     * Yields the file length, a dash, the key and the extension from FileExtUtils. Because the key
     * already starts with the size, a 2048-byte file gives "2048-2048-" followed by the digest and
     * extension.
     */
    private static String buildFileName(String path, String key) {
        String fileId = key;
        long length = new File(path).length();
        String fileName = length + "-" + fileId;
        String ext = FileExtUtils.getFileExtension(path);
        return fileName + ext;
    }

    private static String getFileKey(String path) {
        String key;
        key = createMd5FileName(path);
        return key;
    }

    public static String createMd5FileName(String filePath) {
        File srcFile = new File(filePath);
        try {
            // Key format is size, a dash, then the digest, e.g. "2048-" followed by the digest of
            // a 2048-byte file.
            String md5 = Md5Utils.digestFile(srcFile);
            long size = srcFile.length();
            return size + "-" + md5;
        } catch (IOException e) {
            MLog.error("UrlGenerator", "createMd5FileName error!", e, new Object[0]);
            // Fallback key is the current millis followed by the file name; buildUrl rejects it
            // when it is shorter than 32 characters.
            return System.currentTimeMillis() + srcFile.getName();
        }
    }

    public static Pair<String, String> buildUrl(String path, MediaType type) {
        String key = getFileKey(path);
        // The length guard keeps charAt(31) in range; shorter keys yield a pair of nulls.
        if (key.length() < 32) return Pair.create(null, null);
        // Offsets count from the start of the whole key, so with a "2048-" prefix, index 24 is
        // digest character 19.
        char dir1 = key.charAt(30);
        char dir2 = key.charAt(28);
        char dir3 = key.charAt(29);
        char dir4 = key.charAt(26);
        char dir5 = key.charAt(27);
        char dir6 = key.charAt(24);
        char dir7 = key.charAt(25);
        char hostIdx = key.charAt(31);
        String host = screenshotHosts[hexCharToIndex(hostIdx)];
        String dxHost = host.replace("static-cdn", "mirror-cdn");
        String fileName = buildFileName(path, key);
        String url = String.format("http://%c.dx%s/%s_%c%c/%c%c/%c%c/%s", dir1, dxHost, dirNames[type.number()], dir2, dir3, dir4,
                dir5, dir6, dir7, fileName);
        // A chosen first character outside 0-9a-f produces a host that toHttpsUrl does not
        // recognise, so url becomes null while fileName is still returned.
        url = HttpsUrlHelper.toHttpsUrl(url);

        return Pair.create(url, fileName);
    }
}
