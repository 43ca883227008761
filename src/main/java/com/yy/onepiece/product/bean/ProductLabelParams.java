/*
 * Adds a label with its value strings, a list of pictures and one separate picture to the shared
 * row values; setters store the lists as passed, not copies.
 */
package com.yy.onepiece.product.bean;

import java.util.List;

public class ProductLabelParams extends ProductBaseParams {

    private String label;
    private List<String> values;
    private List<String> pictures;
    /**
     * Independent of pictures; setting one does not change the other.
     */
    private String picture;

    public String getLabel() {
        return label;
    }

    public ProductLabelParams setLabel(String label) {
        this.label = label;
        return this;
    }

    public List<String> getValues() {
        return values;
    }

    public ProductLabelParams setValues(List<String> values) {
        this.values = values;
        return this;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public ProductLabelParams setPictures(List<String> pictures) {
        this.pictures = pictures;
        return this;
    }

    public String getPicture() {
        return picture;
    }

    public ProductLabelParams setPicture(String picture) {
        this.picture = picture;
        return this;
    }
}
