/*
 * Shows one seller's products in a two-column grid. The seller uid comes from the fragment
 * arguments, the adapter renders ShopAllProductInfo items, and adapterDataChange replaces the
 * whole list. Scrolling near the end asks ProductListPresenter to load more. The state layout
 * starts in loading and is switched by showNoData and hideStatus. The recycler view is also
 * exposed as the scrollable view for a surrounding scroll helper.
 */
package com.yy.onepiece.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.product.bean.ShopAllProductInfo;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.product.vb.ShopProductAllVb;
import com.yy.onepiece.shop.bean.ShopCouponList;
import com.yy.onepiece.shop.presenter.ProductListPresenter;
import com.yy.onepiece.shop.viewapi.IProductListView;
import com.yy.onepiece.ui.widget.ScrollableHelper;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

import java.util.ArrayList;

public class ProductListFragment extends BaseMvpFragment implements IProductListView, ScrollableHelper.ScrollableContainer{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.state_layout)
    SimpleStateLayout stateLayout;

    /**
     * Read in onCreate from the EXTRA_LONG_SELLER_UID argument, 0 without arguments; the presenter
     * reads it through getSellerUid.
     */
    private long sellerUid;
    private MultiTypeAdapter adapter;

    public static ProductListFragment newInstance(long sellerUid) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putLong("EXTRA_LONG_SELLER_UID", sellerUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            sellerUid = getArguments().getLong("EXTRA_LONG_SELLER_UID", 0);
        }
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle args) {
        super.initViews(rootView, args);
        adapter = new MultiTypeAdapter();


        //显示所有宝贝列表
        ShopProductAllVb shopProductAllVb = new ShopProductAllVb();
        shopProductAllVb.setStatisticSourceId(sellerUid);

        adapter.register(ShopAllProductInfo.class, shopProductAllVb);
        recyclerView.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // A ShopCouponList item spans both columns and fills a full row; every other item takes
        // one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter's current items, so the lookup follows whatever
                // adapterDataChange last set.
                if (adapter.getItems().get(position) instanceof ShopCouponList) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // Only load-more is handled; reaching the top does nothing.
        recyclerView.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                ((ProductListPresenter) presenter).loadMore();
            }

            @Override
            public void onScrolledToTop() {
            }
        });

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Gap in pixels, converted once from 10dp when the decoration is created.
            int spacing = SizeUtils.dpToPx(10.0f);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The left column gets the full gap on its outer side and half on its inner side,
                // and the right column the reverse, so the two halves add up to one full gap
                // between columns. For example, with a 30 px gap a left item gets 30 left and 15
                // right, a right item 15 left and 30 right. That gives 30 px at both edges, 30 px
                // between the columns and 30 px below each item.
                GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                //左边
                if (lp.getSpanIndex() == 0) {
                    outRect.set(spacing, 0, spacing/2, spacing);

                } else {//右边
                    outRect.set(spacing/2, 0, spacing, spacing);
                }
            }
        });
        // Loading stays visible until showNoData or hideStatus switches the state.
        stateLayout.showLoading();
    }

    @Override
    protected ProductListPresenter createPresenter() {
        return new ProductListPresenter();
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_product_list, container, false);
    }

    @Override
    public void showNoData(@DrawableRes int id, CharSequence desc) {

        // The null check covers calls after unbinding, which sets stateLayout to null.
        if (stateLayout != null) {
            stateLayout.showErrorWithIcon(id, desc);
        }
    }

    @Override
    public void hideStatus() {

        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public long getSellerUid() {
        return sellerUid;
    }

    @Override
    public void adapterDataChange(ArrayList<Object> objects) {
        // Replaces the whole list and redraws every item; there is no partial update.
        adapter.setItems(objects);
        adapter.notifyDataSetChanged();
    }
}
