/*
 * Host settings panel view. The presenter updates it with flash state, unread count, multi-mic and
 * intended-user entries, and can hide it.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IMobileLiveSettingView extends PresenterView {

    /**
     * 隐藏
     */
    void hide();

    /**
     * 设置闪光灯开关状态
     */
    void setSwitchFlashChecked(boolean checked);

    /**
     * 设置用户消息气泡数字
     * @param num
     */
    void updateUserUnreadMsg(int num);

    /**
     * 设置是否显示「多麦连线」入口
     * @param show
     */
    void showMultiMicOpen(boolean show);

    /**
     * show toggles the intended-user entry, and num is the count shown with it.
     */
    void showIntendedUser(boolean show, int num);
}
