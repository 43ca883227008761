/*
 * Shows the seller's VIP members page by page. onCreate sets up the adapter, a vertical layout
 * manager and the loading state. It adds a scroll listener that asks the presenter for the next
 * page while hasNextPage is true. The presenter sends back each page through addData, the paging
 * flag through setHasNextPage, and the member total through showVipNum.
 */
package com.yy.onepiece.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import com.cynelix.core.vip.StarInfoVo;

import java.util.List;

public class VipListActivity extends BaseMvpActivity<IVipListActivity, VipListPresenter> implements IVipListActivity {

    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.state_layout)
    SimpleStateLayout stateLayout;
    /**
     * Created in onCreate. addData checks it for null in case data arrives earlier.
     */
    VipListAdapter adapter;

    /**
     * Starts as true so the first load-more scroll can request a page. Only setHasNextPage turns
     * it off.
     */
    boolean hasNextPage = true;

    @Override
    protected VipListPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_list);
    }

    protected VipListPresenter newPresenter() {
        return new VipListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setTitle(getString(R.string.str_vip));

        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        adapter = new VipListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The loading view stays up until the first addData call swaps it for content or the blank
        // state.
        stateLayout.showLoading();

        recyclerView.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadPrevious() {

            }

            @Override
            public void onLoadMore() {
                // Once the presenter reports no further page, scrolling to the end sends no more
                // requests.
                if (hasNextPage) {
                    presenter.requestNextPage();
                }
            }
        });

    }

    @Override
    public void addData(List<StarInfoVo> starInfoVos) {
        if (adapter != null) {
            adapter.addItems(starInfoVos);
        }
        // The blank state depends only on the size of this page, not on how many items the adapter
        // already holds.
        if(starInfoVos.size()==0){
            stateLayout.showErrorWithIcon(R.drawable.icon_bg_vip_blank,getString(R.string.str_vip_list_blank));
        }else {
            stateLayout.showContent();
        }
    }

    @Override
    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public void showVipNum(long num) {
        // Shows the count followed by a fixed suffix.
        tvNum.setText(String.valueOf(num) + "人");
    }
}
