/*
 * Shows a paged list of subscribe items for one type, with an empty-state view when there is
 * nothing to show. The type comes from the fragment arguments set by newInstance and reaches the
 * adapter and the presenter through getType. Scrolling to the bottom asks the presenter for more,
 * at most once per second. The presenter feeds results back through showItems, clearList and
 * showEmptyState.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cynelix.core.subscribe.SubscribeItem;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenter.SubscribeAndFansPresenter;
import com.yy.onepiece.personalcenter.adapter.SubscribeAndFansAdapter;
import com.yy.onepiece.personalcenter.iview.SubscribeAndFansView;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import com.yy.onepiece.ui.widget.ListViewDecoration;

import java.util.Calendar;
import java.util.List;

public class SubscribeAndFansFragment extends BaseMvpFragment implements SubscribeAndFansView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.simpleStateLayout)
    SimpleStateLayout simpleStateLayout;

    private SubscribeAndFansAdapter adapter;
    private View rootView;
    /**
     * Wall-clock millis of the last loadMore request; starts at 0, so the first bottom hit always
     * loads.
     */
    private long lastLoadTime;

    private String type;

    @Override
    protected BasePresenter createPresenter() {
        return newSubscribesPresenter();
    }

    /**
     * Arguments survive fragment recreation, unlike constructor parameters, so the type is passed
     * in the Bundle.
     */
    public static SubscribeAndFansFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        SubscribeAndFansFragment fragment = new SubscribeAndFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_subscribe_and_fans, container, false);
        // If the argument is missing, the type falls back to "subscribe".
        type = getArguments().getString("type", "subscribe");
        return rootView;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        adapter = new SubscribeAndFansAdapter(getContext(), getType());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListViewDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Reaching the bottom means the visible extent plus the scroll offset covers the
                // full range. For example, extent 800 + offset 1200 >= range 2000 counts as the
                // bottom.
                boolean isSlideToBottom = recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
                if (isSlideToBottom) {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // Throttle: if the scroll stops at the bottom at t=5000 and again at t=5600,
                    // the second stop is ignored (600 <= 1000). A stop at t=6100 loads again.
                    if (now - lastLoadTime > 1000) {
                        ((SubscribeAndFansPresenter) presenter).loadMore();
                        lastLoadTime = now;
                    }
                }
            }
        });
    }

    protected SubscribeAndFansPresenter newSubscribesPresenter() {
        return new SubscribeAndFansPresenter();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void showItems(List<SubscribeItem> subscribeItems) {
        // A null or empty list shows the empty-state layout, but the list is still handed to the
        // adapter so its old rows are replaced.
        if (subscribeItems != null && subscribeItems.size() > 0) {
            simpleStateLayout.showContent();
        } else {
            simpleStateLayout.showStateView(R.layout.layout_subscribe_state_empty);
        }
        adapter.setData(subscribeItems);
    }

    @Override
    public void clearList() {
        // Empties the adapter and shows the empty-state layout without waiting for a new result.
        adapter.clear();
        simpleStateLayout.showStateView(R.layout.layout_subscribe_state_empty);
    }

    @Override
    public void showEmptyState() {
        simpleStateLayout.showStateView(R.layout.layout_subscribe_state_empty);
    }
}
