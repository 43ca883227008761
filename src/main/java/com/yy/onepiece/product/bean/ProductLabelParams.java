package com.yy.onepiece.product.bean;

import java.util.List;

/**
 * values is stored as given and may be null; unlike ProductMoreParams there is no empty-list
 * default.
 */
public class ProductLabelParams extends ProductBaseParams {

    private String label;
    private List<String> values;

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
}
