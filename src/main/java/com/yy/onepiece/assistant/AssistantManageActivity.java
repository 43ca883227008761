/*
 * Assistant management screen: a list of current assistants followed by a tip row, plus an add
 * button that opens the add screen. The loading state shows until the presenter calls loadData
 * with the list and the maximum count, or calls showError. The adapter renders AssistantInfo and
 * String items through the two binders registered in onCreate.
 */
package com.yy.onepiece.assistant;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.assistant.bean.AssistantInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 小二管理 </p>
 *
 */
public class AssistantManageActivity extends BaseMvpActivity implements IAssistantManageActivity {
    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add_assistant)
    TextView tvAddAssistant;
    @BindView(R.id.state_layout)
    SimpleStateLayout stateLayout;

    MultiTypeAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each item class maps to one binder, so any String in the items is drawn as a tip row.
        adapter = new MultiTypeAdapter();
        adapter.register(String.class, new AssistantListEndTIpVb());
        adapter.register(AssistantInfo.class, new AssistantManagerVB());
        stateLayout.showLoading();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        titleBar.setTitle(getString(R.string.str_assistant));
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor,
                new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        AssistantManageActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
    }

    protected ManageAssistantPresenter newPresenter() {
        return new ManageAssistantPresenter();
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_assistant_manage);
    }


    @OnClick(R.id.tv_add_assistant)
    public void onViewClicked() {
        NavigationUtils.openAddAssistant(getContext());
    }

    @Override
    public void loadData(List<AssistantInfo> assistantList, int assistantMaxCount) {
        // A null list changes nothing, so the loading state stays on screen.
        if (assistantList != null) {
            if (adapter != null) {
                // A raw list holds mixed types: every assistant, then one formatted tip String.
                // Remaining slots are clamped at zero, so a maximum of 5 with 3 assistants gives
                // 2, and 6 assistants give 0.
                List items = new ArrayList();
                items.addAll(assistantList);
                items.add(String.format(getString(R.string.str_add_assistant_tips), (assistantMaxCount - assistantList.size() > 0 ? assistantMaxCount - assistantList.size() : 0)));
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }

            stateLayout.showContent();

            // The add button is enabled only while the list is below the maximum. At 5 of 5 it
            // turns grey and disabled, so onViewClicked cannot fire.
            if (assistantList.size() < assistantMaxCount) {
                tvAddAssistant.setTextColor(Color.parseColor("#303030"));
                tvAddAssistant.setBackgroundColor(Color.parseColor("#fcc968"));
                tvAddAssistant.setEnabled(true);
            } else {
                tvAddAssistant.setTextColor(Color.parseColor("#ffffff"));
                tvAddAssistant.setBackgroundColor(Color.parseColor("#e0e0e0"));
                tvAddAssistant.setEnabled(false);
            }
        }

    }

    @Override
    public void showError() {
        // Failures are shown as the empty state, not as a message.
        stateLayout.showEmpty();
    }
}
