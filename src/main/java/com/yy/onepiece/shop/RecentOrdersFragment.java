/*
 * Shows up to 30 recent orders of one seller in a two-column grid. initViews requests page 1 for
 * the seller uid from the arguments, bound to the fragment's lifecycle. The reply either fills the
 * adapter or shows an empty-state message. A failed request and a response code other than 1 lead
 * to the same empty state.
 */
package com.yy.onepiece.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.order.bean.OrderSummaryInfo;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.shop.adapter.LastTransactionAdapter;
import com.yy.onepiece.ui.widget.ScrollableHelper;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

import java.util.List;

public class RecentOrdersFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer
{
	
	@BindView(R.id.recyclerview)
	RecyclerView recyclerView;
	@BindView(R.id.state_layout)
	SimpleStateLayout stateLayout;
	
	private long sellerUid;
	private LastTransactionAdapter adapter;
	
	public static RecentOrdersFragment newInstance(long sellerUid)
	{
		RecentOrdersFragment fragment = new RecentOrdersFragment();
		Bundle args = new Bundle();
		args.putLong("EXTRA_LONG_SELLER_UID", sellerUid);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null)
		{
			// Stays 0 without arguments, and initViews then makes no request at all.
			sellerUid = getArguments().getLong("EXTRA_LONG_SELLER_UID", 0);
		}
	}
	
	@Nullable
	@Override
	public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_recent_orders, container, false);
	}
	
	@Override
	public void initViews(View rootView, @Nullable Bundle args)
	{
		adapter = new LastTransactionAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		
		if(sellerUid > 0)
		{
			// The subscription goes through bindToLifecycle, and errors go to onRecentOrdersError,
			// which shows the empty state.
			OrderManager.getInstance().getRecentlyOrders(sellerUid, 1, 30).as(bindToLifecycle())
				.subscribe(res -> onRecentOrdersLoaded(res),throwable -> onRecentOrdersError(throwable));
		}
	}
	
	private void onRecentOrdersLoaded(OrderPortocol.GetRecentlyOrdersRes res) throws Exception
	{
		LogHelper.logVerbose("RecentOrdersFragment", "onGetRecentlyOrders code:" + res.code + ", total:" + res.total + ", size:" + FP.size(res.orderSummarys));
		List<OrderSummaryInfo> orders = res.orderSummarys;
		int code = res.code.intValue();
		
		if (code == 1)
		{
			if(orders != null && orders.size() > 0)
			{
				// Only the first order's seller is compared, as the string form of sellerUid
				// against yyUid. If it differs, nothing is shown and the state layout keeps
				// whatever it showed before.
				OrderSummaryInfo orderSummaryInfo = orders.get(0);
				// only show orders that belong to this seller
				if(orderSummaryInfo.sellerInfo != null && String.valueOf(sellerUid).equals(orderSummaryInfo.sellerInfo.yyUid))
				{
					// Both views are checked for null because the reply can arrive after unbinding
					// has cleared them.
					if (stateLayout != null)
					{
						stateLayout.showContent();
					}
					
					if (adapter != null)
					{
						adapter.setData(orders, res.extend);
					}
				}
			}
			else
			{
				showEmptyState();
			}
		}
		else
		{
			showEmptyState();
		}
	}
	
	private void onRecentOrdersError(Throwable error) throws Exception
	{
		showEmptyState();
	}
	
	@Override
	public View getScrollableView()
	{
		return recyclerView;
	}
	
	private void showEmptyState()
	{
		if (stateLayout != null)
		{
			// The message is two string resources joined by a newline, shown under the no-data
			// icon.
			stateLayout.showErrorWithIcon(R.drawable.product_no_data, getString(R.string.str_new_shop) + "\n" + getString(R.string.str_hope_you_buy));
		}
	}
}
