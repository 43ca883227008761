/*
 * Shows the user's showcase products in a vertical list with three modes: normal, sort and add.
 * The list arrives when the presenter calls showShowcaseList after onResume asks it to load. In
 * sort mode, rows are dragged through an ItemTouchHelper whose moves reorder the adapter's own
 * list, and the right title button sends the new product id order to ProductManager. In add mode,
 * an OnShelvesFragment fills a container and its selection is sent on completion. Both the sort
 * and add flows end by calling setEditMode(false), which resets the bottom button, the adapter
 * mode, isEditing and the title bar.
 */
package com.yy.onepiece.shelves.showcase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthManager;
import com.cynelix.core.product.ProductManager;
import com.cynelix.core.product.bean.ProductBean;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.shelves.onshelves.OnShelvesFragment;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowcaseActivity extends BaseMvpActivity implements ShowcaseView {
    @BindView(R.id.title_bar)
    SimpleRightTextTitleBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_bottom)
    TextView tvBottom;
    @BindView(R.id.state_layout)
    SimpleStateLayout stateLayout;
    boolean isEditing = false;
    ShowcaseAdapter adapter;
    OnShelvesFragment onShelvesFragment;
    int selectedPosition = -1;

    @Override
    protected BasePresenter providePresenter() {
        // The cast in onResume holds because the presenter comes from createPresenter, whose
        // return type is ShowcasePresenter.
        return createPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftImageButton(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must run before setEditMode, which calls adapter.setSortMode and would meet a null
        // adapter otherwise.
        initRecyclerView();
        setEditMode(false);
        stateLayout.showLoading();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first one after onCreate, so the list is fetched
        // each time the screen comes back.
        super.onResume();
        ((ShowcasePresenter) presenter).loadShowcaseList();
    }

    void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press dragging is off; the helper is passed to the adapter at construction,
                // the only place it is shared.
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                // Only up and down drags are allowed; the swipe flags are 0, so no swipe can
                // happen and onSwiped stays empty.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Moves the item one slot at a time with adjacent swaps, so the rows in between
                // keep their order: moving from 1 to 3 swaps (1,2) then (2,3), leaving the dragged
                // item at 3 and shifting the old items at 2 and 3 up by one.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(adapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(adapter.getData(), i, i - 1);
                    }
                }
                adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter = new ShowcaseAdapter(getContext(), itemTouchHelper);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // When a finger lifts in sort mode, a full refresh rebinds the rows after any
                // drag; returning false leaves the event to the RecyclerView and the helper.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (isEditing)
                        adapter.notifyDataSetChanged();
                }
                return false;
            }
        });
    }

    void setEditMode(boolean editing) {
        if (editing) {
            tvBottom.setVisibility(View.GONE);
            adapter.setSortMode(true);
            isEditing = true;
            titleBar.setRightTextWithListener("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ids are collected in the adapter's current order, which the drag swaps have
                    // already changed, so this list is the new sort order sent for the user.
                    List<String> list = new ArrayList<String>();
                    for (ProductBean productBean : adapter.getData()) {
                        list.add(productBean.productId);
                    }
                    ProductManager.getInstance().sortShowcase(AuthManager.getInstance().getUserId(), list);
                    setEditMode(false);
                }
            });
        } else {
            tvBottom.setVisibility(View.VISIBLE);
            adapter.setSortMode(false);
            isEditing = false;
            // The title is reset here because add mode changes it; the sort branch above leaves
            // the title as it was.
            titleBar.setTitlte(getString(R.string.str_showcase));
            titleBar.setRightTextWithListener("排序", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEditMode(true);
                }
            });
        }
    }

    @Override
    protected void initContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_showcase);
    }

    protected ShowcasePresenter createPresenter() {
        return new ShowcasePresenter();
    }

    /**
     * 获得橱窗页面商品列表
     * @param showcaseInfoList
     */
    @Override
    public void showShowcaseList(List<ProductBean> showcaseInfoList) {
        // Null and empty both show the empty state, but the list, even when null, is still handed
        // to setData.
        if (showcaseInfoList == null || showcaseInfoList.size() == 0) {
            stateLayout.showEmpty();
        } else {
            stateLayout.showContent();
        }
        adapter.setData(showcaseInfoList);
    }

    @OnClick({R.id.tv_bottom,})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom:
                // tv_bottom is GONE in sort mode, so this add flow starts only from normal mode
                // and isEditing stays false throughout it.
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Each tap creates a new fragment that replaces the container's content, and the
                // field is overwritten, so the done listener refers to the latest fragment.
                onShelvesFragment = OnShelvesFragment.newInstance(3);
                transaction.replace(R.id.ll_add_showcase_fragment, onShelvesFragment);
                // commitAllowingStateLoss does not throw when the activity state is already saved;
                // in that case the transaction may be lost on restore.
                transaction.commitAllowingStateLoss();
                titleBar.setTitlte(getString(R.string.str_add_showcase));
                titleBar.setRightTextWithListener(getString(R.string.str_finished), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is sent when the selection is null or empty; either way, the
                        // fragment is removed and normal mode is restored.
                        if (onShelvesFragment.getSelectedList() != null && onShelvesFragment.getSelectedList().size() != 0) {
                            ProductManager.getInstance().addToShowcase(onShelvesFragment.getSelectedList(), AuthManager.getInstance().getUserId());
                        }
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.remove(onShelvesFragment);
                        transaction.commitAllowingStateLoss();
                        setEditMode(false);
                    }
                });
                break;
            default:
                break;
        }
    }
}
