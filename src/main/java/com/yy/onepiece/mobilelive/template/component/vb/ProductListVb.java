/*
 * Binds rows of a live-stream product showcase in two modes: a normal mode with hot-push, explain
 * and send-order actions, and an edit mode with remove and inline price, fee and stock editing
 * through a PriceKeyboard. Drag reordering goes through the shared ItemTouchHelper from the row's
 * handle. Row numbering and the hot badge depend on the adapter position, the explaining flag and
 * whether the first rows are recommended. Server calls go through ProductCore or the explain API,
 * and the host hears about changes through UICallBack. setEditMode only stores the flag, so rows
 * switch mode on their next bind.
 */
package com.yy.onepiece.mobilelive.template.component.vb;

import android.annotation.SuppressLint;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jakewharton.rxbinding3.view.RxView;
import com.cynelix.core.assistant.IAcctPermissonCallBack;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.ProductInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.common.rx.RxUtils;
import com.yy.common.ui.widget.PriceView;
import com.yy.common.util.FP;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.NumberParser;
import com.yy.common.util.AppUtils;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.util.price.Price;
import com.yy.onepiece.R;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.personalcenter.AcctPermissionHelper;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.ui.widget.LabelSpan;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.watchlive.component.popup.PriceKeyboard;
import com.yy.onepiece.watchlive.request.ExplainProductApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class ProductListVb extends ItemViewBinder<ProductInfo, ProductListVb.ProductHolder> {

    /**
     * Starts true and is overwritten by the ORDER_MANAGE permission check started in the
     * constructor; it only decides whether the send-order button shows.
     */
    boolean canSort = true;
    private Fragment fragment;
    /**
     * Must be assigned by the owner before the drag handle is pressed, since onDragTouch calls
     * startDrag on it directly.
     */
    public ItemTouchHelper itemTouchHelper;
    private boolean editMode;
    /**
     * When true, position 0 is treated as the product under explanation, which moves the hot slot
     * to position 1 and shifts the numbering by one.
     */
    public boolean explaining;
    /**
     * When positive, replaces the adapter's item count as the total used to number rows.
     */
    public int fixedCount;

    private UICallBack callBack;

    @Override
    protected @NonNull
    ProductHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onBindViewHolder(@NonNull ProductHolder holder, @NonNull ProductInfo item) {
        bindHolder(holder, item);
    }

    /**
     * refreshProductList runs after a successful explain request, removeShowcase after a remove
     * tap, and quickUpdateProduct after the price keyboard submits.
     */
    public interface UICallBack {
        void refreshProductList();

        void removeShowcase(int position);

        void quickUpdateProduct(int position, ProductInfo product);
    }

    /**
     * Without a fragment or its activity, canSort stays true; otherwise the permission result
     * takes effect for rows bound after the callback runs.
     */
    public ProductListVb(Fragment fragment, UICallBack callBack) {
        this.fragment = fragment;
        this.callBack = callBack;

        if (fragment != null && fragment.getActivity() != null) {
            AcctPermissionHelper.checkPermissionWithActivity(AcctPermissionType.ORDER_MANAGE, new IAcctPermissonCallBack() {
                @Override
                public void onCheckPermisson(@NotNull PermissionState permissionState) {
                    canSort = permissionState.hasVisiblePermission();
                }
            }, fragment.getActivity());
        }
    }

    protected @NonNull
    ProductHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_product_list, viewGroup, false);
        return new ProductHolder(view);
    }

    @SuppressLint("CheckResult")
    protected void bindHolder(@NonNull final ProductHolder holder, @NonNull final ProductInfo product) {

        // Only the first picture is loaded, with corners rounded to a radius of 20 pixels.
        if (FP.size(product.pic) > 0) {
            GlideUtils.getGlideRequests(holder.itemView.getContext()).asBitmap().load(product.pic.get(0)).
                    placeholder(R.drawable.ic_image_default).transform(new RoundedCorners(20)).
                    into(holder.picView);
        }

        if (product.cpsSellerInfo == null) {
            holder.titleView.setText(product.productName);
        } else {
            // Products from another seller platform get that platform's name as a tag in front of
            // the title.
            holder.titleView.setText(LabelSpan.createTagSpan(product.cpsSellerInfo.getSourcePlatformName(), product.productName));
        }

        // Captured once and reused by the click handlers below, so those handlers act on the
        // position and total the row had when it was bound.
        final int position = getPosition(holder);
        final int itemCount = this.getItemTotal();

        // Three badge cases: a recommended product in the hot slot shows the hot marker and the
        // intro button switches text; the top row while explaining shows the explain icon;
        // anything else, and every row in edit mode, shows a count-down number.
        if (product.isRecommend && isHotPosition(position) && !editMode) {
            holder.hotTagView.setVisibility(View.VISIBLE);
            holder.explainTagIcon.setVisibility(View.GONE);
            holder.hotTagView.setText("热");
            holder.hotTagView.setBackgroundResource(R.drawable.shape_hot_product_intro_round);
            holder.introView.setText("下热推");
        } else if (position == 0 && explaining && !editMode) {
            //explain mode
            holder.explainTagIcon.setVisibility(View.VISIBLE);
            holder.hotTagView.setVisibility(View.GONE);
            holder.introView.setText("热推");
        } else {

            holder.explainTagIcon.setVisibility(View.GONE);
            holder.hotTagView.setVisibility(View.VISIBLE);
            // With 5 items, not explaining and the first item not recommended, position 0 shows 5
            // and position 4 shows 1.
            holder.hotTagView.setText(String.valueOf(this.calcIndex(position, itemCount)));
            holder.hotTagView.setBackgroundResource(R.drawable.shape_product_intro_round);
            holder.introView.setText("热推");
        }

        // The tag shows only for the exact string "true"; other values or a missing key hide it so
        // recycled rows do not keep it.
        if (product.extend.containsKey("ISACTIVITY")) {
            String value = product.extend.get("ISACTIVITY");
            if (value.equals("true")) {
                holder.tagView.setVisibility(View.VISIBLE);
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
        } else {
            holder.tagView.setVisibility(View.GONE);
        }

        // Edit mode hides the display-only views and shows the edit block with fee, price and
        // stock; products with cpsSellerInfo get no stock fields and ignore taps on the row.
        if (editMode) {

            holder.explainTagView.setVisibility(View.GONE);
            holder.explainTag2View.setVisibility(View.GONE);

            holder.editLayout.setVisibility(View.VISIBLE);

            holder.introView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
            holder.stockView.setVisibility(View.GONE);
            holder.explainView.setVisibility(View.GONE);

            holder.editExpressFeeView.setText(Price.toMoneyTextWithTag(product.expressFee));
            holder.editPriceView.setText(Price.toMoneyTextWithTag(product.productPrice));

            String stockCount = "0";
            if (product.extend.containsKey("CANSALESTOCKCOUNT")) {
                stockCount = product.extend.get("CANSALESTOCKCOUNT");
            }
            holder.editStockView.setText(stockCount);

            if (product.cpsSellerInfo != null) {
                holder.editStock1View.setVisibility(View.GONE);
                holder.editStockView.setVisibility(View.GONE);
            } else {
                holder.editStock1View.setVisibility(View.VISIBLE);
                holder.editStockView.setVisibility(View.VISIBLE);
            }

            // Removes this one product by sequence and owner, then passes the position captured at
            // bind time to the host.
            holder.removeView.setOnClickListener(v -> {
                List<String> productSeqs = new ArrayList<>();
                productSeqs.add(product.productSeq);
                ProductCore.getInstance().removeShowcase(productSeqs, product.ownerId, false);
                if (callBack != null) {
                    callBack.removeShowcase(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Final copy for the lambda; it is the stock text shown at bind time and is offered as
            // the keyboard's starting stock.
            final String stockCountText = stockCount;
            holder.itemBgView.setOnClickListener(v -> {
                if (product.cpsSellerInfo != null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                PriceKeyboard priceKeyboard = new PriceKeyboard();
                priceKeyboard.setInputListener(new PriceKeyboard.InputListener() {
                    @Override
                    public void onInputFinish(String price, String expPrice, String inventory) {
                        // The keyboard works in yuan and the product stores cents; the product is
                        // mutated in place before the update request, so the host's
                        // quickUpdateProduct gets the new values.
                        product.expressFee = PriceUtils.parseYuanToCents(expPrice);
                        product.productPrice = PriceUtils.parseYuanToCents(price);
                        product.stock = NumberParser.parseInt(inventory);
                        // The extend stock string is rewritten only when the key already exists,
                        // keeping the shown stock in step with product.stock.
                        if (product.extend.containsKey("CANSALESTOCKCOUNT"))
                            product.extend.put("CANSALESTOCKCOUNT", String.valueOf(product.stock));
                        ProductCore.getInstance().quickUpdateProduct(product);
                        if (callBack != null) {
                            callBack.quickUpdateProduct(position, product);
                        }
                    }
                });
                // Shown through the fragment's child manager, so this path relies on the fragment
                // passed to the constructor.
                priceKeyboard.setParentFragmentManager(fragment.getChildFragmentManager());
                priceKeyboard.showWithPrices(Price.toMoneyText(product.productPrice), Price.toMoneyText(product.expressFee), stockCountText + "");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        } else {

            // Status 1 and 2 select one of two explain tags; any other value hides both.
            if (product.explainStatus == 1) {
                holder.explainTagView.setVisibility(View.VISIBLE);
                holder.explainTag2View.setVisibility(View.GONE);
            } else if (product.explainStatus == 2) {
                holder.explainTagView.setVisibility(View.GONE);
                holder.explainTag2View.setVisibility(View.VISIBLE);
            } else {
                holder.explainTagView.setVisibility(View.GONE);
                holder.explainTag2View.setVisibility(View.GONE);
            }

            // While explaining, only the top row keeps the explain button, relabelled as the end
            // action at 12sp; other rows hide it. Otherwise every row offers start at 13sp.
            if (explaining) {

                if (holder.getAdapterPosition() == 0) {
                    holder.explainTag2View.setVisibility(View.GONE);
                    holder.explainTagView.setVisibility(View.VISIBLE);
                    holder.explainView.setVisibility(View.VISIBLE);
                    holder.explainView.setText("结束讲解");
                    holder.explainView.setTextSize(12);
                    holder.explainView.setOnClickListener(v -> onExplainEndClick(product, v));
                } else {
                    holder.explainView.setVisibility(View.GONE);
                }
            } else {
                holder.explainView.setText("讲解");
                holder.explainView.setTextSize(13);
                holder.explainView.setOnClickListener(v -> onExplainClick(product, v));
                holder.explainView.setVisibility(View.VISIBLE);
            }
            holder.stockView.setVisibility(View.VISIBLE);
            holder.editLayout.setVisibility(View.GONE);
            holder.introView.setVisibility(View.VISIBLE);
            holder.priceView.setVisibility(View.VISIBLE);

            // Own products show sellable stock from extend, defaulting to 0; third-party products
            // show their sales number instead, or hide the field when it is empty.
            if (product.cpsSellerInfo == null) {
                holder.stockView.setVisibility(View.VISIBLE);
                if (product.extend.containsKey("CANSALESTOCKCOUNT")) {
                    holder.stockView.setText("库存 " + product.extend.get("CANSALESTOCKCOUNT"));
                } else {
                    holder.stockView.setText("库存 " + "0");
                }
            } else {
                if (product.cpsSellerInfo != null && !TextUtils.isEmpty(product.cpsSellerInfo.getSalesNum())) {
                    holder.stockView.setText("已售 " + product.cpsSellerInfo.getSalesNum());
                    holder.stockView.setVisibility(View.VISIBLE);
                } else {
                    holder.stockView.setVisibility(View.GONE);
                }
            }

            // throttleFirst keeps only the first click in each 500 ms window, so quick repeat taps
            // send one request. A new subscription is made on each bind, and the captured position
            // decides whether the tap removes the current recommendation or recommends this
            // product at a fixed price.
            RxView.clicks(holder.introView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    EventStatisticReporter.INSTANCE.reportClickSimple("15_4");
                    int sourcePlateform = 0;
                    // Stays 0 for products with no cpsSellerInfo.
                    if (product.cpsSellerInfo != null) {
                        sourcePlateform = product.cpsSellerInfo.getSourcePlatform();
                    }
                    if (product.isRecommend && isHotPosition(position)) {
                        ProductCore.getInstance().removeRecommendProduct(product.productSeq, product.ownerId, false, sourcePlateform);
                    } else {
                        ProductCore.getInstance().getProductIntroduce(product.productSeq, product.skuSeq);
                        ProductCore.getInstance().recommendFixPrice(product.ownerId, product.productSeq, sourcePlateform);
                    }
                }
            }, RxUtils.errorConsumer());

            // Own products go through the ORDER_MANAGE permission dialog when an activity is
            // available and are sent directly when it is not; third-party products only get a
            // toast, with separate text for consignment (isCpsOnePiece) items.
            holder.sendOrderView.setOnClickListener(v -> {
                if (product.cpsSellerInfo == null) {
                    EventStatisticReporter.INSTANCE.reportClickSimple("15_5");
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        AcctPermissionHelper.checkPermissionWithDialog(AcctPermissionType.ORDER_MANAGE, activity, new IAcctPermissonCallBack() {
                            @Override
                            public void onCheckPermisson(@NotNull PermissionState permissionState) {
                                ProductCore.getInstance().sendOrder(product);
                            }
                        });
                    } else {
                        ProductCore.getInstance().sendOrder(product);
                    }
                } else {
                    if (product.cpsSellerInfo.isCpsOnePiece()) {
                        ToastUtil.show("代销商品暂不支持发单");
                    } else {
                        ToastUtil.show("暂不支持发送第三方商品");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            holder.priceView.setValueInCent(product.productPrice);
            // Clears the edit listener a recycled row may still carry from an earlier edit-mode
            // bind.
            holder.itemBgView.setOnClickListener(null);
        }

        // Hidden in edit mode and whenever the permission check left canSort false.
        holder.sendOrderView.setVisibility((!canSort || editMode) ? View.GONE : View.VISIBLE);

        holder.changeOrderView.setOnTouchListener((view, motionEvent) -> onDragTouch(holder, view, motionEvent));
    }

    @SensorsDataInstrumented
    private void onExplainEndClick(ProductInfo product, View v) {
        requestExplain(product, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onExplainClick(ProductInfo product, View v) {
        onExplainStart(product, v);
        EventStatisticReporter.INSTANCE.reportEventWithExtra("1", product.productSeq);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * On press it vibrates for 20 ms, reports a statistic event and starts the drag, returning
     * true to consume the press; other actions return false and pass through.
     */
    private boolean onDragTouch(ProductHolder holder, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            final Vibrator vib = (Vibrator) AppUtils.getContext().getSystemService(AppUtils.getContext().VIBRATOR_SERVICE);
            if (vib != null) {
                vib.vibrate(20);
            }
            EventStatisticReporter.INSTANCE.reportEventWithExtra("2", null);
            itemTouchHelper.startDrag(holder);
            return true;
        }

        return false;
    }


    // Numbers count down from the total; a recommended item at the top shifts them by one.
    private int calcIndex(int position, int itemCount) {
        // While explaining, row 0 is the explained product and takes no number, and a recommended
        // row at index 1 holds the hot badge, adding one more. With 6 items, explaining and index
        // 1 recommended, position 2 shows 6 - 2 + 2 = 6 and position 5 shows 3.
        if (explaining) {
            if (this.getAdapter().getItems() != null && this.getAdapter().getItems().size() > 1 && this.getAdapter().getItems().get(1) instanceof ProductInfo) {
                ProductInfo item = (ProductInfo) this.getAdapter().getItems().get(1);
                if (item.isRecommend) {
                    return itemCount - position + 2;
                }
            }
            return itemCount - position + 1;
        }

        // Not explaining: a recommended first row holds the hot badge instead of a number. With 4
        // items and a recommended top, position 1 shows 4 - 1 + 1 = 4.
        if (this.getAdapter().getItems() != null && this.getAdapter().getItems().size() > 0 && this.getAdapter().getItems().get(0) instanceof ProductInfo) {
            ProductInfo item = (ProductInfo) this.getAdapter().getItems().get(0);
            if (item.isRecommend) {
                return itemCount - position + 1;
            }
        }
        return itemCount - position;
    }

    /**
     * The hot slot is the top row normally and the second row while the top one is being
     * explained.
     */
    private boolean isHotPosition(int position) {
        return (position == 0 && !explaining) || (explaining && position == 1);
    }

    @SuppressLint("CheckResult")
    private void onExplainStart(@NonNull ProductInfo product, View v) {
        // The intro dialog appears only while the stored flag is still true; it is cleared before
        // the dialog shows, so cancelling still skips the intro next time, and in that case the
        // request is sent only from the dialog's OK.
        boolean showIntro = CommonPreferences.getInstance().getBoolean("FIRST_EXPLAIN_PRO", true);
        if (showIntro) {
            CommonPreferences.getInstance().putBoolean("FIRST_EXPLAIN_PRO", false);
            showExplainIntroDialog(v, product);
        } else {
            requestExplain(product, true);
        }
    }

    private void showExplainIntroDialog(View v, ProductInfo product) {
        DialogManager dialogManager = new DialogManager(v.getContext());
        dialogManager.showOkCancelTitleDialog("讲解功能介绍", "开始讲解之后，用户侧直播间右下角也可见讲解中的商品，并且可以直接进行购买。若要结束讲解，可以点击结束讲解按钮。" + "\n\n" + "建议您：开始讲解后，就专心认真介绍该商品的卖点或功能。切勿展示和讲解中商品无关的商品，这样粉丝会感到疑惑。", "开始讲解", "取消", new DialogManager.OkCancelDialogListener() {
            @Override
            public void onOk() {
                requestExplain(product, true);
            }

            @Override
            public void cancel() {

            }
        }, true);
        // After showing, the message view is left-aligned so the multi-line text reads as a
        // paragraph; the lookup uses the message id from another module's R class and is
        // null-checked.
        View awardDialog = dialogManager.getDialog().getWindow().findViewById(com.syroren.im.R.id.message);
        if (awardDialog != null) {
            ((TextView) awardDialog).setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * explain true starts explaining and false ends it; the request carries the current channel's
     * top and sub ids and the product's source platform, or 0 when there is none or it is not
     * positive.
     */
    private void requestExplain(ProductInfo product, final boolean explain) {

        ChannelDetail channelInfo = ChannelCore.getInstance().getChannelInfo();
        int sourcePlateform = 0;
        if (product.cpsSellerInfo != null && product.cpsSellerInfo.getSourcePlatform() > 0) {
            sourcePlateform = product.cpsSellerInfo.getSourcePlatform();
        }
        // The request runs on the io scheduler and the result is handled on the main thread, where
        // the toast and the host callback touch the UI.
        ExplainProductApi.Companion.getApi().explainProduct(AuthCoreImpl.getInternationalCookie(),
                product.productSeq, explain, channelInfo.topSid, channelInfo.subSid, sourcePlateform)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(body -> {
                    handleExplainResult(body);
                }, RxUtils.errorConsumer());
    }

    /**
     * On success the host reloads the list so explain tags and the top row are redrawn; on failure
     * the server message is shown as a toast.
     */
    private void handleExplainResult(BaseHttpRespBody body) throws Exception {
        LogHelper.logVerbose("explainProduct", "explainProduct:" + body);
        if (body.success()) {
            if (callBack != null) {
                callBack.refreshProductList();
            }
        } else {
            ToastUtil.show(body.getMessage());
        }
    }

    /**
     * fixedCount 0 or less uses the adapter's item count; fixedCount 10 numbers rows as if the
     * list held 10 items.
     */
    private int getItemTotal() {
        return fixedCount <= 0 ? getAdapter().getItemCount() : fixedCount;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Finds every view once at creation; bindHolder switches their visibility per mode instead of
     * using separate layouts.
     */
    static class ProductHolder extends RecyclerView.ViewHolder {

        public ImageView changeOrderView;
        public ImageView picView;
        public TextView titleView;
        public TextView introView;
        public TextView explainView;
        public TextView sendOrderView;
        public PriceView priceView;
        public TextView hotTagView;
        public TextView stockView;
        public View itemBgView;
        public ImageView tagView;
        public RelativeLayout editLayout;
        public TextView editExpressFeeView;
        public TextView editPriceView;
        public TextView editStockView;
        public TextView removeView;
        public TextView editStock1View;

        public TextView explainTagView;
        public ImageView explainTagIcon;
        public TextView explainTag2View;

        ProductHolder(View view) {
            super(view);
            changeOrderView = view.findViewById(R.id.tvChangeOrder);
            picView = view.findViewById(2131297899);
            titleView = view.findViewById(R.id.tv_product_name);
            introView = view.findViewById(R.id.tv_product_intro);
            explainView = view.findViewById(R.id.startExplain);
            sendOrderView = view.findViewById(R.id.tv_send_order);
            priceView = view.findViewById(R.id.pv_product_price);
            hotTagView = view.findViewById(R.id.tv_hot_tag);
            stockView = view.findViewById(R.id.tv_product_stock);
            itemBgView = view.findViewById(R.id.rl_bg_msg_item);
            tagView = view.findViewById(R.id.iv_tag);
            editLayout = view.findViewById(R.id.rl_edit);
            editExpressFeeView = view.findViewById(R.id.ly_product_exp);
            editPriceView = view.findViewById(R.id.ly_edit_product_price);
            editStockView = view.findViewById(R.id.tv_edit_product_stock);
            removeView = view.findViewById(R.id.tv_product_remove);
            editStock1View = view.findViewById(R.id.tv_edit_product_stock1);
            explainTagView = view.findViewById(R.id.explainTag);
            explainTagIcon = view.findViewById(R.id.ivExplainTag);
            explainTag2View = view.findViewById(R.id.explainTag2);
        }
    }
}
