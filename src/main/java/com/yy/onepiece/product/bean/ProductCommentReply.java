/*
 * One reply to a comment, filled by ProductComment.parseComment; its fields are package-private.
 */
package com.yy.onepiece.product.bean;

public class ProductCommentReply {
    String commentId;
    String content;
    String createTime;
}
