/*
 * Contract for driving the message history screen from user actions.
 */
package com.yy.onepiece.messagenotifycenter.history;

public interface IMessageHistoryPresenter {

    void onBackPress();

    void loadData(int requestOffset);

    void removeAllMessage();

}
