/*
 * Helpers for product data: a field-by-field conversion from a ProductRecord into a new
 * ProductInfo, and a formatter that renders a price held in hundredths as a two-decimal string.
 */
package com.cynelix.core.product;

import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.ProductRecord;

import java.text.DecimalFormat;

public class ProductUtils {
    public static ProductInfo toProductInfo(ProductRecord productRecord) {
        // Null in gives null out; object fields are assigned by reference, and ProductInfo fields
        // not listed keep their defaults.
        if (productRecord == null) return null;
        ProductInfo productInfo = new ProductInfo();
        productInfo.ownerId = productRecord.ownerId;
        productInfo.productSeq = productRecord.productSeq;
        productInfo.skuSeq = productRecord.skuSeq;
        productInfo.productName = productRecord.productName;
        productInfo.pic = productRecord.pics;
        productInfo.productPrice = productRecord.productPrice;
        productInfo.expressFee = productRecord.expressFee;
        productInfo.refundPolicy = productRecord.refundPolicy;
        productInfo.isShowCase = productRecord.isShowCase;
        productInfo.isRecommend = productRecord.isRecommend;
        productInfo.isUpShelve = productRecord.isUpShelve;
        productInfo.extend = productRecord.extend;
        productInfo.cpsSellerInfo = productRecord.cpsSellerInfo;
        productInfo.explainTag = productRecord.explainTag;
        productInfo.explainStatus = productRecord.explainStatus;

        return productInfo;
    }

    /**
     * 将价格数字格式化
     */
    public static String formatPrice(long price) {
        // Dividing by 100.0 yields a double, and #0.00 forces one integer digit and two decimals:
        // 12345 becomes 123.45 and 5 becomes 0.05; the decimal separator follows the default
        // locale.
        DecimalFormat numberFormat = new DecimalFormat("#0.00");
        String money = numberFormat.format(price / 100.0);
        return money;
    }
}
