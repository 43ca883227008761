/*
 * Keeps copies of .so files in the app's private "onepiece_libs" directory and hands that
 * directory to NativeLibLoader. loadSoFile copies a file in unless a stored file whose name
 * contains the source name already has an identical MD5, and it deletes non-matching copies along
 * the way. injectPrivateLibPath installs the directory into the application class loader, and
 * getLoadedSoFiles lists whatever the directory holds. loadSoFile, injectPrivateLibPath and
 * getLoadedSoFiles catch any Throwable and report it as false or a shorter list.
 */
package com.yy.onepiece.soloader.library;

import android.content.Context;

import com.yy.common.mLog.LogHelper;
import com.yy.common.util.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SoFileLoadManager {

    /**
     * 加载指定路径的so文件
     *
     * @param context
     *            上下文
     * @param soFilePath
     *            so的绝对路径
     * @return 是否加载成功
     */
    public static Boolean loadSoFile(Context context, String soFilePath) {
        try {
            File soFile = new File(soFilePath);
            if (!soFile.exists()) {
                LogHelper.logInfo("SoFileLoadManager", "loadSoFile soFile is not exist");
                return false;
            }
            // No library is loaded here: true only means an identical copy is now in the
            // directory. Mode 0 asks for a private directory.
            File noBackUpDir = context.getDir("onepiece_libs", 0);
            if (!hasMatchingSoFile(noBackUpDir, soFile)) {
                // Copying overwrites any stored file with the same name, and a copy failure
                // returns false.
                if (copySoFile(soFilePath, noBackUpDir.getAbsolutePath()) != 0) {
                    return false;
                }
            }
        } catch (Throwable throwable) {
            LogHelper.logError("SoFileLoadManager", "loadSoFile error ", throwable);
            return false;
        }
        return true;
    }

    /**
     * 将私有目录加入到系统插件目录中
     *
     * @param context
     *            上下文
     * @return 是否成功
     */
    public static boolean injectPrivateLibPath(Context context) {
        try {
            File noBackUpDir = context.getDir("onepiece_libs", 0);
            // Makes sure the directory exists before it is passed to install, which returns false
            // for a missing directory.
            if (!noBackUpDir.exists()) {
                noBackUpDir.mkdirs();
            }
            // Anything an installer throws is caught below and becomes false.
            return NativeLibLoader.install(context.getApplicationContext().getClassLoader(), noBackUpDir);
        } catch (Throwable throwable) {
            LogHelper.logInfo("SoFileLoadManager","injectPrivateLibPath error " + throwable);
            return false;
        }
    }

    /**
     * 获取加载成功的so文件
     *
     * @param context
     *            上下文
     * @return 加载的so文件列表
     */
    public static ArrayList<File> getLoadedSoFiles(Context context) {
        ArrayList<File> soFiles = new ArrayList<>();
        try {
            File noBackUpDir = context.getDir("onepiece_libs", 0);
            if (noBackUpDir.exists()) {
                // Every file in the directory is returned, whether it is a .so file or not; a null
                // listing yields an empty list.
                File[] files = noBackUpDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        soFiles.add(file);
                    }
                }
            }
        } catch (Throwable throwable) {
            LogHelper.logInfo("SoFileLoadManager", "getLoadedSoFiles error " + throwable);
        }
        LogHelper.logVerbose("SoFileLoadManager", "getLoadedSoFiles soFiles:" + soFiles);
        return soFiles;
    }

    /**
     * 检查是否有已存在的so文件，且校验失败则删除
     *
     * @param soDir
     *            存放so文件的文件夹
     * @param sourceSoFile
     *            目标文件
     * @return 是否拥有目标文件
     */
    private static boolean hasMatchingSoFile(File soDir, File sourceSoFile) {
        boolean isLoadSoFile = false;
        File[] files = soDir.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            // A file counts as a candidate when its lowercased name contains the source name, so a
            // source libfoo.so matches both a stored libfoo.so and libfoo.so.bak.
            if (file.getName().toLowerCase().contains(sourceSoFile.getName())) {
                LogHelper.logVerbose("SoFileLoadManager", "isLoadSoFile name:" + file.getName() + " soName:"
                        + sourceSoFile.getName());

                try {
                    // Both files are hashed in full on every call. A mismatch deletes the stored
                    // copy, while an IOException leaves it in place and doesn't count as a match.
                    // The method returns true if any candidate matched.
                    String md5 = Md5Utils.digestFile(file);
                    String soMd5 = Md5Utils.digestFile(sourceSoFile);
                    if (md5.equals(soMd5)) {
                        isLoadSoFile = true;
                    } else {
                        LogHelper.logVerbose("SoFileLoadManager", "file exist but not same delete" + file.delete());
                    }
                } catch (IOException e) {
                    LogHelper.logError("SoFileLoadManager", "check file exist error", e);
                }
            }
        }
        return isLoadSoFile;
    }

    /**
     * 复制so文件到指定目录
     *
     * @param filePath so文件路径
     * @param folderPath 目标目录
     * @return 0 成功 -1 失败
     */
    public static int copySoFile(String filePath, String folderPath) {
        File file = new File(filePath);
        if (!file.exists()) {
            LogHelper.logInfo("SoFileLoadManager", "copy error, file is not exist");
            return -1;
        }
        if (file.isDirectory()) {
            LogHelper.logInfo("SoFileLoadManager", "copy error, file isDirectory");
            return -1;
        }
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Only names ending in ".so" are copied, and the destination keeps the source name, so
        // /x/libfoo.so copied into /d gives /d/libfoo.so.
        if (file.getName().endsWith(".so")) {
            return copyFile(file.getPath(), folderPath + File.separator + file.getName());
        } else {
            LogHelper.logInfo("SoFileLoadManager", "copy error, file is not .so");
            return -1;
        }
    }

    /**
     * 复制文件
     *
     * @param srcPath 原文件路径
     * @param destFilePath 目标文件路径
     * @return 0 成功 -1 失败
     */
    public static int copyFile(String srcPath, String destFilePath) {
        // Reads the whole source into memory and then writes it with one call. Opening the output
        // stream truncates any existing destination first, and any Exception yields -1.
        try (FileInputStream inStream = new FileInputStream(srcPath);
             FileOutputStream fs = new FileOutputStream(destFilePath)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n = 0;
            while ((n = inStream.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
            fs.write(output.toByteArray());

            output.close();
            fs.close();
            inStream.close();
            return 0;

        } catch (Exception e) {
            return -1;
        }
    }

}
