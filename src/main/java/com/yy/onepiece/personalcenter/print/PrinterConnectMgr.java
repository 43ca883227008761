/*
 * Owns the single Bluetooth printer connection. connect builds a port for the device's address and
 * starts a PrintThread, which opens the port and then polls the printer every two seconds. Results
 * go to a main-looper Handler, which turns connection reports into state changes for
 * IPrinterConnectCallBack listeners and status codes into IPrintStateCallBack calls. sendData
 * writes only while connected. The manager also listens to BluetoothStateMgr and drops the
 * connection when Bluetooth turns off or disconnects.
 */
package com.yy.onepiece.personalcenter.print;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.didiglobal.booster.instrument.ShadowThread;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.personalcenter.bean.DeviceItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 打印机连接管理类
 */
public class PrinterConnectMgr implements BluetoothStateMgr.IBluetoothStateListener {

    /**
     * Port for the current device, replaced on each connect; it also serves as the monitor that
     * serializes opening, polling and closing.
     */
    private com.gprinter.io.PortManager printer;
    /**
     * volatile because the poll thread and the main thread both read it; it is written through
     * updateState.
     */
    private volatile int state = STATE_IDLE;
    /**
     * The device being connected or already connected. It is set before CONNECTING is announced,
     * and cleared after IDLE or failure is announced.
     */
    private DeviceItem deviceInfo;


    /**
     * These values reach IPrinterConnectCallBack as raw ints, so listeners compare against the
     * numbers 1 to 5.
     */
    private static final int STATE_IDLE = 3;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_CONNECT_FAILURE = 4;
    private static final int STATE_CONNECT_LOST = 5;

    private static final int MSG_CONNECT = 1;
    private static final int MSG_PRINTER = 2;

    /**
     * The latest poll thread; older ones are stopped by setting their cancelled flag, not by
     * interrupting them.
     */
    private PrintThread printThread;

    private List<IPrinterConnectCallBack> connectCallBacks = new ArrayList<>();
    private List<IPrintStateCallBack> printStateCallBacks = new ArrayList<>();

    public interface IPrinterConnectCallBack {
        void onPrinterConnectState(int state, DeviceItem deviceInfo);
    }

    public interface IPrintStateCallBack {
        /**
         * 打印机状态回调
         *
         * @param state 1 正常，2 异常
         */
        void onPrintStateChanged(int state);
    }

    /**
     * Bound to the main looper, so callbacks triggered by the poll thread run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CONNECT:
                    onConnectStateMessage(msg);
                    break;
                case MSG_PRINTER:
                    onPrinterStateMessage(msg);
                    break;
                default:
                    break;
            }
        }
    };

    private static final byte[] initCommand = {0x1b, 0x21, 0x3f};

    private class PrintThread extends Thread {
        /**
         * Checked under the port lock before opening and before each poll, so a cancel from
         * disconnect or a new connect stops the thread at its next check.
         */
        public AtomicBoolean cancelled = new AtomicBoolean(false);

        private PrintThread() {
            super("\u200bcom.yy.onepiece.personalcenter.print.PrinterConnectMgr$CustomThread");
        }

        @Override
        public void run() {
            synchronized (printer) {
                if (cancelled.get()) {
                    return;
                }
                // A failed open is reported as CONNECT_FAILURE and ends the thread without
                // polling.
                if (!printer.openPort()) {
                    postConnectState(STATE_CONNECT_FAILURE);
                    return;
                }
            }

            // poll the printer status every 2 seconds until cancelled or the connection drops
            while (true) {
                synchronized (printer) {
                    if (cancelled.get()) {
                        return;
                    }
                    // false means the link is gone: nothing was read while Bluetooth is off or
                    // absent, or an IOException occurred.
                    boolean status = readPrinterStatus();
                    if (!status) {
                        postConnectState(STATE_CONNECT_LOST);
                        return;
                    }
                }

                try {
                    // The sleep happens outside the lock, so disconnect is not held up for 2 s; an
                    // interrupt is logged and the loop goes on.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static class Holder {
        /**
         * Created on the first getInstance; construction also creates BluetoothStateMgr's instance
         * through addListener.
         */
        private static PrinterConnectMgr INSTANCE = new PrinterConnectMgr();
    }

    private PrinterConnectMgr() {
        BluetoothStateMgr.getInstance().addListener(this);
    }

    public static PrinterConnectMgr getInstance() {
        return Holder.INSTANCE;
    }


    private void onPrinterStateMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }
        // 1 means normal and 2 means abnormal, as posted by readPrinterStatus; a missing key reads
        // as 0.
        int ps = bundle.getInt("printer_state");
        dispatchPrintState(ps);
    }

    private void onConnectStateMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }
        int cs = bundle.getInt("connect_state");
        switch (cs) {
            case STATE_CONNECTED:
                // CONNECTED is accepted once, and only from the current, uncancelled thread, since
                // msg.obj is the sender thread. A late report from a replaced thread therefore
                // cannot mark the new connection connected, and repeat CONNECTED posts from later
                // polls are ignored.
                if (state != STATE_CONNECTED && msg.obj == printThread && !printThread.cancelled.get()) {
                    updateState(STATE_CONNECTED);
                }
                break;
            case STATE_CONNECT_FAILURE:
                // Failure is announced with the device still set, then the device is cleared; this
                // path accepts reports from any thread.
                updateState(cs);
                deviceInfo = null;
                break;
            case STATE_CONNECT_LOST:
                // A lost link goes through disconnect, so listeners see IDLE rather than
                // CONNECT_LOST.
                disconnect();
                break;
            default:
                break;
        }
    }

    public String getMacAddress() {
        // Returns the address during CONNECTING too, unlike getDeviceInfo.
        if (deviceInfo == null) {
            return null;
        }
        return deviceInfo.getAddress();
    }

    public String getDeviceName() {
        DeviceItem deviceInfo = getDeviceInfo();
        if (deviceInfo == null) {
            return "";
        }
        return deviceInfo.getName();
    }

    public DeviceItem getDeviceInfo() {
        // The device is exposed only once connected; during CONNECTING this returns null.
        if (state == STATE_CONNECTED) {
            return deviceInfo;
        }
        return null;
    }

    public boolean isIdle() {
        // True when no connection is in progress or open; connect only refuses or tears down from
        // the other two states.
        return state == STATE_IDLE || state == STATE_CONNECT_FAILURE || state == STATE_CONNECT_LOST;
    }

    public void disconnect() {
        // Holding the port lock makes this wait until the poll thread leaves its open or read
        // step. IDLE is announced while deviceInfo still names the old device, and it is cleared
        // after.
        synchronized (printer) {
            printer.closePort();
            updateState(STATE_IDLE);

            if (printThread != null) {
                printThread.cancelled.set(true);
            }

            deviceInfo = null;
        }
    }

    public void connect(DeviceItem bluetoothDeviceInfo) {
        if (bluetoothDeviceInfo == null) {
            LogHelper.logInfo("rendy", "PrinterConnectMgr.connect:mBluetoothDeviceInfo == null");
            return;
        }
        String macAddress = bluetoothDeviceInfo.getAddress();
        if (TextUtils.isEmpty(macAddress)) {
            LogHelper.logInfo("rendy", "PrinterConnectMgr.connect:macAddress=" + macAddress + toString());
            return;
        }

        // For example, a connect to A while CONNECTING is ignored. While CONNECTED to A it
        // returns; while CONNECTED to B it disconnects B first and continues.
        if (state == STATE_CONNECTING) {
            return;
        } else if (state == STATE_CONNECTED) {
            if (deviceInfo == null || macAddress.equals(deviceInfo.getAddress())) {
                return;
            } else {
                disconnect();
            }
        }

        // deviceInfo is set before CONNECTING is announced, so listeners receive the new device
        // with that state.
        deviceInfo = bluetoothDeviceInfo;
        updateState(STATE_CONNECTING);
        printer = new com.gprinter.io.BluetoothPort(macAddress);

        // The previous thread is cancelled so that only the new thread keeps polling.
        if (printThread != null) {
            printThread.cancelled.set(true);
        }

        printThread = new PrintThread();
        ShadowThread.setThreadName(printThread, "\u200bcom.yy.onepiece.personalcenter.print.PrinterConnectMgr").start();
    }

    /**
     * Runs on the poll thread while holding the port lock.
     */
    private boolean readPrinterStatus() {
        try {
            byte[] buffer = new byte[100];
            int length = printer.readData(buffer);
            // No reply with the adapter present and enabled counts as alive and posts CONNECTED;
            // this is how CONNECTING becomes CONNECTED on the first poll.
            if (length <= 0) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null) {
                    return false;
                }
                if (!adapter.isEnabled()) {
                    return false;
                }

                postConnectState(STATE_CONNECTED);
            } else {
                // A one-byte reply is a status byte, and each set bit raises its own toast. For
                // example, 5 (bits 4 and 1) raises the paper and cover toasts. Any one-byte reply
                // posts state 2; longer replies post state 1.
                if (length == 1) {
                    if ((buffer[0] & 4) > 0) {
                        showToast("打印机异常，请检查是否缺纸");
                    }
                    if ((buffer[0] & 1) > 0) {
                        showToast("打印机异常，请检查是否开盖");
                    }
                    // 128 tests the sign bit, so the logged int of such a byte is negative, for
                    // example -128.
                    if ((buffer[0] & 128) > 0) {
                        showToast("打印机异常，请检查打印机");
                    }
                    LogHelper.logInfo("rendy", "PrinterConnectMgr.readData:buffer[0]=" + (int) buffer[0]);
                    postPrinterState(2);
                } else {
                    postPrinterState(1);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean sendData(Vector<Byte> vec) {
        // Writes are refused in any state but CONNECTED, including CONNECTING.
        if (state != STATE_CONNECTED) {
            return false;
        }
        try {
            printer.writeDataImmediately(vec);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void postConnectState(int state) {
        Message msgPrinterState = Message.obtain();
        msgPrinterState.what = MSG_CONNECT;
        // Tags the message with the sending thread so onConnectStateMessage can drop reports from
        // replaced threads.
        msgPrinterState.obj = Thread.currentThread();
        Bundle bundle = new Bundle();
        bundle.putInt("connect_state", state);
        msgPrinterState.setData(bundle);
        handler.sendMessage(msgPrinterState);
    }

    private void postPrinterState(int state) {
        Message msgPrinterState = Message.obtain();
        msgPrinterState.what = MSG_PRINTER;
        Bundle bundle = new Bundle();
        bundle.putInt("printer_state", state);
        msgPrinterState.setData(bundle);
        handler.sendMessage(msgPrinterState);
    }

    private void showToast(final String msg) {
        // Toasts are posted to the main thread because this is called from the poll thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    public void notifyBluetoothStateChanged(int state) {
        // Adapter off or turning off, and connection disconnecting or disconnected, all end an
        // active or pending connection; other states are ignored.
        if (state == BluetoothAdapter.STATE_OFF ||
                state == BluetoothAdapter.STATE_DISCONNECTING ||
                state == BluetoothAdapter.STATE_DISCONNECTED ||
                state == BluetoothAdapter.STATE_TURNING_OFF) {
            if (!isIdle()) {
                disconnect();
            }
        }
    }

    public void addConnectCallBack(IPrinterConnectCallBack callback) {
        if (connectCallBacks.contains(callback)) {
            return;
        }

        connectCallBacks.add(callback);

        // A new listener gets the current state and device right away instead of waiting for the
        // next change.
        callback.onPrinterConnectState(state, deviceInfo);
    }

    public void removeConnectCallBack(IPrinterConnectCallBack callback) {
        connectCallBacks.remove(callback);
    }

    private void updateState(int state) {
        this.state = state;
        // Each listener gets the new state with deviceInfo as it is at call time, which is why
        // callers set or clear deviceInfo around this call.
        for (IPrinterConnectCallBack callBack : connectCallBacks) {
            callBack.onPrinterConnectState(this.state, deviceInfo);
        }
    }

    public void addPrintStateCallBack(IPrintStateCallBack callback) {
        if (printStateCallBacks.contains(callback)) {
            return;
        }

        // Unlike connect listeners, print-state listeners receive no current value when they
        // register.
        printStateCallBacks.add(callback);
    }

    private void dispatchPrintState(int state) {
        for (IPrintStateCallBack callBack : printStateCallBacks) {
            callBack.onPrintStateChanged(state);
        }
    }

    @Override
    public String toString() {
        // Used in the connect log line for an empty address.
        return "PrinterConnectMgr{" +
                "mState=" + state +
                ", mBluetoothDeviceInfo=" + deviceInfo +
                '}';
    }
}
