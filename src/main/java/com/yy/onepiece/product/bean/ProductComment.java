/*
 * Models one buyer comment on an order, with buyer and seller profiles, images, replies, and the
 * order and its product, and builds it from JSON in parseComment. The parser copies fields
 * straight from the JSON object, using defaults for absent scalar keys and empty lists for absent
 * arrays. The nested buyerInfo, sellerInfo, order and product objects are read with getJSONObject,
 * so each is required: a missing one throws, the catch logs it, and the caller gets null rather
 * than a partial comment.
 */
package com.yy.onepiece.product.bean;

import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.order.bean.OrderExtraInfo;
import com.yy.common.mLog.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductComment {
    /**
     * When their keys are absent, parseComment sets commentId and content to "" and the numeric
     * fields to 0.
     */
    public String commentId;
    public long createTime;
    public String content;
    public int evaluate;
    public int descScore;
    public int expressScore;
    public int attitudeScore;

    public CustomerInfo buyerInfo;  // 评论买家信息
    public CustomerInfo sellerInfo;  // 评论卖家信息

    public List<String> images;
    public List<ProductCommentReply> replies;
    public OrderExtraInfo order;  // 評論的訂單
    public CommentProductInfo product;// 評論的訂單裡面的商品

    /**
     * On success, images, replies and product.productPics are non-null lists, possibly empty;
     * getJSONObject throws instead of returning null, so product is always filled when a comment
     * is returned.
     */
    public static ProductComment parseComment(String json) {
        ProductComment comment = new ProductComment();
        try {
            JSONObject object = new JSONObject(json);
            comment.commentId = object.optString("commentId", "");
            comment.createTime = object.optLong("createTime", 0);
            comment.content = object.optString("content", "");
            comment.evaluate = object.optInt("evaluate", 0);
            comment.descScore = object.optInt("descScore", 0);
            comment.expressScore = object.optInt("expressScore", 0);
            comment.attitudeScore = object.optInt("attitudeScore", 0);
            comment.buyerInfo = new CustomerInfo();
            JSONObject buyer = object.getJSONObject("buyerInfo");
            // Absent IDs fall back to the string "0", not "".
            comment.buyerInfo.yyUid = buyer.optString("yyUid", "0");
            comment.buyerInfo.imid = buyer.optString("imid", "0");
            comment.buyerInfo.passport = buyer.optString("passport", "");
            comment.buyerInfo.nickname = buyer.optString("nickname", "");
            comment.buyerInfo.sign = buyer.optString("sign", "");
            comment.buyerInfo.avator = buyer.optString("avator", "");

            comment.sellerInfo = new CustomerInfo();
            JSONObject seller = object.getJSONObject("sellerInfo");
            comment.sellerInfo.yyUid = seller.optString("yyUid", "0");
            comment.sellerInfo.imid = seller.optString("imid", "0");
            comment.sellerInfo.passport = seller.optString("passport", "");
            comment.sellerInfo.nickname = seller.optString("nickname", "");
            comment.sellerInfo.sign = seller.optString("sign", "");
            comment.sellerInfo.avator = seller.optString("avator", "");

            // e.g. "imgs":["a.jpg","b.jpg"] gives images [a.jpg, b.jpg], kept in array order.
            comment.images = new ArrayList<>();
            JSONArray imgs = object.optJSONArray("imgs");
            if (imgs != null && imgs.length() > 0) {
                for (int i = 0; i < imgs.length(); i++) {
                    comment.images.add(imgs.getString(i));
                }
            }

            JSONArray replyList = object.optJSONArray("replyList");
            comment.replies = new ArrayList<>();
            if (replyList != null && replyList.length() > 0) {
                for (int i = 0; i < replyList.length(); i++) {
                    JSONObject replyObj = replyList.getJSONObject(i);
                    ProductCommentReply reply = new ProductCommentReply();
                    reply.commentId = replyObj.optString("commentId", "");
                    reply.content = replyObj.optString("content", "");
                    // A reply's createTime is read as a string, unlike the comment's long
                    // createTime.
                    reply.createTime = replyObj.optString("createTime", "");
                    comment.replies.add(reply);
                }
            }

            comment.order = new OrderExtraInfo();
            JSONObject orderObject = object.getJSONObject("order");
            // The order goes into OrderExtraInfo's general fields: key gets orderSeq, value
            // orderName, kind orderPic, count expressFee and time orderAmount, so readers of
            // comment.order must use this mapping.
            comment.order.key = orderObject.optString("orderSeq", "");
            comment.order.value = orderObject.optString("orderName", "");
            comment.order.kind = orderObject.optString("orderPic", "");
            comment.order.count = orderObject.optInt("expressFee", 0);
            comment.order.time = orderObject.optLong("orderAmount", 0);

            JSONObject productObject = object.getJSONObject("product");
            comment.product = new CommentProductInfo();
            if (productObject != null) {
                comment.product.productSeq = productObject.optString("productSeq", "");
                comment.product.productName = productObject.optString("productName", "");
                comment.product.productDesc = productObject.optString("productDesc", "");
                comment.product.productPrice = productObject.optLong("productPrice", 0);
                comment.product.productExpressFee = productObject.optLong("productExpressFee", 0);
                comment.product.productNum = productObject.optInt("productNum", 0);

                comment.product.productPics = new ArrayList<>();
                JSONArray productPics = productObject.optJSONArray("productPics");
                if (productPics != null && productPics.length() > 0) {
                    for (int i = 0; i < productPics.length(); i++) {
                        comment.product.productPics.add(productPics.getString(i));
                    }
                }
            }

        } catch (Exception e) {
            // Any exception ends up here, not only JSONException; it is logged under the tag
            // ProductComment and the partly built object is dropped.
            LogHelper.logInfo("ProductComment", "createInfoByJson error:" + e);
            return null;
        }
        return comment;
    }

}
