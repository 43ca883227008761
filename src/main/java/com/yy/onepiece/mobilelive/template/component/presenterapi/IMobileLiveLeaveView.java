/*
 * Leave-live view that only re-declares the inherited dialog manager, for presenter dialogs.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

public interface IMobileLiveLeaveView extends PresenterView {

    @Override
    DialogManager getDialogManager();
}
