package com.yy.onepiece.personalcenter.presenterview;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * <p>打印机管理界面</p>
 *
 */
public interface IPrinterSettingActivity extends PresenterView {

    /**
     * 刷新打印机列表
     */
    void notifyDataChanged();
}
