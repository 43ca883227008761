package com.cynelix.core.order.bean;

/**
 * What a seller fills in to send an order; OrderManager.sendOrder turns it into a
 * MobileOrderSellerReq.
 */
public class OrderRequest {

    public long uid;

    public String name;

    public long price;

    public long expressPrice;

    public String url;

    public String remark;

    public String refundPolicy;

    public String orderType;

    public String productSeq;

    public String skuSeq;

    public int productNum;

    public long vendorUid;

    public long categoryId;

    public Boolean valuation;

    public Boolean hasJdbao;
}
