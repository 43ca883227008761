package com.cynelix.core.vip;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

/**
 * 星榜通知
 */
@Observer
public interface IVipNotify extends INotify {
    /**
     * 查询seller是否开放VIP
     * @param result 处理结果
     * @param msg 消息内容
     * @param starNum 现有星 数目
     * @param isOpenStar true:开放
     * @param starPrice  星的价格
     * @param couponPlan 星的套餐
     * @param couponDegree 招星的额度
     * @param starExpiry 星的有效期
     */
    void onQuerySellerStarSets(int result, String msg, long starNum, boolean isOpenStar, long starPrice, String couponPlan, String couponDegree, long starExpiry);

    /**
     * 查询seller的星的个数
     * @param result 处理结果
     * @param msg 消息内容
     * @param starNum 星的数目
     */
    void onQueryStarCountBySeller(int result, String msg, long starNum);

    /**
     * seller开启/关闭是否开放
     * @param result 0: 成功
     * @param msg 消息内容
     * @param isStarOpen 是否开启了VIP
     */
    void onStarOpenBySeller(int result,String msg,boolean isStarOpen);

    /**
     * 获取VIP的列表
     * @param result 返回码
     * @param msg 消息内容
     * @param starInfoVos 星列表
     * @param total 星数目
     * @param hasNextPage 是否有下一页
     */
    void onQueryStarListBySeller(int result, String msg, List<StarInfoVo> starInfoVos, long total, boolean hasNextPage);

    /**
     * 让用户设置是否开业星榜
     * @param result  返回码
     * @param msg 提示消息
     * @param isOpenStarRecommend 是否开放星榜
     */
    void onOpenStarRecommendBySeller(int result,String msg,boolean isOpenStarRecommend);

    /**
     * 查询星榜接口
     * @param isOpenStarRecommend 是否开放星榜
     */
    void onQueryStarRecommend(boolean isOpenStarRecommend);

    /**
     * 变成星推送
     * @param publicMsg 提示消息
     */
    void onBeStarPublicNotifyBroadcast(String publicMsg);
}
