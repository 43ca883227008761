/*
 * Host-side view for the live room's basic function area. A presenter calls it to show or hide the
 * marketing-tools tip overlay and that entry's red dot, clear the settings red dot and handle
 * share clicks. It also exposes the shop-welfare timer text and the animated share button for
 * direct updates.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import android.view.View;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior;

/**
 * 主播直播间 -> 基础功能区（大眼脸型 、关闭电话……）
 */
public interface IMobileLiveBasicFounctionView extends PresenterView, IComponentBehavior {
    /**
     * 弹出引流工具的浮层
     */
    public void showMarketingToolsTips(CharSequence tipsStr, long last, View.OnClickListener onClickListener);

    /**
     * 隐藏 引流工具的浮层
     */
    public void hideMarketingToolsTips();

    /**
     * 店铺福利
     * @return
     */
    TextView getShopWelfareTimeView();

    /**
     * 隐藏 已提交设置的红点
     */
    void hideSettingRedDot();

    /**
     * 处理 分享
     */
    void onShareClick();

    /**
     * 获取分享按钮
     * @return {@link SVGAImageView}
     */
    SVGAImageView getShareView();

    /**
     * true shows the red dot on the marketing-tools entry and false hides it.
     */
    void showMarketingToolRed(boolean isShow);
}
