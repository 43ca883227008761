/*
 * Shows a printing dialog on the main thread and closes it when a print result arrives, when the
 * printer connection changes, or after a timeout. Each instance registers itself with
 * PrinterConnectMgr for print-state and connection callbacks when constructed. showPrintDialog
 * sets printState to 1 and arms an 8-second timeout, and both callbacks do nothing unless
 * printState is 1. stopPrint resets the state, dismisses and drops the dialog, and clears every
 * pending handler task.
 */
package com.yy.onepiece.personalcenter.print;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yy.common.util.ToastUtil;
import com.yy.onepiece.personalcenter.bean.DeviceItem;

public class PrintStateMgr implements PrinterConnectMgr.IPrintStateCallBack, PrinterConnectMgr.IPrinterConnectCallBack {

    /**
     * All show, timeout and close tasks are posted to this main-thread handler, so dialog work and
     * printState changes run on the UI thread, and stopPrint can cancel every pending task with
     * one call.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private PrintStateDialog dialog;

    // 1 while a print is in progress, 0 otherwise
    private int printState;

    private static class SingletonHolder {
        private static PrintStateMgr instance = new PrintStateMgr();
    }

    public static PrintStateMgr getInstance() {
        return SingletonHolder.instance;
    }

    public PrintStateMgr() {
        PrinterConnectMgr.getInstance().addPrintStateCallBack(this);
        PrinterConnectMgr.getInstance().addConnectCallBack(this);
    }

    public void showPrintDialog(final Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The busy check runs inside the posted task, so two quick calls are ordered on
                // the main thread and the second one sees printState already at 1 and only shows
                // the toast.
                if (printState == 1) {
                    ToastUtil.showToast("正在打印中，请稍后重试");
                    return;
                }
                printState = 1;
                // An existing dialog is dismissed and reused; a new one is built only after
                // stopPrint has set the field to null.
                if (dialog == null) {
                    dialog = new PrintStateDialog(context);
                } else {
                    dialog.dismissDialog();
                }
                dialog.setPrinting(true);
                dialog.show();
            }
        });
        // Reset if no print result arrives in time
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopPrint();
            }
        }, 8000);
    }

    public void stopPrint() {
        printState = 0;
        if (dialog != null) {
            dialog.dismissDialog();
            dialog = null;
        }
        // Passing null removes every queued runnable on this handler, including the 8-second
        // timeout, a pending 2-second close, and a show task that has not run yet.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPrintStateChanged(int state) {
        if (printState != 1) return;

        // Example: a result with state 1 cancels the 8-second timeout, switches the dialog out of
        // printing mode, and closes it 2 seconds later; any other state skips the switch but still
        // closes after 2 seconds.
        handler.removeCallbacksAndMessages(null);
        if (state == 1) {
            if (dialog != null) {
                dialog.setPrinting(false);
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopPrint();
            }
        }, 2000);
    }

    @Override
    public void onPrinterConnectState(int stateCode, DeviceItem deviceItem) {
        if (printState != 1) return;

        // Only connect state 2 lets the print continue; any other code reported during a print
        // closes the dialog at once.
        if (stateCode != 2) {
            stopPrint();
        }
    }

    @Override
    public String toString() {
        return "PrintStateMgr{" +
               "mState=" + printState +
               '}';
    }
}
