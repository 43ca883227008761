package com.cynelix.core.coupon.bean;

/**
 * Plain holder with no wire format of its own. CouponTranRecord fills it field by field while
 * unmarshalling, and fields stay null until then.
 */
public class CouponSpec {
    public String code;//优惠券唯一标识
    public String name;//优惠券名字
    public String remark;//备注
    public String startDate;//发行起始日期
    public String endDate;//发行结束日期
    public String url;//券链接地址
}
