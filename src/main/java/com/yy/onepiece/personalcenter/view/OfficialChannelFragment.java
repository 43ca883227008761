/*
 * Shows a list of official channel entries in a RecyclerView under a title bar with a back button
 * and a right-side text button that opens a description web page. initViews connects the adapter
 * to the items list. It then fills that list either from the copy already held by ChannelCore or,
 * when that is null, from an HTTP request whose result replaces the list on the main thread. The
 * list object is shared by reference with the adapter, so each change to items needs a
 * notifyDataSetChanged call before the rows update.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.officialchannel.OfficialChannelConfig;
import com.cynelix.core.channel.officialchannel.OfficialChannelHttpApi;
import com.cynelix.core.channel.officialchannel.OfficialChannelInfo;
import com.cynelix.core.consts.ApiUrls;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.yy.common.http.HttpManager;
import com.yy.common.http.callback.ResponseObserver;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.personalcenter.officialChannel.OfficialChannelViewBinder;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OfficialChannelFragment extends BaseMvpFragment {
    @BindView(R.id.official_channel_recyclerview)
    RecyclerView officialChannelRecyclerview;
    @BindView(R.id.stb_official_channel)
    SimpleTitleBar mStbOfficialChannel;
    /**
     * Handed to the adapter as-is in initViews; the adapter reads this same list, which is why it
     * is changed in place and never reassigned.
     */
    private List<Object> items = new LinkedList<>();
    private MultiTypeAdapter adapter;

    public OfficialChannelFragment() {
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_official_channel, container, false);
        return rootView;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mStbOfficialChannel.setLeftBtnWithListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mStbOfficialChannel.setTitle("官方频道");
        TextView textView = new TextView(getActivity());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX; getDimension already returns pixels, so passing
        // them as pixels avoids scaling the size a second time.
        textView.setTextSize(0, getContext().getResources().getDimension(R.dimen.sms_code_registration_text_size_large));
        textView.setText("说明");
        textView.setPadding(getResources().getDimensionPixelOffset(R.dimen.msg_common_12dp),
                getResources().getDimensionPixelOffset(R.dimen.msg_common_12dp),
                getResources().getDimensionPixelOffset(R.dimen.msg_common_12dp),
                getResources().getDimensionPixelOffset(R.dimen.msg_common_12dp));
        textView.setOnClickListener(v -> {
            openChannelDescription(v);
        });
        textView.setTextColor(getContext().getResources().getColor(R.color.color_black));
        mStbOfficialChannel.setRightView(textView);
        adapter = new MultiTypeAdapter();
        // Only OfficialChannelInfo has a registered binder here, so it is the one item type this
        // list can render.
        adapter.register(OfficialChannelInfo.class, new OfficialChannelViewBinder());
        adapter.setItems(items);
        officialChannelRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        officialChannelRecyclerview.setAdapter(adapter);
        if (ChannelCore.getInstance().getmOfficialChannelInfos() != null) {//ChannelCore中存有则用ChannelCore中的，否则HTTP请求
            items.addAll(ChannelCore.getInstance().getmOfficialChannelInfos());
        } else {
            Map<String, String> paramsMap = new HashMap<>();
            // The request always carries a ticket parameter: the auth token when logged in, an
            // empty string otherwise.
            if (AuthCoreImpl.getInstance().isLogined()) {
                paramsMap.put("ticket", InternationalAuthCore.getInstance().getToken());
            } else
                paramsMap.put("ticket", "");
            // The request runs on the IO scheduler. The result arrives on the main thread, where
            // the adapter may be touched. bindToLifecycle ties the subscription to the fragment's
            // lifecycle.
            ObservableSubscribeProxy<OfficialChannelConfig> subscribe = HttpManager.getInstance()
                    .createService(OfficialChannelHttpApi.baseUrl, OfficialChannelHttpApi.class)
                    .getOfficialChannelList(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindToLifecycle());
            subscribe.subscribe(new ResponseObserver<OfficialChannelConfig>() {
                @Override
                public void onResult(OfficialChannelConfig officialChannelConfig) {
                    LogHelper.logVerbose("OfficialChannelFragment", "getOfficialChannelList:" + officialChannelConfig);
                    // A response counts only if it is non-null, has code 200 and carries data;
                    // otherwise the list stays as it was, which on this path means empty.
                    if (officialChannelConfig != null && officialChannelConfig.code == 200 && officialChannelConfig.data != null) {
                        items.clear();
                        items.addAll(officialChannelConfig.data);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        // On the cached path this shows the copied entries; on the HTTP path items is still empty
        // here, and the refresh happens again in onResult.
        adapter.notifyDataSetChanged();
    }

    @SensorsDataInstrumented
    private void openChannelDescription(View v) {
        NavigationUtils.openWebPageSimple(getActivity(), ApiUrls.specialBlockCdnPageUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
