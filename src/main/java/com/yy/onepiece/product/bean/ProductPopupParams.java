/*
 * Adds what the product popup needs to the shared row values: property data and the chosen values,
 * selected and collected flags, runnables for after showing and for refresh, lifecycle callbacks,
 * and coupon, stock and distributor status. joinValueNames turns the chosen values into one
 * comma-separated string. The setters for the runnables, callbacks and property data return this,
 * but setCollected, setSelected, setSuitCoupon, setStockNum and setDistributorStatus return void,
 * so a chain must end before them.
 */
package com.yy.onepiece.product.bean;

import android.text.TextUtils;

import com.cynelix.core.coupon.bean.ProductSuitCoupon;
import com.cynelix.core.product.bean.DistributeStockNum;
import com.cynelix.core.product.bean.ProductDistributorStatus;
import com.cynelix.core.product.property.bean.PPropertyInfoWrapper;
import com.cynelix.core.product.property.bean.PropertyValueDisplayInfo;
import com.yy.onepiece.product.ProductDetailPopupComponent;

import java.util.ArrayList;
import java.util.List;

public class ProductPopupParams extends ProductBaseParams {

    private PPropertyInfoWrapper propertyInfo;
    private ArrayList<PropertyValueDisplayInfo> propertyValues;
    private boolean selected;
    private Runnable afterShow;
    /**
     * Stored as passed, so later changes the caller makes to the list show up here.
     */
    private List<ProductDetailPopupComponent.IComponentLifecycleCallback> lifecycleCallbacks;
    private Runnable refreshRunnable;
    private boolean collected;

    /** Reloads the product detail; an auction's countdown runs it when it ends. */
    public Runnable getRefreshRunnable() {
        return refreshRunnable;
    }

    public ProductPopupParams setRefreshRunnable(Runnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
        return this;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public Runnable getAfterShow() {
        return afterShow;
    }

    public ProductPopupParams setAfterShow(Runnable afterShow) {
        this.afterShow = afterShow;
        return this;
    }

    public List<ProductDetailPopupComponent.IComponentLifecycleCallback> getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    public ProductPopupParams setLifecycleCallbacks(List<ProductDetailPopupComponent.IComponentLifecycleCallback> lifecycleCallbacks) {
        this.lifecycleCallbacks = lifecycleCallbacks;
        return this;
    }

    public ProductPopupParams setPropertyValues(ArrayList<PropertyValueDisplayInfo> displayInfoList) {
        this.propertyValues = displayInfoList;
        return this;
    }

    public ProductPopupParams setPropertyInfo(PPropertyInfoWrapper propertyInfo) {
        this.propertyInfo = propertyInfo;
        return this;
    }

    public PPropertyInfoWrapper getPropertyInfo() {
        return propertyInfo;
    }

    public ArrayList<PropertyValueDisplayInfo> getPropertyValues() {
        return propertyValues;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Joins the names in propertyValues in list order with commas, skipping null or empty names.
     * It returns "" when the list is null or empty or holds no usable name. For names "S", "" and
     * "Red" the loop builds "S,Red," and then drops the last comma, giving "S,Red". A null element
     * in the list throws NullPointerException.
     */
    public String joinValueNames() {
        StringBuilder stringBuilder = new StringBuilder();
        if (null != propertyValues && propertyValues.size() > 0) {
            for (PropertyValueDisplayInfo info : propertyValues) {
                if (!TextUtils.isEmpty(info.getName())) {
                    stringBuilder.append(info.getName()).append(",");
                }
            }
            // Every appended name is followed by a comma, so the last character is always a comma;
            // the length check avoids deleting from an empty builder.
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }

        return stringBuilder.toString();
    }

    /**
     * These three start null and change only through their void setters.
     */
    private ProductSuitCoupon suitCoupon;
    private DistributeStockNum stockNum;
    private ProductDistributorStatus distributorStatus;

    public void setSuitCoupon(ProductSuitCoupon suitCoupon) {
        this.suitCoupon = suitCoupon;
    }

    public ProductSuitCoupon getSuitCoupon() {
        return suitCoupon;
    }

    public DistributeStockNum getStockNum() {
        return stockNum;
    }

    public void setStockNum(DistributeStockNum stockNum) {
        this.stockNum = stockNum;
    }

    public ProductDistributorStatus getDistributorStatus() {
        return distributorStatus;
    }

    public void setDistributorStatus(ProductDistributorStatus distributorStatus) {
        this.distributorStatus = distributorStatus;
    }
}
