/*
 * Puts a directory at the front of the native library search path of an app class loader, by
 * editing the loader's internal pathList through reflection. install picks an installer by SDK
 * level, and on newer levels falls back to the older installers if a newer one throws. It then
 * remembers the directory, so the next install removes that directory from the list before
 * inserting its own. The V25 and V23 installers rebuild the loader's path elements from the app
 * and system directories, while the V14 installer passes the directory to
 * ReflectionUtil.injectFieldArray.
 */
package com.yy.onepiece.soloader.library;

import android.annotation.TargetApi;
import android.os.Build;

import com.yy.common.mLog.LogHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 将so注入到系统中
 */
public class NativeLibLoader {
    /**
     * Directory from the last install that no installer rejected. Both list-editing installers
     * drop it, so replacing the directory doesn't leave the old one in the search list.
     */
    private static File lastInstalledDir;

    /**
     * Synchronized because it mutates lastInstalledDir and the shared loader's lists. A null
     * loader, a null directory or a missing directory returns false without changes, and an error
     * from the last installer tried is thrown to the caller. Below SDK 14 no installer runs, yet
     * the directory is still recorded and true is returned.
     */
    public static synchronized boolean install(ClassLoader classLoader, File soDir) throws Throwable {
        if (classLoader == null || soDir == null || !soDir.exists()) {
            return false;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        LogHelper.logVerbose("LoadLibraryUtil", "install sdkInt:" + sdkInt);

        // SDK 25 takes this branch only on a preview build (preview SDK not 0); a final SDK 25
        // release takes the SDK 23 branch.
        if ((sdkInt == 25 && getPreviewSdkInt() != 0) || sdkInt > 25) {
            // install a specified directory to load library
            try {
                V25Installer.install(classLoader, soDir);
            } catch (Throwable t) {
                try {
                    V23Installer.install(classLoader, soDir);
                } catch (Throwable e) {
                    V14Installer.install(classLoader, soDir);
                }
            }
        } else if (sdkInt >= 23) {
            // install a specified directory to load library
            try {
                V23Installer.install(classLoader, soDir);
            } catch (Throwable t) {
                V14Installer.install(classLoader, soDir);
            }
        } else if (sdkInt >= 14) {
            V14Installer.install(classLoader, soDir);
        }

        // Reached only when no installer threw, because any failure from the final fallback
        // propagates out before this line.
        lastInstalledDir = soDir;

        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static int getPreviewSdkInt() {
        try {
            return Build.VERSION.PREVIEW_SDK_INT;
        } catch (Throwable e) {
            e.printStackTrace();
            // Treated as a preview build if the field can't be read
            return 1;
        }
    }

    private static final class V25Installer {

        private static void install(ClassLoader classLoader, File soDir) throws Throwable {
            LogHelper.logVerbose("LoadLibraryUtil", "install V25");

            Field pathListField = ReflectionUtil.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);

            Field nativeLibraryDirectoriesField = ReflectionUtil.findField(dexPathList, "nativeLibraryDirectories");
            // The list is edited in place, so when the field is non-null the loader's own
            // directory list also gains soDir.
            List<File> libraryDirectories = (List<File>) nativeLibraryDirectoriesField.get(dexPathList);
            if (libraryDirectories == null) {
                libraryDirectories = new ArrayList<>(2);
            }

            if (libraryDirectories.size() > 0 && soDir.equals(libraryDirectories.get(0))) {
                LogHelper.logVerbose("LoadLibraryUtil", "V25 has installed return");
            }

            // Removes at most one entry, the first that equals soDir or the previous install, then
            // prepends soDir. For example, with [appLib, old] and old as lastInstalledDir,
            // installing new gives [new, appLib].
            for (Iterator<File> libDirIt = libraryDirectories.iterator(); libDirIt.hasNext(); ) {
                File libDir = libDirIt.next();
                if (soDir.equals(libDir) || libDir.equals(lastInstalledDir)) {
                    libDirIt.remove();
                    LogHelper.logVerbose("LoadLibraryUtil", "libDirIt.remove()" + soDir.getAbsolutePath());
                    break;
                }
            }
            libraryDirectories.add(0, soDir);

            Field systemNativeLibraryDirectoriesField =
                    ReflectionUtil.findField(dexPathList, "systemNativeLibraryDirectories");
            List<File> systemNativeLibraryDirectories = (List<File>) systemNativeLibraryDirectoriesField
                    .get(dexPathList);
            if (systemNativeLibraryDirectories == null) {
                systemNativeLibraryDirectories = new ArrayList<>(2);
            }

            Method makePathElements = ReflectionUtil.findMethod(dexPathList, "makePathElements", List.class);
            // Builds a copy so the system directories are appended only to the list passed on,
            // after the app directories, which keeps soDir first in search order.
            List<File> origLibraryDirectories = new ArrayList<>(libraryDirectories);
            origLibraryDirectories.addAll(systemNativeLibraryDirectories);

            // The result replaces nativeLibraryPathElements, so the reordered directories take
            // effect in the element array rather than only in the directory list.
            Object[] elements = (Object[]) makePathElements.invoke(dexPathList, origLibraryDirectories);

            Field nativeLibraryElementsField = ReflectionUtil.findField(dexPathList, "nativeLibraryPathElements");
            nativeLibraryElementsField.setAccessible(true);
            nativeLibraryElementsField.set(dexPathList, elements);
        }
    }

    private static final class V23Installer {
        private static void install(ClassLoader classLoader, File soDir) throws Throwable {
            LogHelper.logVerbose("LoadLibraryUtil", "install V23");

            Field pathListField = ReflectionUtil.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);

            Field nativeLibraryDirectoriesField = ReflectionUtil.findField(dexPathList, "nativeLibraryDirectories");
            List<File> libraryDirectories = (List<File>) nativeLibraryDirectoriesField.get(dexPathList);
            if (libraryDirectories == null) {
                libraryDirectories = new ArrayList<>(2);
            }

            if (libraryDirectories.size() > 0 && soDir.equals(libraryDirectories.get(0))) {
                LogHelper.logVerbose("LoadLibraryUtil", "V23 has installed return");
            }

            for (Iterator<File> libDirIt = libraryDirectories.iterator(); libDirIt.hasNext(); ) {
                File libDir = libDirIt.next();
                if (soDir.equals(libDir) || libDir.equals(lastInstalledDir)) {
                    libDirIt.remove();
                    break;
                }
            }
            libraryDirectories.add(0, soDir);

            Field systemNativeLibraryDirectoriesField = ReflectionUtil.findField(dexPathList,
                    "systemNativeLibraryDirectories");
            List<File> systemNativeLibraryDirectories = (List<File>) systemNativeLibraryDirectoriesField
                    .get(dexPathList);
            if (systemNativeLibraryDirectories == null) {
                systemNativeLibraryDirectories = new ArrayList<>(2);
            }

            // Unlike V25, this makePathElements form takes the directory list, a File passed here
            // as null, and a list that collects IOExceptions raised while building the elements.
            Method makePathElements = ReflectionUtil.findMethod(dexPathList, "makePathElements", List.class, File.class, List.class);
            List<IOException> suppressedExceptions = new ArrayList<IOException>();

            List<File> origLibraryDirectories = new ArrayList<>(libraryDirectories);
            origLibraryDirectories.addAll(systemNativeLibraryDirectories);
            Object[] elements = (Object[]) makePathElements.invoke(dexPathList, origLibraryDirectories, null, suppressedExceptions);

            Field nativeLibraryElementsField = ReflectionUtil.findField(dexPathList, "nativeLibraryPathElements");
            nativeLibraryElementsField.setAccessible(true);
            nativeLibraryElementsField.set(dexPathList, elements);
        }
    }

    private static final class V14Installer {
        private static void install(ClassLoader classLoader, File soDir) throws Throwable {
            LogHelper.logVerbose("LoadLibraryUtil", "install V14");

            Field pathListField = ReflectionUtil.findField(classLoader, "pathList");
            Object dexPathList = pathListField.get(classLoader);
            // Delegates the whole change to ReflectionUtil.injectFieldArray with soDir as a
            // single-entry array; on this path nothing removes lastInstalledDir.
            ReflectionUtil.injectFieldArray(dexPathList, "nativeLibraryDirectories", new File[]{soDir});
        }
    }
}
