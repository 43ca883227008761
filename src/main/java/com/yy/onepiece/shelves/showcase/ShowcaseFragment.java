/*
 * Hosts the showcase list for either auction or normal products, chosen by an argument set in
 * newInstance and copied into the presenter's auctionMode. The presenter delivers pages through
 * addData and failures through showError. The fragment refreshes on every resume and asks for the
 * next page when the list scrolls to its end. In edit mode, rows are reordered by dragging or
 * pinning, and saveSortOrder sends the new order of product sequence ids to ProductCore before
 * leaving edit mode. The adapter's product list is shared, so drag moves edit it directly.
 */
package com.yy.onepiece.shelves.showcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.ProductRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.ui.widget.ListViewDecoration;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowcaseFragment extends BaseMvpFragment<ShowcasePresenter, IShowcaseFragment> implements IShowcaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    ShowcaseAdapter adapter;
    @BindView(R.id.simple_state_layout)
    SimpleStateLayout stateLayout;

    /**
     * Mirrors the adapter's edit mode; the list touch listener reads it.
     */
    boolean editing;

    public static ShowcaseFragment newInstance(boolean auction) {
        Bundle args = new Bundle();
        args.putString("PRODUCT_TYPE", auction ? "TYPE_AUCTION_PRODUCT" : "TYPE_NORMAL_PRODUCT");

        ShowcaseFragment fragment = new ShowcaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Without this argument, auctionMode keeps the presenter's own default.
        if (getArguments().containsKey("PRODUCT_TYPE") && getArguments().getString("PRODUCT_TYPE") != null) {
            presenter.auctionMode = getArguments().getString("PRODUCT_TYPE").equals("TYPE_AUCTION_PRODUCT");
        }
        initRecyclerView();
        // Starts outside edit mode so the head row and the bottom button show; the loading state
        // stays until addData or showError.
        setEditMode(false);
        stateLayout.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so items added elsewhere appear when the user comes back.
        presenter.refresh();
    }

    void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Allows only vertical drag; a swipe direction of 0 turns swiping off.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Adapter positions are used as list indexes, which holds in edit mode, where no
                // head row exists.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Moves the dragged item step by step with adjacent swaps; for example, moving
                // from 1 to 3 swaps (1,2) and then (2,3), leaving the item at 3 and shifting the
                // others up.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(adapter.getProducts(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(adapter.getProducts(), i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new ShowcaseAdapter(getContext(), itemTouchHelper);
        ListViewDecoration listViewDecoration = new ListViewDecoration();
        listViewDecoration.setDividerHeight(SizeUtils.dpToPx(2.0F));
        listViewDecoration.setLeftInset(0);
        recyclerView.addItemDecoration(listViewDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // After a finger lift in edit mode all rows are rebound, because each row's number
                // and the position captured by its top-icon listener go stale after moves.
                // Returning false keeps normal scrolling and dragging.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (editing) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                presenter.loadNextPage();
            }
        });
    }

    /**
     * Hides the bottom add button while editing and switches the adapter, which refreshes all
     * rows.
     */
    void setEditMode(boolean editing) {
        if (editing) {
            tvBottom.setVisibility(View.GONE);
            adapter.setEditMode(true);
            this.editing = true;
        } else {
            tvBottom.setVisibility(View.VISIBLE);
            adapter.setEditMode(false);
            this.editing = false;
        }
    }


    public void enterEditMode() {
        setEditMode(true);
    }

    /**
     * Sends the full current order in one request, then leaves edit mode without waiting for the
     * result.
     */
    public void saveSortOrder() {
        List<String> sortProductSeqs = new ArrayList<>();
        for (ProductRecord product : adapter.getProducts()) {
            sortProductSeqs.add(product.productSeq);
        }
        ProductCore.getInstance().sortProductShowcaseList(AuthCoreImpl.getInstance().getUserId(), sortProductSeqs, presenter.auctionMode);
        setEditMode(false);
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_showcase, container, false);
    }

    @Override
    protected ShowcasePresenter createPresenter() {
        return new ShowcasePresenter();
    }

    @Override
    public void addData(List<ProductRecord> showcase, @javax.annotation.Nullable ProductRecord headProduct, long totalCount) {
        // An empty or null page shows the error state, but the data is still passed to the
        // adapter.
        if (showcase == null || showcase.size() == 0) {
            stateLayout.showError();
        } else {
            stateLayout.showContent();
        }
        adapter.setData(showcase, headProduct, totalCount);
    }

    @OnClick(R.id.tv_bottom)
    public void onViewClicked(View view) {
        // Opens the add-to-showcase flow for the current product type.
        if (view.getId() == R.id.tv_bottom) {
            NavigationUtils.openAddShowcaseOrPopup(getContext(), presenter.auctionMode);
        }
    }

    @Override
    public void showToast(String s) {
        // Empty messages are ignored.
        if (!TextUtils.isEmpty(s)) {
            toast(s);
        }
    }

    @Override
    public void showError() {
        // Shows an empty state whose click retries from the first page.
        stateLayout.showEmptyWithClick("网络异常", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                presenter.loadFirstPage();
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
