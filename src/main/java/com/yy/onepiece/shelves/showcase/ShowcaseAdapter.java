/*
 * Feeds a RecyclerView with a seller's showcase list, which can be preceded by a highlighted head
 * product row. setData fills the list and the head product, and setEditMode switches between two
 * layouts. In the browsing layout, row 0 is reserved for the head product and list rows are
 * shifted down by one. In the edit layout there is no head row, rows map directly to list indexes,
 * and rows can be dragged or pinned to the top. Row buttons call ProductCore to remove items,
 * remove the head product or promote an item, and a confirm dialog appears when the server asks to
 * replace the current head item. The product list is shared with the owning fragment, which
 * reorders it in place during drags.
 */
package com.yy.onepiece.shelves.showcase;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.ProductProtocols;
import com.cynelix.core.product.bean.ProductRecord;
import com.cynelix.core.product.bean.ShelvesAuctionProductInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.shelves.ProductInfoView;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

public class ShowcaseAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, cleared and refilled by setData; the fragment reorders it in place during
     * drags through getProducts.
     */
    List<ProductRecord> products = new ArrayList<>();
    /**
     * Null when no head product was given, or when it had no name and no positive price; row 0
     * outside edit mode then uses view type 1.
     */
    ProductRecord headProduct = null;
    /**
     * When true there is no head row, so the adapter position equals the list index.
     */
    boolean editMode = false;
    /**
     * Starting value for the descending row numbers; setData replaces zero or negative values with
     * the list size.
     */
    long totalCount = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((ShowcaseViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    Context context;
    /**
     * Handed to every view holder so its drag icon can start a drag.
     */
    ItemTouchHelper itemTouchHelper;

    public ShowcaseAdapter(Context context, ItemTouchHelper helper) {
        this.context = context;
        this.itemTouchHelper = helper;
    }

    /**
     * Returns the live list, not a copy, so reordering it changes what the adapter shows.
     */
    public List<ProductRecord> getProducts() {
        return products;
    }

    /**
     * Outside edit mode, row 0 shows the head product and every other row shows products[position
     * - 1]; in edit mode every row shows products[position]. Click listeners capture position and
     * record at bind time, so rows must be rebound after reordering.
     */
    public void bindItem(ShowcaseViewHolder holder, final int position) {
        // Outside edit mode, position 0 is reserved for the hot product
        if (position == 0 && editMode == false) {
            // With no head product the row is left unbound; view type 1 inflated it from the
            // recommend layout.
            if (headProduct != null) {
                holder.productView.bind(headProduct, false);
                holder.hotTag.setText("");
                holder.hotTag.setBackgroundResource(R.drawable.shape_hot_product_intro_round);
                holder.hotTag.setText("热");
                holder.recommendText.setVisibility(View.GONE);
                // Visibilities are set explicitly because holders are recycled between head rows
                // and normal rows.
                holder.removeText.setVisibility(View.VISIBLE);
                holder.topIcon.setVisibility(View.GONE);
                holder.dragIcon.setVisibility(View.GONE);
                holder.removeText.setText(headProduct instanceof ShelvesAuctionProductInfo ? "下热拍" : "移除热推");
                if (headProduct instanceof ShelvesAuctionProductInfo) {
                    holder.auctionStateText.setVisibility(View.VISIBLE);
                    int state = ((ShelvesAuctionProductInfo) headProduct).auctionStatus;
                    if (state == 0) {
                        holder.auctionStateText.setText("即将开始");
                    } else if (state == 1) {
                        holder.auctionStateText.setText("当前热拍");
                    } else if (state == 2) {
                        holder.auctionStateText.setText("已成交");
                    } else if (state == 3) {
                        holder.auctionStateText.setText("已流拍");
                    }
                } else {
                    holder.auctionStateText.setVisibility(View.GONE);
                }
                holder.removeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Source platform defaults to 0 when the product has no cps seller info.
                        int platform = headProduct.cpsSellerInfo != null ? headProduct.cpsSellerInfo.getSourcePlatform() : 0;
                        ProductCore.getInstance().removeRecommendProduct(headProduct.productSeq, AuthCoreImpl.getInstance().getUserId(), headProduct instanceof ShelvesAuctionProductInfo,platform);
                        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The head row gets a tinted background; normal rows reset to white below because
                // holders are reused.
                holder.itemView.setBackgroundColor(Color.parseColor("#fef9f0"));
            }
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
            // Offset index: outside edit mode, position 3 reads products[2].
            final ProductRecord record = this.products.get(position - (editMode ? 0 : 1));
            holder.productView.bind(record, false);
            holder.hotTag.setBackgroundResource(R.drawable.shape_product_intro_round);
            // Numbers count down from totalCount: with totalCount 10, list index 0 shows 10 and
            // index 3 shows 7.
            holder.hotTag.setText(String.valueOf(totalCount - (position - (editMode ? 0 : 1))));
            holder.topIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Moves the row to list index 0 by successive adjacent swaps, shifting the
                    // rows above it down by one; for example, position 2 swaps (2,1) and then
                    // (1,0). The top icon is visible only in edit mode, where position equals list
                    // index.
                    for (int i = position; i > 0; i--) {
                        Collections.swap(products, i, i - 1);
                    }
                    // A full refresh is used because every row's number and captured position
                    // change.
                    notifyDataSetChanged();
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Shows either the remove/recommend controls or the top/drag controls; outside edit
            // mode the top and drag icons are hidden.
            holder.setDragMode(editMode);
            holder.removeText.setText("移除");
            holder.removeText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    List<String> productSeqs = new ArrayList<>();
                    productSeqs.add(record.productSeq);
                    // Sends a one-element list with the record's owner; the adapter does not
                    // remove the row itself.
                    ProductCore.getInstance().removeShowcase(
                            productSeqs, record.ownerId, record instanceof ShelvesAuctionProductInfo);
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.recommendText.setText(record instanceof ShelvesAuctionProductInfo ? "热拍" : "热推");
            if (record instanceof ShelvesAuctionProductInfo) {
                holder.auctionStateText.setVisibility(View.VISIBLE);
                int state = ((ShelvesAuctionProductInfo) record).auctionStatus;
                if (state == 0) {
                    holder.auctionStateText.setText("未开始");
                } else if (state == 1) {
                    holder.auctionStateText.setText("拍卖中");
                } else if (state == 2) {
                    holder.auctionStateText.setText("已成交");
                } else if (state == 3) {
                    holder.auctionStateText.setText("已流拍");
                }
            } else {
                holder.auctionStateText.setVisibility(View.GONE);
            }
            holder.recommendText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int platform = record.cpsSellerInfo!=null ? record.cpsSellerInfo.getSourcePlatform(): 0;
                    // The first request passes false as the confirm flag; if the server reports a
                    // head item already in place, showReplaceDialog repeats the request with true.
                    ProductCore.getInstance().recommendProductWithConfirm(AuthCoreImpl.getInstance().getUserId(), record.productSeq, false, record instanceof ShelvesAuctionProductInfo, platform)
                            .subscribe(new Consumer<ProductProtocols.RecommendProductRsp>() {
                                @Override
                                public void accept(ProductProtocols.RecommendProductRsp rspInfo) throws Exception {
                                    // code 0 means success. Otherwise returnType in extend
                                    // picks the follow-up. 4 and 7 offer to replace the current
                                    // hot item (auction and normal), 5 and 6 only show a message,
                                    // and any other code shows nothing.
                                    if (rspInfo.code.intValue() == 0) {
                                        ToastUtil.show(record instanceof ShelvesAuctionProductInfo ? "加入热拍成功" : "加入热推成功");
                                    } else {
                                        switch (NumberParser.parseInt(rspInfo.extend.get("returnType"))) {
                                            case 4:
                                                showReplaceDialog(true, record.productSeq, platform);
                                                return;
                                            case 5:
                                                ToastUtil.show("当前热拍商品离结束不足5分钟，无法移除或替换");
                                                return;
                                            case 6:
                                                ToastUtil.show("降价大作战进行中，暂时无法设置热拍");
                                                return;
                                            case 7:
                                                showReplaceDialog(false, record.productSeq, platform);
                                                return;
                                        }
                                    }
                                }
                            }, throwable -> onAddFailure(record instanceof ShelvesAuctionProductInfo, throwable));
                    com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Asks the seller to confirm replacing the current head item and, on OK, resends the recommend
     * request with the confirm flag set; cancel does nothing.
     */
    private void showReplaceDialog(boolean isAuction, String productSeq, int platform) {
        String str = isAuction ? "当前有拍品正在热拍中，请确认是否替换？" : "当前有热推商品,是否替换?";
        new DialogManager(context).showOkCancelDialog(str, new DialogManager.OkCancelDialogListener() {
            @Override
            public void onOk() {
                ProductCore.getInstance().recommendProductWithConfirm(AuthCoreImpl.getInstance().getUserId(), productSeq, true, isAuction, platform)
                        .subscribe(bj1 -> onAddSuccess(isAuction, bj1),
                                throwable -> onAddFailure(isAuction, throwable));

            }

            @Override
            public void cancel() {
            }
        }, false);
    }

    /**
     * Both result handlers only show a toast chosen by isAuction; the response body is not read.
     */
    private static void onAddSuccess(boolean isAuction, ProductProtocols.RecommendProductRsp rspInfo) throws Exception {
        String toast = isAuction ? "加入热拍成功" : "加入热推成功";
        ToastUtil.show(toast);
    }

    private static void onAddFailure(boolean isAuction, Throwable throwable) throws Exception {
        String toast = isAuction ? "加入热拍失败" : "加入热推失败";
        ToastUtil.show(toast);
    }

    /**
     * View type 0 uses the regular showcase row; any other type, which getItemViewType only ever
     * gives as 1, uses the recommend layout.
     */
    public ShowcaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ShowcaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_showcase, parent, false), itemTouchHelper);
        }
        return new ShowcaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_showcase_recommend, parent, false), itemTouchHelper);
    }

    @Override
    public int getItemCount() {
        // Outside edit mode one extra row is counted for the head slot, even when there is no head
        // product; for example, 3 products give 4 rows, or 3 rows in edit mode.
        if (products == null) {
            return editMode ? 0 : 1;
        }
        return products.size() + (editMode ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 only marks the empty head slot outside edit mode; all product rows and a filled
        // head slot use type 0.
        if (position == 0 && headProduct == null && !editMode) {
            return 1;
        }
        return 0;
    }

    public void setData(List<ProductRecord> products, @Nullable ProductRecord headProduct, long totalCount) {
        this.products.clear();
        // The head product is kept only if it has a name, a positive product price or a positive
        // auction price; otherwise it is treated as absent.
        if (headProduct != null && (!TextUtils.isEmpty(headProduct.productName) || headProduct.productPrice > 0 || headProduct.auctionPrice > 0)) {
            this.headProduct = headProduct;
        } else {
            this.headProduct = null;
        }
        this.totalCount = totalCount;
        // For example, totalCount 0 with 5 products numbers the rows 5 down to 1.
        if (this.totalCount <= 0) {
            this.totalCount = products.size();
        }
        // Items are copied into the adapter's own list, so later changes to the passed list are
        // not seen here.
        this.products.addAll(products);
        this.notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        // A full refresh is needed because toggling adds or removes the head row and shifts every
        // position.
        this.editMode = editMode;
        this.notifyDataSetChanged();
    }


    /**
     * Holds one row's views; setDragMode picks which controls show for the current mode.
     */
    public class ShowcaseViewHolder extends RecyclerView.ViewHolder {
        TextView removeText;
        TextView recommendText;
        ImageView dragIcon;
        ProductInfoView productView;
        TextView hotTag;
        ImageView checkedIcon;
        ImageView topIcon;
        ItemTouchHelper dragHelper;
        TextView auctionStateText;

        public void setDragMode(boolean dragMode) {
            removeText.setVisibility(dragMode ? View.GONE : View.VISIBLE);
            recommendText.setVisibility(dragMode ? View.GONE : View.VISIBLE);
            topIcon.setVisibility(dragMode ? View.VISIBLE : View.GONE);
            dragIcon.setVisibility(dragMode ? View.VISIBLE : View.GONE);
            // The checked icon is hidden in both modes.
            checkedIcon.setVisibility(View.GONE);
            if (dragMode) {
                ((View) dragIcon).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            dragHelper.startDrag(ShowcaseViewHolder.this);
                        }

                        return false;
                    }
                });
            }
        }

        /**
         * Looks up all row views; an id absent from the inflated layout leaves its field null.
         */
        ShowcaseViewHolder(View itemView, ItemTouchHelper dragHelper) {
            super(itemView);
            this.dragHelper = dragHelper;
            productView = itemView.findViewById(R.id.product_view);
            hotTag = (TextView) itemView.findViewById(R.id.tv_hot_tag);
            topIcon = (ImageView) itemView.findViewById(R.id.iv_top);
            auctionStateText = (TextView) itemView.findViewById(R.id.create_autcion_state);
            dragIcon = itemView.findViewById(R.id.iv_drag);
            checkedIcon = (ImageView) itemView.findViewById(R.id.iv_checked);
            removeText = (TextView) itemView.findViewById(R.id.tv_remove);
            recommendText = (TextView) itemView.findViewById(R.id.tv_recommend);
        }
    }
}
