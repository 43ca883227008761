/*
 * Binds the row for the currently connected Bluetooth printer in a multitype list. The row uses
 * the same item_bluetooth_device layout as the disconnected-device rows. Its fixed state is set
 * once, when the holder is created: the "已连接" hint, the connect container and a disconnect button
 * are all shown. Binding only changes the text, which is the device name, or the address when the
 * name is empty. The disconnect button calls PrinterConnectMgr.disconnect, which takes no device
 * argument.
 */
package com.yy.onepiece.personalcenter.viewBinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.bean.DeviceItem;
import com.yy.onepiece.personalcenter.print.PrinterConnectMgr;

public class BluetoothConnectDeviceVb extends ItemViewBinder<DeviceItem, BluetoothConnectDeviceVb.ViewHolder> {
    /**
     * Creation and binding go through protected methods, so a subclass can change the layout or
     * the binding without overriding the framework callbacks.
     */
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DeviceItem item) {
        bindDevice(holder, item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
        return new ViewHolder(itemView);
    }

    protected void bindDevice(@NonNull ViewHolder holder, @NonNull DeviceItem item) {
        holder.bind(item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView hintView;
        private TextView nameView;
        private ImageView disconnectButton;
        private View connectContainer;

        private DeviceItem device;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.tvDeviceHint);
            nameView = itemView.findViewById(R.id.tvDeviceName);
            disconnectButton = itemView.findViewById(R.id.tvDisconnect);
            connectContainer = itemView.findViewById(R.id.spConnectAndSearchDevice);
            // Visibility is set in the constructor and never in bind, so every recycled holder
            // keeps the connected-state look.
            connectContainer.setVisibility(View.VISIBLE);

            hintView.setText("已连接");
            hintView.setVisibility(View.VISIBLE);

            disconnectButton.setVisibility(View.VISIBLE);
            disconnectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The analytics click is recorded after the disconnect call.
                    PrinterConnectMgr.getInstance().disconnect();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * A null name counts as empty in TextUtils.isEmpty, so the address is shown in that case
         * too.
         */
        public void bind(DeviceItem item) {
            this.device = item;
            if (TextUtils.isEmpty(device.getName())) {
                nameView.setText(device.getAddress());
            } else {
                nameView.setText(device.getName());
            }
        }
    }
}
