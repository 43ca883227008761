/*
 * Defines the calls the VIP list presenter makes on its screen: it appends pages of members, sets
 * whether another page exists, and shows the member total.
 */
package com.yy.onepiece.vip;

import com.cynelix.core.vip.StarInfoVo;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

public interface IVipListActivity extends PresenterView {


    void addData(List<StarInfoVo> starInfoVos);

    void setHasNextPage(boolean hasNextPage);

    void showVipNum(long num);
}
