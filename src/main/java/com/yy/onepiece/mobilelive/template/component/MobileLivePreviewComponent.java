package com.yy.onepiece.mobilelive.template.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.buyerData.bean.FlowSubItemInfo;
import com.yy.onepiece.buyerData.vb.FlowSubItemLiveVb;
import com.yy.onepiece.mobilelive.template.component.presenter.MobileLivePreviewPresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLivePreviewView;

/**
 * The anchor's screen before the live starts: title, cover, commission rate, sharing to moments,
 * yesterday's flow figures, the camera switch and the start button.
 */
public class MobileLivePreviewComponent extends Component<MobileLivePreviewPresenter> implements IMobileLivePreviewView {
    private EditText etLiveTitle;
    private ImageView ivCover;
    private CheckBox cbShareMoments;
    private View llDistributor;
    private View llCommission;
    private TextView tvCommissionRate;
    private RecyclerView rvFlow;
    private final MultiTypeAdapter flowAdapter = new MultiTypeAdapter();

    @Override
    protected MobileLivePreviewPresenter createPresenter() {
        return new MobileLivePreviewPresenter();
    }

    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_mobile_live_preview, container, false);
        etLiveTitle = view.findViewById(R.id.etLiveTitle);
        ivCover = view.findViewById(R.id.ivLiveCover);
        cbShareMoments = view.findViewById(R.id.cbShareMoments);
        llDistributor = view.findViewById(R.id.llDistributor);
        llCommission = view.findViewById(R.id.llCommission);
        tvCommissionRate = view.findViewById(R.id.tvCommissionRate);
        rvFlow = view.findViewById(R.id.rvFlow);
        flowAdapter.register(FlowSubItemInfo.class, new FlowSubItemLiveVb());
        rvFlow.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvFlow.setAdapter(flowAdapter);
        return view;
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);
        ivCover.setOnClickListener(v -> presenter.pickCover(getActivity()));
        cbShareMoments.setOnCheckedChangeListener((button, checked) -> presenter.setShareToWeChatMoments(checked));
        view.findViewById(R.id.ivCommissionAdd).setOnClickListener(v -> presenter.adjustCommission(true));
        view.findViewById(R.id.ivCommissionMinus).setOnClickListener(v -> presenter.adjustCommission(false));
        view.findViewById(R.id.ivSwitchCamera).setOnClickListener(v -> presenter.switchCamera());
        view.findViewById(R.id.tvStartLive).setOnClickListener(v -> presenter.startLive(etLiveTitle.getText().toString()));
        presenter.restoreLastLiveInfo();
    }

    @Override
    public void setLiveCommissionRate(boolean isSet, String commissionRate) {
        llCommission.setVisibility(isSet ? View.VISIBLE : View.GONE);
        tvCommissionRate.setText(commissionRate);
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void noticeUploadPhoto() {
        toast(getString(R.string.str_upload_live_cover));
    }

    @Override
    public void setTitle(String title) {
        etLiveTitle.setText(title);
    }

    @Override
    public void showCover(String cover) {
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(cover).into(ivCover);
        }
    }

    @Override
    public boolean isShareToWeChatMoments() {
        return cbShareMoments.isChecked();
    }

    @Override
    public void setShareToWeChatMoments(boolean isShare) {
        cbShareMoments.setChecked(isShare);
    }

    @Override
    public void showOrHideDistributor(boolean isChecked) {
        llDistributor.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyFlowDataChanged() {
        flowAdapter.setItems(presenter.getFlowData());
        flowAdapter.notifyDataSetChanged();
        rvFlow.setVisibility(presenter.getFlowCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
