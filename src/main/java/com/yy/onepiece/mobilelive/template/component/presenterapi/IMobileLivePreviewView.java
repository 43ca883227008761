/*
 * Pre-broadcast preview view. The presenter fills in the title, cover, commission rate, share and
 * distributor state, and shows toasts and dialogs through it.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

public interface IMobileLivePreviewView extends PresenterView {
    /**
     * Gets a flag for whether a commission rate is set, along with the rate text.
     */
    void setLiveCommissionRate(boolean isSet,String commissionRate);

    @Override
    DialogManager getDialogManager();

    void showToast(String msg);

    void noticeUploadPhoto();

    void setTitle(String title);

    void showCover(String cover);

    boolean isShareToWeChatMoments();

    void setShareToWeChatMoments(boolean isShare);

    void showOrHideDistributor(boolean isChecked);

    void notifyFlowDataChanged();

}
