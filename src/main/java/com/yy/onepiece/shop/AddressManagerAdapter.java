/*
 * RecyclerView adapter with one row per AddressInfo, showing name, phone, area followed by the
 * street address, and the default marker. Each bind attaches the row's actions: delete after a
 * confirmation dialog, edit by opening EditAddressActivity with type 2 extras, set as default from
 * either the icon or the label, and, when orderId is non-empty, a row tap that passes the address
 * to IOrderNotify observers. setAddresses replaces the whole list and redraws every row.
 */
package com.yy.onepiece.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.bean.AddressInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.List;

public class AddressManagerAdapter extends RecyclerView.Adapter {
    /**
     * Null until setAddresses is called; getItemCount then reports 0, so bindAddress is never
     * reached with a null list.
     */
    List<AddressInfo> addresses;
    Context context;
    /**
     * Fixed at construction, so every row agrees on whether tapping selects an address.
     */
    String orderId;

    public AddressManagerAdapter(Context context,String orderId) {
        this.context = context;
        this.orderId = orderId;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns AddressManagerHolder.
        bindAddress((AddressManagerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public static class AddressManagerHolder extends RecyclerView.ViewHolder {
        TextView receiverName;
        TextView phoneText;
        TextView addressText;
        ImageView defaultIcon;
        TextView setDefaultText;
        TextView editButton;
        TextView deleteButton;

        /**
         * The ids are looked up once per holder and reused on every rebind of a recycled row.
         */
        public AddressManagerHolder(View itemView) {
            super(itemView);
            receiverName = itemView.findViewById(R.id.tv_name);
            phoneText = itemView.findViewById(R.id.tv_phone_num);
            addressText = itemView.findViewById(R.id.tv_address);
            defaultIcon = itemView.findViewById(R.id.iv_address_selector);
            setDefaultText = itemView.findViewById(R.id.tv_set_defaul_addre);
            editButton = itemView.findViewById(R.id.tv_edit);
            deleteButton = itemView.findViewById(R.id.tv_delete_address);
        }
    }

    @Override
    public int getItemCount() {
        if (addresses != null) {
            return addresses.size();
        } else {
            return 0;
        }
    }

    public AddressManagerHolder inflateHolder(ViewGroup parent, int viewType) {
        // parent supplies the layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new AddressManagerHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_address_list, parent, false));
    }

    public void bindAddress(AddressManagerHolder holder, final int position) {
        // position is within range because getItemCount bounds it by addresses.size().
        final AddressInfo address = addresses.get(position);
        holder.receiverName.setText(address.name);
        holder.phoneText.setText((address.phone));
        // The two parts are joined with no separator, and Java string concatenation renders a null
        // field as "null".
        holder.addressText.setText(address.area + address.address);
        // Listeners are set again on every bind because holders are recycled; each bind replaces
        // the previous row's listener.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                new DialogManager(context).showOkCancelDialog(context.getString(R.string.str_comfirm_delete_address),
                        new DialogManager.OkCancelDialogListener() {
                            @Override
                            public void onOk() {
                                // Only sends the delete request; this adapter never removes the
                                // row itself.
                                OrderManager.getInstance().delAddressReq(address.addressId);
                            }

                            @Override
                            public void cancel() {

                            }
                        }, true);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(context, EditAddressActivity.class);
                // type 2 plus the addressId sends the edit screen the existing address fields.
                intent.putExtra("type", 2);
                intent.putExtra("name", address.name);
                intent.putExtra("phone", address.phone);
                intent.putExtra("location", address.area);
                intent.putExtra("address", address.address);
                intent.putExtra("addressId", address.addressId);
                // The row holds no area codes: saving asks for the area to be picked again.
                intent.putExtra("province", "");
                intent.putExtra("provinceCode", "");
                intent.putExtra("city", "");
                intent.putExtra("citycode", "");
                intent.putExtra("expArea", "");
                intent.putExtra("expAreaCode", "");
                NavigationUtils.startWithSlideAnim(context, intent);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.setDefaultText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The label and the icon trigger the same request for this address.
                OrderManager.getInstance().updateDefaultAddress(address.addressId);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.defaultIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OrderManager.getInstance().updateDefaultAddress(address.addressId);
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // addressType is unboxed, so a null value throws here. A value of 1 shows the row as the
        // default, and any other value offers to make it the default.
        if (address.addressType.intValue() == 1) {
            holder.defaultIcon.setImageResource(R.drawable.ico_address_selected);
            holder.setDefaultText.setText("默认地址");
        } else {
            holder.defaultIcon.setImageResource(R.drawable.ico_address_unselected);
            holder.setDefaultText.setText("设为默认");
        }
        // With a null or empty orderId no row listener is set here, so tapping a row does nothing.
        if (orderId != null && !orderId.isEmpty()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The item is read again at click time, using the bind-time position against
                    // whatever list the adapter holds then.
                    NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onMobileOrderBuyerFillAddress(addresses.get(position));
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Keeps the caller's list reference rather than copying it, accepts null, and rebinds all
     * rows.
     */
    public void setAddresses(List<AddressInfo> addresses) {
        this.addresses = addresses;
        this.notifyDataSetChanged();
    }
}
