/*
 * Callbacks a flow-analysis view gets to refresh its data or show an error.
 */
package com.yy.onepiece.buyerData.flowanalysis;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IFlowAnalysis extends PresenterView {
    void notifyDataChanged();
    void showError();
}
