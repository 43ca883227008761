/*
 * View contract for the management screen. The presenter supplies the assistant list together with
 * the maximum allowed count, or signals a failure. getDialogManager is redeclared from
 * PresenterView.
 */
package com.yy.onepiece.assistant;

import com.cynelix.core.assistant.bean.AssistantInfo;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import java.util.List;

public interface IAssistantManageActivity extends PresenterView {
    void loadData(List<AssistantInfo> assistantList, int assistantMaxCount);

    @Override
    DialogManager getDialogManager();

    void showError();
}
