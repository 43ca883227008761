/*
 * Switches status bar icon colour and translucency across API levels, falling back to reflective
 * hooks detected by isMiui and isFlyme. setLightStatusBarCompat drives icon colour: it uses the
 * platform light-status-bar flag on API 23 and above and setMiuiDarkIcon or setFlymeDarkIcon
 * otherwise. When no hook works, it repaints a white bar black so white icons stay visible.
 * setLightStatusBar and setStatusBarColor instead rewrite window flags, layout and colour.
 */
package com.yy.common.util

import android.annotation.TargetApi
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.yy.common.mLog.LogHelper

object StatusBarUtils {

    /**
     * Reads the static bit from MEIZU_FLAG_DARK_STATUS_BAR_ICON, sets or clears it in the window's
     * meizuFlags int, and writes the attributes back. Returns true only when all of this succeeds;
     * a null window or any Throwable, such as a missing field, gives false.
     */
    private fun setFlymeDarkIcon(window: Window?, dark: Boolean): Boolean {
        if (window != null) {
            try {
                val lp = window.attributes
                val darkFlag = WindowManager.LayoutParams::class.java
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java
                        .getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                if (dark) {
                    value = value or bit
                } else {
                    value = value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // Reassigning attributes is what makes the window apply the changed flags.
                window.attributes = lp
                return true
            } catch (e: Throwable) {
                LogHelper.logVerbose("StatusBarUtils", "flymeSetStatusBarLightMode error $e")
            }

        }
        return false
    }

    /**
     * Calls setExtraFlags(value, mask) with the dark-mode bit as the mask: passing the bit as the
     * value sets it, and passing 0 clears it. A null window or any Exception gives false.
     */
    private fun setMiuiDarkIcon(window: Window?, dark: Boolean): Boolean {
        if (window != null) {
            val clazz = window.javaClass
            try {
                var darkModeFlag = 0
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                darkModeFlag = field.getInt(layoutParams)
                val extraField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE)
                if (dark) {
                    //状态栏亮色且黑色字体
                    extraField.invoke(window, darkModeFlag, darkModeFlag)
                } else {
                    //清除黑色字体
                    extraField.invoke(window, 0, darkModeFlag)
                }
                return true
            } catch (e: Exception) {
                LogHelper.logVerbose("StatusBarUtils", "setMIUIStatusBarLightMode error $e")
            }

        }
        return false
    }

    /**
     * With light on API 21 and above, content is laid out under a transparent bar. On 23 and above
     * the icons turn dark; on 21–22 the bar is painted black when isDarkIconSupported is false. On
     * 19–20, light only means translucent.
     */
    @TargetApi(19)
    fun setLightStatusBar(window: Window?, light: Boolean) {
        if (window == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= 21) {
            if (light) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // This assignment replaces any visibility flags set before.
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT

                if (Build.VERSION.SDK_INT >= 23) {
                    // Marshmallow supports this, so we can stop here

                    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else if (!isDarkIconSupported()) {
                    // Without dark icon support, fall back to a black status bar
                    window.statusBarColor = Color.BLACK
                }
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // Resets every system UI visibility flag, not only the ones the light branch set.
                window.decorView.systemUiVisibility = 0
            }
            // The layout flags changed, so insets are dispatched again.
            window.decorView.requestApplyInsets()
        } else if (Build.VERSION.SDK_INT >= 19) {
            if (light) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    /** Lays the content under a translucent status bar, or takes the translucency off again. */
    fun setTranslucentStatus(window: Window?, translucent: Boolean) {
        if (translucent) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * The colour is applied only on API 21 and above. On 19–20 it is ignored and the bar is made
     * translucent instead; below 19 nothing happens.
     */
    fun setStatusBarColor(window: Window?, @ColorInt color:Int) {
        when {
            window== null -> return
            Build.VERSION.SDK_INT >= 21 ->
                window.statusBarColor = color
            Build.VERSION.SDK_INT >= 19 ->
                setLightStatusBar(window,true)
        }
    }

    /*
       @param window
       @param light true表情通知栏icon为黑色, 否则为白色,
      @param force 强制更改
   */
    fun setLightStatusBarCompat(window: Window?, light: Boolean, force: Boolean) {
        val SDK_INT = Build.VERSION.SDK_INT
        if (SDK_INT < 21) {
            return
        }

        // Without force, a request for dark icons proceeds only if the bar colour is exactly
        // Color.WHITE, so a 0xFFFEFEFE bar is left alone. Requests for white icons always proceed.
        if (!force && light) {
            if (!(window != null && window.statusBarColor == Color.WHITE)) {
                return
            }
        }

        if (SDK_INT >= 23) {
            if (light) {
                //设置亮色
                window?.decorView?.apply {
                    // OR with the flag, and AND with its inverse below, change only the
                    // light-status-bar bit and keep every other flag.
                    systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            } else {
                //设置暗色
                window?.decorView?.apply {
                    systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
            // The hooks also run on 23 and above, and their results are ignored. With a null
            // window, each call here does nothing.
            setMiuiDarkIcon(window, light)
            setFlymeDarkIcon(window, light)
        } else {
            //根据不同定制系统设置状态栏颜色
            val result = setMiuiDarkIcon(window, light) || setFlymeDarkIcon(window, light)
            if (!result && light) {
                //亮色设置黑色状态栏颜色
                if (window != null && window.statusBarColor == Color.WHITE) {
                    window.statusBarColor = Color.BLACK
                }
            }
        }
    }

    fun setStatusBarPlaceholder(stubView:View, color:Int) {
        stubView.setBackgroundColor(color)
        // Assumes the view already has layout params. Reassigning them below makes the view lay
        // out again with the new height.
        stubView.layoutParams.height = ScreenUtils.getStatusBarHeight(stubView.context)
        stubView.layoutParams = stubView.layoutParams
    }

    fun isDarkIconSupported(): Boolean {
        return (Build.VERSION.SDK_INT >= 23
                || isMiui()
                || isFlyme())
    }

    /**
     * Returns true when the class and its public field both resolve; any Exception along the way
     * gives false.
     */
    fun isMiui(): Boolean {
        try {
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParams)
            return field != null
        } catch (e: Exception) {
            LogHelper.logVerbose("StatusBarUtils", "isMiui error $e")
            return false
        }

    }

    fun isFlyme(): Boolean {
        return try {
            val darkFlag = WindowManager.LayoutParams::class.java
                    .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java
                    .getDeclaredField("meizuFlags")
            // getDeclaredField throws rather than returning null, so the result is decided by
            // whether either lookup throws.
            darkFlag != null && meizuFlags != null
        } catch (e: Throwable) {
            LogHelper.logVerbose("StatusBarUtils", "isFLYME error $e")
            false
        }

    }
}
