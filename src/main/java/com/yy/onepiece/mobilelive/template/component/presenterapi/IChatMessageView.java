package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;

import java.util.List;

/**
 * Chat message list view. It is also a component behavior, so the template can drive it like other
 * components.
 */
public interface IChatMessageView extends PresenterView, IComponentBehavior {
    /**
     * Adapter behind the chat list; getAdapterItems returns its content.
     */
    MultiTypeAdapter getAdapter();

    /**
     * 获取当前 messageAdapter 中的内容集合
     */
    List<Object> getAdapterItems();

    /**
     * true 当前在大公聊模式
     */
    boolean isCurrentBigChatMessage();

    /**
     * 显示大公聊
     *
     * @param open true 打开
     */
    void showBigChatMessage(boolean open);

    /**
     * 添加意向客户 是否弹框
     *
     * @param uid
     * @return  true 需要弹框 false！ 不需要
     */
    boolean needShowAddIntendedUserLayout(long uid);


    /**
     * 不在提醒添加客户类型 客户是否需要弹框
     *
     */
    void doNotRemind();


    /**
     * 设置  浮窗是否开启
     * @param enabled true  弹窗开启
     */
    void setAiMessageEnabled(boolean enabled);
}
