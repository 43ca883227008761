/*
 * Binds the rows for Bluetooth devices that are not connected. It uses the same layout as the
 * connected row, but there is no disconnect button, and tapping the whole row connects to that
 * device through PrinterConnectMgr. The search hint text is set once per holder, and bind shows it
 * only when the item is the header of the list. The row shows the device name, or the address when
 * the name is empty.
 */
package com.yy.onepiece.personalcenter.viewBinder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;
import com.yy.onepiece.personalcenter.bean.DeviceItem;
import com.yy.onepiece.personalcenter.print.PrinterConnectMgr;

public class BluetoothDisConnectDeviceVb extends ItemViewBinder<DeviceItem, BluetoothDisConnectDeviceVb.ViewHolder> {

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
        private DeviceItem device;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.tvDeviceHint);
            nameView = itemView.findViewById(R.id.tvDeviceName);
            hintView.setText(R.string.str_search_bluetooth_device);
            // The listener is attached once, but it reads the device field when clicked, so a
            // recycled holder connects to the item it was bound to most recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    PrinterConnectMgr.getInstance().connect(ViewHolder.this.device);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public void bind(DeviceItem item) {
            this.device = item;
            // Visibility is set on every bind because holders are reused between header and
            // non-header items.
            hintView.setVisibility(device.isHeader()? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(device.getName())) {
                nameView.setText(device.getAddress());
            } else {
                nameView.setText(device.getName());
            }
        }
    }
}
