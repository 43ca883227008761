/*
 * Contract between the shelves list presenter and its view. The presenter reads the stock type and
 * auction flag, and pushes back counts, new items, state changes and messages.
 */
package com.yy.onepiece.shelves.onshelves;

import com.cynelix.core.product.bean.ProductRecord;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

public interface IOnShelvesFragment extends PresenterView {

	int getStockType();

	void showProductCount(long count);

	MultiTypeAdapter getAdapter();

	void showEmpty();

	void showError();

	void hideState();

	boolean getIsAddAuctionProduct();

	void refreshData();

	void addData(List<ProductRecord> list);

	void showToast(String msg);

}
