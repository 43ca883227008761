/*
 * Callbacks the history presenter uses to update the screen and to read back the list it shows.
 * getMessagesList and getAdapter expose the same list the adapter displays, so presenter changes
 * map onto adapter positions.
 */
package com.yy.onepiece.messagenotifycenter.history;

import com.cynelix.core.messagenotifycenter.templetmessage.BaseTemplateMessage;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

public interface IMessageHistoryView extends PresenterView {

    void refreshComplete();

    void showLoading();

    void onGetHistoryData(List<BaseTemplateMessage> messages, boolean isRefresh);

    List<BaseTemplateMessage> getMessagesList();

    MultiTypeAdapter getAdapter();

}
