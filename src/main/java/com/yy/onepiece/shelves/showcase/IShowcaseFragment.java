/*
 * Callbacks a presenter uses to give the showcase view its products, an optional head product and
 * total count, messages and errors.
 */
package com.yy.onepiece.shelves.showcase;

import com.cynelix.core.product.bean.ProductRecord;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

import javax.annotation.Nullable;

public interface IShowcaseFragment extends PresenterView {

    void addData(List<ProductRecord> showcase, @Nullable ProductRecord headProduct, long totalCount);

    void showToast(String s);

    void showError();
}
