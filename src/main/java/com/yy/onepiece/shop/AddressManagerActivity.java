/*
 * Shows the user's delivery addresses and lets the user add, edit, delete or pick one. An optional
 * "orderId" extra is read from the intent and passed to the adapter, and a non-empty value makes
 * rows selectable. The presenter pushes the list through setAddressList, which switches between
 * the empty-state layout and the list. finish reports RESULT_OK only when the presenter's
 * sendAddressToJs returns true.
 */
package com.yy.onepiece.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.order.bean.AddressInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.List;

public class AddressManagerActivity extends BaseMvpActivity implements IAddressManagerActivity {
    @BindView(R.id.titlebar)
    SimpleTitleBar titleBar;
    @BindView(R.id.layout_no_address)
    RelativeLayout layoutNoAddress;
    @BindView(R.id.recyclerview_address)
    RecyclerView recyclerviewAddress;
    @BindView(R.id.layout_add_address)
    RelativeLayout layoutAddAddress;
    @BindView(R.id.layout_address)
    View layoutAddress;

    /**
     * Created in onCreate; setAddressList relies on it, so the list must not arrive earlier.
     */
    AddressManagerAdapter adapter;

    /**
     * Null when the intent has no "orderId" extra; the adapter treats null and empty alike.
     */
    public String orderId;


    /**
     * finish casts getPresenter to AddressManagerPresenter, so an override of createAuthManager
     * must still return that type or a subclass.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createAuthManager();
    }

    protected AddressManagerPresenter createAuthManager() {
        return new AddressManagerPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manager);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back button goes through the overridden finish below, so it can also report a
        // result.
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        orderId = getIntent().getStringExtra("orderId");
        titleBar.setTitle(getResources().getString(R.string.str_receive_address_manager));
        adapter = new AddressManagerAdapter(getContext(),orderId);
        recyclerviewAddress.setAdapter(adapter);
        recyclerviewAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        layoutAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NavigationUtils.openEditAddressType1(getContext());
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void setAddressList(List<AddressInfo> addresses) {
        // With a null or empty list, the empty-state view is shown and the adapter still receives
        // the list, so earlier rows disappear; getItemCount returns 0 for null.
        if (addresses == null ||addresses.size() == 0) {
            layoutAddress.setVisibility(View.GONE);
            layoutNoAddress.setVisibility(View.VISIBLE);
            adapter.setAddresses(addresses);
        } else {
            layoutAddress.setVisibility(View.VISIBLE);
            adapter.setAddresses(addresses);
            layoutNoAddress.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // When the presenter is null or sendAddressToJs returns false, no result is set before
        // finishing.
        if (getPresenter() != null && ((AddressManagerPresenter)getPresenter()).sendAddressToJs()) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
