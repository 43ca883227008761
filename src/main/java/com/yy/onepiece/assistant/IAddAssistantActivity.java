/*
 * View contract the presenter uses to deliver search results, or an error message, to the
 * add-assistant screen.
 */
package com.yy.onepiece.assistant;

import com.cynelix.core.assistant.bean.SearchUser;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

public interface IAddAssistantActivity extends PresenterView {
    void showError(String msg);

    void showData(List<SearchUser> searchAssistants);
}
