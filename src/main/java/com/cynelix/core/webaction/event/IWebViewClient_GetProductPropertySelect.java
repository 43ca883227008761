package com.cynelix.core.webaction.event;

/**
 * Posted when a web page picks one sku of a product: its product and sku seqs, price and stock.
 */
public final class IWebViewClient_GetProductPropertySelect {
    private final String productSeq;
    private final String skuSeq;
    private final int price;
    private final int stock;

    public IWebViewClient_GetProductPropertySelect(String productSeq, String skuSeq, int price, int stock) {
        this.productSeq = productSeq;
        this.skuSeq = skuSeq;
        this.price = price;
        this.stock = stock;
    }

    public String getSkuSeq() {
        return skuSeq;
    }
}
