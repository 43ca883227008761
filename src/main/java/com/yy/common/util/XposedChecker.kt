/*
 * Reports whether Xposed classes are reachable through the system class loader, or appear on the
 * current thread's stack. In isXposedPresent the XposedHelpers check decides first. A missing
 * class returns false without looking further, and any other failure to instantiate it counts as
 * present. Only after a successful instantiation does the XposedBridge lookup run.
 */
package com.yy.common.util

import com.yy.common.mLog.LogHelper

object XposedChecker {

    @JvmStatic
    fun isXposedPresent(): Boolean {
        try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedHelpers").newInstance()
        } catch (e: InstantiationException) {
            LogHelper.logError("SecurityCheckUtil", "isXposedExists check XPOSED_HELPERS error!", e)
            return true
        } catch (e: IllegalAccessException) {
            LogHelper.logError("SecurityCheckUtil", "isXposedExists check XPOSED_HELPERS error!", e)
            return true
        } catch (e: ClassNotFoundException) {
            return false
        } catch (e: Throwable) {
            LogHelper.logError("SecurityCheckUtil", "isXposedExists check XPOSED_HELPERS error!", e)
            return true
        }

        try {
            // Loading and instantiating successfully means present. A ClassNotFoundException falls
            // through to the false below.
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedBridge").newInstance()
            return true
        } catch (e: InstantiationException) {
            LogHelper.logError("SecurityCheckUtil", "isXposedExists check XPOSED_BRIDGE error!", e)
            return true
        } catch (e: IllegalAccessException) {
            LogHelper.logError("SecurityCheckUtil", "isXposedExists check XPOSED_BRIDGE error!", e)
            return true
        } catch (e: ClassNotFoundException) {
        } catch (e: Throwable) {
            LogHelper.logError("SecurityCheckUtil", "isXposedExists check XPOSED_BRIDGE error!", e)
            return true
        }

        return false
    }

    @JvmStatic
    fun isXposedInStack(): Boolean {
        try {
            // Thrown on purpose so the current call stack can be inspected
            throw Exception("gg")
        } catch (e: Exception) {
            // Only the calling thread's frames are inspected, matched by substring on each frame's
            // class name.
            for (stackTrace in e.stackTrace) {
                val clsName = stackTrace.className
                if (clsName.contains("de.robv.android.xposed.XposedBridge")) {
                    return true
                }
            }

            return false
        }
    }
}
