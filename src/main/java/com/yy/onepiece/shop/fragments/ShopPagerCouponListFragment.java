/*
 * Shows one seller's coupons as a horizontal, paged list whose root view stays hidden until
 * coupons are shown. onViewCreated sets up an adapter over an empty coupons list and requests page
 * 1; reaching the far edge asks for the next page while the last parsed response said one exists.
 * Each response is fetched off the main thread and handled on it, where the page number it reports
 * decides whether items are appended, the list is replaced or the response is ignored. currentPage
 * and hasNextPage are the shared paging state, and onRefreshRequested restarts from page 1.
 */
package com.yy.onepiece.shop.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.uber.autodispose.ObservableSubscribeProxy;
import com.cynelix.core.consts.Constants;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.SellerApiService;
import com.yy.common.mLog.Logger;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.recyclerview.EdgeScrollListener;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.shop.bean.CouponInfo;
import com.yy.udbauth.AuthSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

@Deprecated
public class ShopPagerCouponListFragment extends BaseFragment
{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.coupon_list_view)
    RecyclerView couponListView;
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    private List<CouponInfo> coupons;
    private long userId;
    private int currentPage = 1;
    private boolean hasNextPage = false;
    private View emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null; a missing uid sends seller id 0 in requests.
        userId = getArguments().getLong("uid", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Despite the field name, this is the whole root view, hidden until a response adds items.
        emptyView = inflater.inflate(R.layout.layout_shop_pager_coupon_list, container, false);
        emptyView.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        couponListView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.register(CouponInfo.class, new CouponAdapterItem());
        couponListView.setAdapter(adapter);
        coupons = new ArrayList<>();
        // The adapter holds this same list, so later adds and clears appear after
        // notifyDataSetChanged without another setItems call.
        adapter.setItems(coupons);
        adapter.notifyDataSetChanged();
        couponListView.addOnScrollListener(new EdgeScrollListener() {
            @Override
            public void onScrolledToTop()
            {

            }

            @Override
            public void onScrolledToBottom()
            {
                // Repeated edge events can request the same page twice; the pageNum check in the
                // response handler drops the second copy, since its page is not above currentPage.
                if (hasNextPage)
                    requestUserCoupons(currentPage + 1);
            }
        });
        requestUserCoupons(1);
    }

    public void requestUserCoupons(int page)
    {
        Logger.info("ShopPagerCouponListFragment", "requestUserCoupons page:" + page);
        Map<String, String> params = new HashMap<>();
        params.put("token", AuthSDK.d());
        params.put("sellerId", "" + userId);
        params.put("type", "1");
        params.put("pageNum", "" + page);
        // Ten coupons per page; page numbering starts at 1.
        params.put("pageSize", "10");
        ((ObservableSubscribeProxy) HttpManager.getInstance().createService(SellerApiService.class)
                .get(Constants.USER_COUPONS_URL, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle()))
                .subscribe(new io.reactivex.functions.Consumer<ResponseBody>()
                {
                    @Override
                    public void accept(ResponseBody response) throws Exception
                    {
                        // The body can be read only once, so it is kept as a string for both
                        // logging and parsing. Exceptions thrown in this consumer, such as from
                        // malformed JSON, are passed by RxJava to the error consumer below.
                        String responseBody = response.string();
                        Logger.info("ShopPagerCouponListFragment", "requestUserCoupons response:" + responseBody);
                        ArrayList<CouponInfo> couponInfos = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // A nonzero or missing code leaves the list untouched; the root is set
                        // hidden again only if nothing has been shown yet.
                        if (jsonObject.optInt("code", -1) != 0)
                        {
                            if (coupons.size() == 0)
                                emptyView.setVisibility(View.GONE);
                            return;
                        }
                        couponInfos = new com.google.gson.Gson().fromJson(jsonObject.getJSONObject("data").getString("couponBoList"),  new com.google.gson.reflect.TypeToken<ArrayList<CouponInfo>>(){}.getType());
                        // hasNextPage is updated before the page check, so even a dropped response
                        // changes whether the next edge scroll loads more.
                        hasNextPage = jsonObject.optJSONObject("data").optBoolean("hasNext", false);
                        int pageNum = jsonObject.optJSONObject("data").optInt("pageNum");
                        if (couponInfos.size() > 0) {
                            // Example: with currentPage 1, a page-2 response appends and sets
                            // currentPage to 2, and a page-1 response replaces the list; with
                            // currentPage 3, a page-2 response falls through to the return and is
                            // dropped.
                            if (pageNum > currentPage)
                            {
                                currentPage = pageNum;
                            }
                            else if (pageNum == 1)
                            {
                                currentPage = 1;
                                coupons.clear();
                            }
                            else
                            {
                                return;
                            }
                            for (CouponInfo couponInfo : couponInfos)
                            {
                                // Null entries from the parsed array are skipped.
                                if (couponInfo != null)
                                    coupons.add(couponInfo);
                            }
                            adapter.notifyDataSetChanged();
                            if (adapter.getItemCount() > 0)
                                emptyView.setVisibility(View.VISIBLE);
                            else
                                emptyView.setVisibility(View.GONE);
                        }
                        else
                        {
                            // An empty later page changes nothing; an empty page 1 clears the list
                            // and hides the root.
                            if (pageNum != 1)
                                return;
                            currentPage = 1;
                            coupons.clear();
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // Failures are only logged; nothing on screen is changed here.
                        Logger.error("ShopPagerCouponListFragment", "requestUserCoupons throwable:", throwable, new Object[0]);
                    }
                });
    }

    public void onRefreshRequested(RefreshEvent event)
    {
        // Page 1 is never above currentPage, so this always takes the replace branch and swaps in
        // fresh data rather than appending.
        requestUserCoupons(1);
    }
}
