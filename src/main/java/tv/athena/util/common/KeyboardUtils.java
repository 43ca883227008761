/*
 * Holds only the callback interface for soft keyboard height changes.
 */
package tv.athena.util.common;

/**
 * <p> 系统软键盘工具类功能类. </p>
 *
 */
public final class KeyboardUtils {


    /**
     * 软键盘状态监听回调接口
     */
    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }


}
