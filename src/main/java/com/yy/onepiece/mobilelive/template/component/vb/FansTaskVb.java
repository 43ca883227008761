/*
 * Binds fan-task rows in a multi-type RecyclerView list, showing the task name, seller
 * description, on/off toggle, coupon stock and coupon terms. onCreateViewHolder inflates
 * item_fans_task into a ViewHolder that caches its child views. onBindViewHolder casts the item to
 * FanTask and fills the row through bindFansTask. Toggle clicks are throttled and sent to the
 * coupon core, and they are reported when switched on. The change button opens an editor page
 * inside FansTaskActivity, or a popup anywhere else.
 */
package com.yy.onepiece.mobilelive.template.component.vb;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.coupon.CouponCoreImpl;
import com.cynelix.core.coupon.bean.CouponType;
import com.cynelix.core.coupon.bean.FanTask;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.ItemViewBinder;
import com.yy.onepiece.R;
import com.yy.onepiece.coupon.CouponReporter;
import com.yy.onepiece.fanstask.FansTaskActivity;
import com.yy.onepiece.mobilelive.template.component.popup.ModifyCouponPopupComponent;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 设置粉丝优惠券
 */
public class FansTaskVb extends ItemViewBinder {

    /**
     * Both casts require that the adapter routes only FanTask items to this binder, with holders
     * from onCreateViewHolder; any other type throws ClassCastException.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        ViewHolder viewHolder = (ViewHolder) holder;

        FanTask item1 = (FanTask) item;
        bindFansTask(viewHolder, item1);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    /**
     * Protected so a subclass can override the inflation. attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    @NonNull
    protected ViewHolder inflateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_fans_task, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    protected void bindFansTask(@NonNull ViewHolder holder, @NonNull FanTask item) {
        holder.title.setText(item.name);
        holder.desc.setText(item.sellerDesc);
        // Only open == 1 counts as on, and any other value shows the toggle off.
        holder.toggle.setChecked(item.open == 1);
        // For example, circulation 100 with remainCirculation 20 gives 共100张,剩余20张.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("共" + item.fanTaskCouponVo.circulation + "张,");
        if (item.fanTaskCouponVo.remainCirculation > 0) {
            spannableStringBuilder.append("剩余" + item.fanTaskCouponVo.remainCirculation + "张");
        } else {
            // At zero or fewer remaining, the tail reads 已抢光, and all three characters (span 0 to
            // 3) are tinted #fe4f32.
            SpannableString spannableString = new SpannableString("已抢光");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fe4f32")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        holder.couponCount.setText(spannableStringBuilder);

        // Money amounts are shown divided by 100. The discount type shows a percent, and unknown
        // types clear the text so a recycled row keeps no stale terms.
        if (item.fanTaskCouponVo.couponType == CouponType.COUPON_TYPE_MONEY_OFF.value()) {
            holder.couponLimit.setText("满" + item.fanTaskCouponVo.limitAmount / 100 + "减" + item.fanTaskCouponVo.amount / 100);
        } else if (item.fanTaskCouponVo.couponType == CouponType.COUPON_TYPE_IMMEDIATELY_DISCOUNT.value()) {
            holder.couponLimit.setText("立减" + item.fanTaskCouponVo.amount / 100);
        } else if (item.fanTaskCouponVo.couponType == CouponType.COUPON_TYPE_DSICOUNT.value()) {
            holder.couponLimit.setText("折扣" + item.fanTaskCouponVo.discount + "%");
        } else {
            holder.couponLimit.setText("");
        }
        // throttleFirst passes the first click and drops the others within the next second, so
        // rapid taps send a single toggle request.
        com.jakewharton.rxbinding3.view.RxView.clicks(holder.toggle)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The CheckBox has already flipped when the click arrives, so isChecked()
                        // is the new state sent to the coupon core.
                        LogHelper.i("FansTaskVb", "accept toggleFansTask:" + holder.toggle.isChecked() + " type:" + item.type);
                        CouponCoreImpl.getInstance().toggleFansTask(holder.toggle.isChecked(), item.type);
                        // Reports are sent only when the task is turned on; turning it off is sent
                        // without one.
                        if (holder.toggle.isChecked()) {
                            CouponReporter.CouponManager.reportFansTaskOpen(item.type);
                            CouponReporter.CouponManager.reportFansTaskCouponOpen(item.type, item.fanTaskCouponVo);
                        }
                    }
                });
        holder.changeTask.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Any context other than FansTaskActivity is cast to FragmentActivity to show the
                // popup, so the host must be one.
                if (holder.itemView.getContext() instanceof FansTaskActivity) {
                    NavigationUtils.openModifyFansTaskCoupon(holder.itemView.getContext(), item);
                } else {
                    ModifyCouponPopupComponent.newInstance(item)
                            .show(((FragmentActivity) holder.itemView.getContext()).getSupportFragmentManager(), "");
                }
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;//title

        TextView desc;//描述

        CheckBox toggle;//开关

        TextView couponLimit;//优惠券使用条件描述

        TextView couponCount;//优惠券数目

        TextView changeTask;//更改

        /**
         * Each id must exist in item_fans_task; a missing one leaves its field null, and binding
         * then throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            toggle = itemView.findViewById(R.id.cbToggle);
            couponLimit = itemView.findViewById(R.id.couponLimit);
            couponCount = itemView.findViewById(R.id.couponCount);
            changeTask = itemView.findViewById(R.id.changeTask);
        }
    }
}
