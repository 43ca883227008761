/*
 * Fragment that shows a paged product list for one stock type, fed by OnShelvesPresenter through
 * addData. The stock type comes from the arguments that newInstance builds. Type 1 shows the
 * showcase and create-product actions, and type 3 turns on multi-select by product seq. Each
 * resume and each pull-to-refresh call loadProducts, and scrolling near the end calls
 * loadMoreProducts at most once per second. Items are routed to the auction or ordinary binder by
 * each record's isAuction field.
 */
package com.yy.onepiece.shelves.onshelves;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.product.bean.ProductRecord;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.ClassLinker;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.recyclerview.OnRecyclerItemClickListener;
import com.yy.onepiece.R;
import com.yy.onepiece.album.PhotoPicker;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpFragment;
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout;
import com.yy.onepiece.ui.widget.SimpleStateLayout;
import com.yy.onepiece.utils.NavigationUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OnShelvesFragment extends BaseMvpFragment implements IOnShelvesFragment {

	@BindView(R.id.listview)
	RecyclerView listview;
	@BindView(R.id.ptr_layout)
	SimplePtrFrameLayout ptrLayout;
	@BindView(R.id.tv_product_count)
	TextView tvProductCount;
	@BindView(R.id.ll_showcase)
	View llShowcase;
	@BindView(R.id.tv_create_product)
	TextView tvCreateProduct;
	@BindView(R.id.stateLayout)
	SimpleStateLayout stateLayout;

	/**
	 * Time in milliseconds of the last load-more request. It starts at 0, so the first request
	 * always passes the throttle.
	 */
	long lastLoadTime;

	View rootView;
	int stockType;

	MultiTypeAdapter adapter;
	ProductVb productVb;
	AuctionProductVb auctionProductVb;
	/**
	 * Stays null unless enterSelectMode has run, i.e. for stock type 3.
	 */
	List<String> selectedProductSeqs;

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	/**
	 * The stock type travels in the arguments Bundle, which Android restores with the fragment
	 * after recreation.
	 */
	public static OnShelvesFragment newInstance(int stockType) {
		Bundle args = new Bundle();
		args.putInt("stockType", stockType);
		OnShelvesFragment fragment = new OnShelvesFragment();
		fragment.setArguments(args);
		return fragment;
	}

	protected OnShelvesPresenter newPresenter() {
		return new OnShelvesPresenter();
	}

	@Nullable
	@Override
	public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_on_shelves, container, false);
		// A missing argument falls back to 1.
		stockType = getArguments().getInt("stockType", 1);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from another screen refreshes the list.
		refreshData();
	}

	@Override
	public void addData(List<ProductRecord> list) {
		if (!isResume()) {
			return;
		}
		// && binds tighter than ||, so content shows if this page has items or the adapter already
		// holds some. The empty state shows only when both are empty, e.g. a null page on an empty
		// adapter.
		if (list != null && list.size() != 0 || adapter.getItemCount() != 0) {
			hideState();
		} else {
			showEmpty();
		}
		ptrLayout.refreshComplete();
		// Copies the current items and appends the page, so the adapter gets a new list rather
		// than a mutated one.
		List newList = new ArrayList(adapter.getItems());
		if (list != null) {
			newList.addAll(list);
		}
		adapter.setItems(newList);
		adapter.notifyDataSetChanged();
	}

	@Override
	public MultiTypeAdapter getAdapter() {
		return adapter;
	}


	@Override
	public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
		super.initViews(rootView, savedInstanceState);

		adapter = new MultiTypeAdapter();
		// The second argument is true only for stock type 1.
		productVb = new ProductVb(this, stockType == 1);
		auctionProductVb = new AuctionProductVb(this, stockType == 1);
		// Both binders serve ProductRecord, and the linker below picks one per item.
		adapter.register(ProductRecord.class)
				.to(
						auctionProductVb,
						productVb
				).withClassLinker(new ClassLinker<ProductRecord>() {
			@NonNull
			@Override
			public Class<? extends ItemViewBinder<ProductRecord, ?>> index(int position, @NonNull ProductRecord product) {
				if (product.isAuction) {
					return AuctionProductVb.class;
				}
				return ProductVb.class;
			}

		});
		listview.setAdapter(adapter);
		listview.setLayoutManager(new LinearLayoutManager(getContext()));

		setupActions();
		stateLayout.showLoading();

		if (stockType == 3) {
			enterSelectMode();
		}
		listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				super.onScrolled(recyclerView, dx, dy);

				// With no children there is nothing to measure, and getChildAt(count - 1) would
				// fail.
				if (recyclerView.getChildCount() <= 0) {
					return;
				}
				/**
				 * 这三个参数分别代表什么:
				 * VerticalScrollOffset: 该参数表示列表已经往上滚动了多少。
				 * VerticalScrollExtent: 该参数表示屏幕可见的Item的高度之和。
				 * verticalScrollRange:  该参数表示Item的总高度之和。
				 */
				if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >=
						recyclerView.computeVerticalScrollRange() - recyclerView.getChildAt(recyclerView.getChildCount() - 1).getHeight()) {
					// Reached when the visible bottom lies within the last child's height of the
					// total range. E.g. with range 5000, extent 1000 and a last child of 200, this
					// fires once the offset reaches 3800.
					long currentTime = Calendar.getInstance().getTimeInMillis();
					if (currentTime - lastLoadTime > 1000) {
						//上拉加载更多
						((OnShelvesPresenter) presenter).loadMoreProducts();
						lastLoadTime = currentTime;
					}

				}
			}
		});

		ptrLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout framelayout, View view, View view2) {
				// Pull-to-refresh may start only when the list cannot scroll further up, i.e. it
				// sits at the top.
				return !listview.canScrollVertically(-1);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				refreshData();
			}
		});
	}

	@Override
	public void refreshData() {
		((OnShelvesPresenter) presenter).loadProducts();
	}

	void enterSelectMode() {
		// Each call starts a new empty selection.
		selectedProductSeqs = new ArrayList<>();
		productVb.setSelectMode(true);
		auctionProductVb.setSelectMode(true);
		// Only views attached right now are switched; the cast assumes every holder is a
		// SelectableProductViewHolder.
		for (int i = 0; i < listview.getChildCount(); i++) {
			SelectableProductViewHolder viewHolder = (SelectableProductViewHolder) listview.getChildViewHolder(listview.getChildAt(i));
			viewHolder.setSelectMode();
		}
		listview.addOnItemTouchListener(new OnRecyclerItemClickListener(getContext()) {
			@Override
			public void onItemClick(View view, int position) {
				// Taps on positions with no bound holder are ignored.
				if (listview == null || listview.findViewHolderForAdapterPosition(position) == null) {
					return;
				}
				Object product = adapter.getItems().get(position);
				if (product instanceof ProductRecord) {
					String productSeq = ((ProductRecord) product).productSeq;
					RecyclerView.ViewHolder viewHolder = listview.findViewHolderForAdapterPosition(position);
					if (viewHolder instanceof SelectableProductViewHolder) {
						// Tapping toggles the selection: a seq already present is removed and
						// unchecked, otherwise it is added and checked. The contains check keeps
						// seqs unique.
						if (selectedProductSeqs.contains(productSeq) && listview != null) {
							selectedProductSeqs.remove(productSeq);
							((SelectableProductViewHolder) viewHolder).checkItem(false);
						} else {
							selectedProductSeqs.add(productSeq);
							((SelectableProductViewHolder) viewHolder).checkItem(true);
						}
					}
				}
			}
		});
	}

	/**
	 * Returns null unless select mode is on.
	 */
	public List<String> getSelectedProductSeqs() {
		return selectedProductSeqs;
	}

	void setupActions() {
		// The actions are wired only for stock type 1; for other types their visibility is left as
		// the layout sets it.
		if (stockType == 1) {
			llShowcase.setVisibility(View.VISIBLE);
			llShowcase.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					NavigationUtils.openShowcasePager(getContext());
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});

			tvCreateProduct.setVisibility(View.VISIBLE);
			tvCreateProduct.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// The picker allows the configured number of pictures and one video of 5000 to
					// 31000 ms and at most 20 * 1024 * 1024 = 20971520 bytes. The picked paths are
					// passed on to the create-product screen.
					PhotoPicker.builder().setSelectedLimit(MobBaseConfig.getInstance().getProductDetailHeadPicNum()).setPickListener(new PhotoPickListener() {

						@Override
						public void onPhotoPick(@NonNull ArrayList<String> data) {
							//跳转到创建商品页面
							NavigationUtils.openCreateProductWithPics(getView().getContext(), data, 1);
						}

						@Override
						public void onPickCancel() {
						}
					}).setShowVideo(true).setVideoLimit(1, "仅能选择一个视频").setVideoMaxDuration(31000L, "仅能选取5-30秒内的视频").setVideoMinDuration(5000L, "仅能选取5-30秒内的视频").setVideoFileLengthLimit(20 * 1024 * 1024L, "视频大小不能超过20MB").openAlbum((FragmentActivity) getView().getContext());
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public int getStockType() {
		return stockType;
	}

	@Override
	public void showProductCount(long count) {
		tvProductCount.setText(String.valueOf(count));
	}

	@Override
	public void showEmpty() {
		// The empty case shows the same error state as showError.
		stateLayout.showError();
	}

	@Override
	public void showError() {
		stateLayout.showError();
	}

	@Override
	public void hideState() {
		stateLayout.showContent();
	}

	@Override
	public boolean getIsAddAuctionProduct() {
		// newInstance does not put this key, so fragments built by it report false.
		return getArguments().getBoolean("IS_ADD_AUCTION_PRODUCT", false);
	}

	@Override
	public void showToast(String msg) {
		toast(msg);
	}

}
