/*
 * Copies a tree of app assets onto the file system, recursing through asset directories and
 * writing each file only if it is not already there. copyAssetDir tells files from directories by
 * whether AssetManager.list returns entries, and writeStreamToFile does the byte copy and closes
 * the stream.
 */
package tv.athena.live.videoeffect.thunder.beauty;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetCopier {

    private static final String PATH_SEPARATOR = File.separator;

    /**
     * 递归拷贝assets资源到指定目录
     */
    public static void copyAssetDir(Context context, String assetPath, String toFilePath) throws Exception {
        // An empty source or target path makes the call a silent no-op.
        if (TextUtils.isEmpty(toFilePath) || TextUtils.isEmpty(assetPath)) {
            return;
        }
        AssetManager assetManager = context.getAssets();
        File dir = new File(toFilePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String[] files = assetManager.list(assetPath);
        // A non-empty listing means assetPath is a directory. An empty listing is treated as a
        // single file in the else branch, and an empty directory also lands there.
        if (files.length > 0) {
            for (String str : files) {
                String fileName = str;
                String assetsChildFilePath = "";
                if (!TextUtils.isEmpty(assetPath)) {
                    assetsChildFilePath = assetPath + PATH_SEPARATOR + fileName;
                }
                String[] childList = assetManager.list(assetsChildFilePath);
                // Children that have their own entries are recursed into with a matching
                // subdirectory; the rest are copied as files.
                if (!TextUtils.isEmpty(assetsChildFilePath) && childList.length > 0) {
                    copyAssetDir(context, assetsChildFilePath, toFilePath + PATH_SEPARATOR + fileName);
                } else {
                    InputStream inputStream = assetManager.open(assetsChildFilePath);
                    writeStreamToFile(toFilePath + PATH_SEPARATOR + fileName, inputStream);
                }
            }
        } else {
            InputStream input = assetManager.open(assetPath);
            // 跳过多余的路径
            String fileName2 = assetPath;
            if (assetPath.contains(PATH_SEPARATOR)) {
                // lastIndexOf keeps the separator, so fonts/a.ttf becomes /a.ttf and is written to
                // toFilePath + "/" + "/a.ttf".
                fileName2 = fileName2.substring(fileName2.lastIndexOf(PATH_SEPARATOR));
            }
            writeStreamToFile(toFilePath + PATH_SEPARATOR + fileName2, input);
        }
    }

    /**
     * Writes only when fullName does not exist, so an existing file is never overwritten. The
     * input stream is always closed here.
     */
    public static void writeStreamToFile(String fullName, InputStream inputStream) throws Exception {
        int readBytes = 0;
        File file = new File(fullName);
        try (InputStream in = inputStream) {
            // An existing file is left untouched, but the outer try still closes the input stream.
            if (!file.exists()) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // 缓冲字节数据，每次缓冲的长度
                    byte buffer[] = new byte[Math.max(in.available(), 1024)];
                    while ((readBytes = (in.read(buffer))) != -1) {
                        out.write(buffer, 0, readBytes);
                    }
                    out.flush();
                }
            }
        }
    }
}
