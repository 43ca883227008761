package com.yy.onepiece.mobilelive.template.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.mobilelive.template.behavior.ISendBatchOrderPopupBehavior;
import com.yy.onepiece.mobilelive.template.component.presenter.SendBatchOrderPopupPresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.ISendBatchOrderPopupView;

/**
 * Sends an order for a product of the showcase (handed in under "key_productInfo") to one chosen
 * buyer, in the chosen quantity.
 */
public class SendBatchOrderPopupComponent extends PopupComponent<SendBatchOrderPopupPresenter>
        implements ISendBatchOrderPopupView, ISendBatchOrderPopupBehavior {
    private ProductInfo productInfo;
    private int count = 1;
    private TextView tvBuyerName;
    private TextView tvCount;
    private EditText etSellerRemark;

    @Override
    protected SendBatchOrderPopupPresenter createPresenter() {
        return new SendBatchOrderPopupPresenter();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_send_batch_order, container, false);
    }

    @Override
    public void onCreateViewDone(View view, @Nullable Bundle savedInstanceState) {
        super.onCreateViewDone(view, savedInstanceState);
        productInfo = getArguments() == null ? null : (ProductInfo) getArguments().getSerializable("key_productInfo");
        tvBuyerName = view.findViewById(R.id.tvBuyerName);
        tvCount = view.findViewById(R.id.tvCount);
        etSellerRemark = view.findViewById(R.id.etSellerRemark);
        if (productInfo != null) {
            ((TextView) view.findViewById(R.id.tvProductName)).setText(productInfo.productName);
            ((TextView) view.findViewById(R.id.tvProductPrice)).setText(PriceUtils.formatYuan(productInfo.productPrice));
        }
        showCount();
        tvBuyerName.setOnClickListener(v -> presenter.showBuyerChooser());
        view.findViewById(R.id.tvCountMinus).setOnClickListener(v -> {
            if (count > 1) {
                count--;
                showCount();
            }
        });
        view.findViewById(R.id.tvCountAdd).setOnClickListener(v -> {
            count++;
            showCount();
        });
        view.findViewById(R.id.ivClose).setOnClickListener(v -> presenter.closePopup());
        view.findViewById(R.id.tvSendOrder).setOnClickListener(v -> {
            if (productInfo != null) {
                presenter.sendOrder(productInfo, count);
            }
        });
    }

    private void showCount() {
        tvCount.setText(String.valueOf(count));
    }

    @Override
    public void finishSelectBuyer(UserInfo userInfo) {
        addBuyer(userInfo);
    }

    @Override
    public void addBuyer(UserInfo userInfo) {
        if (userInfo != null) {
            presenter.setBuyerId(userInfo.userId);
            tvBuyerName.setText(userInfo.nickName);
        }
    }

    @Override
    public String getSellerRemark() {
        return etSellerRemark.getText().toString();
    }
}
