/*
 * Scans for nearby Bluetooth devices and lists them so the user can see and pick a printer, with
 * the current printer marked as connected. onCreate builds the list adapter over the presenter's
 * items and registers a receiver for discovery broadcasts. It then asks for location permission
 * before getting the Bluetooth adapter and starting a scan. Found devices, connection changes from
 * PrinterConnectMgr and radio changes from BluetoothStateMgr all update the presenter's list and
 * switch between the loading and empty panels. onDestroy drops pending work, leaves both managers
 * and the receiver, and stops any scan.
 */
package com.yy.onepiece.personalcenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.ClassLinker;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.permission.PermissionUtils;
import com.yy.onepiece.personalcenter.bean.DeviceItem;
import com.yy.onepiece.personalcenter.presenter.PrinterSettingPresenter;
import com.yy.onepiece.personalcenter.presenterview.IPrinterSettingActivity;
import com.yy.onepiece.personalcenter.print.BluetoothStateMgr;
import com.yy.onepiece.personalcenter.print.PrinterConnectMgr;
import com.yy.onepiece.personalcenter.viewBinder.BluetoothConnectDeviceVb;
import com.yy.onepiece.personalcenter.viewBinder.BluetoothDisConnectDeviceVb;

/**
 * Acts as the list view, the Bluetooth state listener and the printer connection callback; it
 * registers for the last two only after a Bluetooth adapter is found.
 */
public class PrintSettingActivity extends BaseMvpActivity implements IPrinterSettingActivity, BluetoothStateMgr.IBluetoothStateListener, PrinterConnectMgr.IPrinterConnectCallBack {

    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(R.id.rvBluetoothList)
    RecyclerView rvBluetoothList;
    @BindView(R.id.clOpenBluetoothAndNoRet)
    ConstraintLayout clOpenBluetoothAndNoRet;
    @BindView(R.id.tvSetting)
    TextView tvSetting;
    @BindView(R.id.layoutloading)
    View layoutloading;
    @BindView(R.id.stvPrinterAdvice)
    View stvPrinterAdvice;

    /**
     * Null until permission is granted and the device proves to have Bluetooth; every use checks
     * for null.
     */
    private BluetoothAdapter bluetoothAdapter;
    private MultiTypeAdapter deviceAdapter;
    private BroadcastReceiver bluetoothStateReceiver;
    /**
     * Main-thread handler for the delayed rescan after Bluetooth turns on; cleared in onDestroy.
     */
    private Handler mainHandler;

    @Override
    protected void onInit(@Nullable Bundle savedInstance) {
        setContentView(R.layout.layout_printer_setting);
    }

    protected PrinterSettingPresenter createSettingPresenter() {
        return new PrinterSettingPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createSettingPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initBluetooth();
    }

    /**
     * The adapter is given the presenter's item list; the presenter changes that list and
     * notifyDataChanged redraws it.
     */
    private void initView() {
        titleBar.setTitle(getResources().getString(R.string.str_printer_setting));

        deviceAdapter = new MultiTypeAdapter();
        deviceAdapter.register(DeviceItem.class)
                .to(new BluetoothConnectDeviceVb(), new BluetoothDisConnectDeviceVb())
                .withClassLinker(new ClassLinker() {

                    @NonNull
                    @Override
                    public Class index(int position, @NonNull Object item) {
                        return resolveClass(position, (DeviceItem) item);
                    }

                    @NonNull
                    public Class<? extends ItemViewBinder<DeviceItem, ?>> resolveClass(int position, @NonNull DeviceItem item) {
                        // 1: connected, 2: disconnected
                        switch (item.getItemType()) {
                            case 1:
                                return BluetoothConnectDeviceVb.class;
                            case 2:
                                return BluetoothDisConnectDeviceVb.class;
                            default:
                                break;
                        }
                        return null;
                    }
                });
        deviceAdapter.setItems(((PrinterSettingPresenter) presenter).getItems());
        rvBluetoothList.setAdapter(deviceAdapter);
        rvBluetoothList.setLayoutManager(new LinearLayoutManager(getContext()));
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Asks the system to turn Bluetooth on. Request code 10000 is matched in onActivityResult,
        // which only reports a refusal; the rescan comes from notifyBluetoothStateChanged.
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 10000);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The receiver is registered before the permission request, so it is in place before any scan
     * can start.
     */
    private void initBluetooth() {
        mainHandler = new Handler(Looper.getMainLooper());
        registerBluetoothReceiver();
        checkPermissionAndDiscover();
    }

    /**
     * From Android 6.0 on, discovery results need location permission, so the adapter is fetched
     * only after it is granted. Coming back from the permission settings screen closes this
     * activity.
     */
    private void checkPermissionAndDiscover() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestPermissions(this, PermissionUtils.LOCATION_PERMISSIONS, new PermissionUtils.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    initBluetoothAdapter();
                }

                @Override
                public void onSettingsResult(boolean allGranted) {
                    finish();
                }
            });
        } else {
            initBluetoothAdapter();
        }
    }

    /**
     * Handles two broadcasts. Each found device becomes a disconnected row, or a connected row
     * when its address equals the current printer's MAC address; devices without an address are
     * skipped. Both a found device and the end of discovery hide the loader.
     */
    private void registerBluetoothReceiver() {
        this.bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice extraDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (extraDevice != null && !TextUtils.isEmpty(extraDevice.getAddress())) {
                        DeviceItem deviceItem = new DeviceItem()
                                .setItemType(2)
                                .setName(extraDevice.getName())
                                .setAddress(extraDevice.getAddress());
                        if (extraDevice.getAddress().equals(PrinterConnectMgr.getInstance().getMacAddress())) {
                            deviceItem.setItemType(1);
                        }
                        ((PrinterSettingPresenter) presenter).addItem(deviceItem);
                    }
                    // Runs even for a skipped device, so any found event hides the loader.
                    updateLoadingState();
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    updateLoadingState();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    /**
     * Without Bluetooth hardware the screen closes. Otherwise it registers for connection updates,
     * lists the current printer, if any, as connected, and registers for radio changes before
     * scanning.
     */
    private void initBluetoothAdapter() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            showReplacingToast("该设备没有蓝牙硬件");
            finish();
            return;
        }
        PrinterConnectMgr.getInstance().addConnectCallBack(this);
        DeviceItem item = PrinterConnectMgr.getInstance().getDeviceInfo();
        if (item != null) {
            item.setItemType(1);
            item.setChildrenParent(((PrinterSettingPresenter) presenter).getItems());
            ((PrinterSettingPresenter) presenter).addItem(item);
        }
        BluetoothStateMgr.getInstance().addListener(this);
        startDiscovery();
    }

    /**
     * Cancels any scan already running so a new one starts with the loader shown. When Bluetooth
     * is off, the open-Bluetooth panel shows instead. An exception from startDiscovery is only
     * logged.
     */
    private void startDiscovery() {
        if (bluetoothAdapter == null) {
            LogHelper.logInfo("morgan", "PrintSettingActivity.discoveryDevice:bluetoothAdapter == null");
            finish();
            return;
        }
        if (bluetoothAdapter.isEnabled()) {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            showDiscovering();
            try {
                bluetoothAdapter.startDiscovery();
            } catch (Exception e) {
                LogHelper.logInfo("morgan", "PrintSettingActivity.discoveryDevice: e.getMessage()=" + e.getMessage());
            }
        } else {
            showBluetoothDisabled();
        }
    }

    private void showBluetoothDisabled() {
        clOpenBluetoothAndNoRet.setVisibility(View.VISIBLE);
        layoutloading.setVisibility(View.GONE);
    }

    private void showDiscovering() {
        clOpenBluetoothAndNoRet.setVisibility(View.GONE);
        layoutloading.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loader and shows the open-Bluetooth or no-result panel only when the list is
     * empty: 0 items shows it, 1 or more hides it.
     */
    private void updateLoadingState() {
        layoutloading.setVisibility(View.GONE);
        clOpenBluetoothAndNoRet.setVisibility(((PrinterSettingPresenter) presenter).getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void notifyDataChanged() {
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Updates only devices already in the list, matched by address. State 2 marks the row
     * connected, any other state marks it disconnected, and the row then moves to the top.
     */
    @Override
    public void onPrinterConnectState(int state, @Nullable DeviceItem item) {
        if (item == null) {
            return;
        }
        String key = item.getAddress();
        if (key == null) {
            return;
        }
        DeviceItem oldItem = ((PrinterSettingPresenter) presenter).getItemByKey(key);
        if (oldItem == null) {
            return;
        }
        if (state == 2) {
            oldItem.setItemType(1);
        } else {
            oldItem.setItemType(2);
        }
        ((PrinterSettingPresenter) presenter).moveItemToTop(oldItem);
    }

    @Override
    public void notifyBluetoothStateChanged(int state) {
        // Off or turning off empties the list and shows the disabled panel. On schedules a clean
        // rescan; other states are ignored.
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
            case BluetoothAdapter.STATE_TURNING_OFF:
                //蓝牙关闭，一个设备都不连接
                ((PrinterSettingPresenter) presenter).clearItems();
                showBluetoothDisabled();
                break;
            case BluetoothAdapter.STATE_ON:
                if (!canDiscoverDevices()) {
                    return;
                }
                // The first check avoids scheduling a rescan that could not start; the second,
                // inside the runnable, covers changes during the 1000 ms delay.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (canDiscoverDevices()) {
                            ((PrinterSettingPresenter) presenter).clearItems();
                            startDiscovery();
                        }
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * True only when the adapter exists, is enabled and is not already scanning.
     */
    private boolean canDiscoverDevices() {
        if (bluetoothAdapter == null) {
            LogHelper.logDebug("morgan", "PrintSettingActivity.isCanDiscoveryDevice:bluetoothAdapter == null");
            return false;
        }
        if (!bluetoothAdapter.isEnabled()) {
            return false;
        }
        return !bluetoothAdapter.isDiscovering();
    }

    /**
     * Only reports a refusal to turn Bluetooth on; no scan is started here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                if (resultCode != RESULT_OK) {
                    showReplacingToast("未打开蓝牙");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pending delayed rescans are dropped so none runs after destroy, and the activity leaves both
     * singleton managers so they stop calling it. The scan is cancelled because it would otherwise
     * keep running on the adapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
        PrinterConnectMgr.getInstance().removeConnectCallBack(this);
        BluetoothStateMgr.getInstance().removeListener(this);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        if (bluetoothStateReceiver != null) {
            unregisterReceiver(bluetoothStateReceiver);
        }
    }
}
