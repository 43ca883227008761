/*
 * Holds the product part of a comment, filled by ProductComment.parseComment from its product
 * object.
 */
package com.yy.onepiece.product.bean;

import java.util.List;

public class CommentProductInfo {
    public String productSeq;
    public String productName;
    public String productDesc;
    public long productPrice;
    public long productExpressFee;
    public int productNum;
    public List<String> productPics;
    }
