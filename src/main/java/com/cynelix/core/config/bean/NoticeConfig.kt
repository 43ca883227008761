/*
 * Holds the text and deep link for an official notice: title, message, a details-button label and
 * the link it opens, each with a default.
 */
package com.cynelix.core.config.bean

/**
 * 微商相关按钮跳转文案
 */
class NoticeConfig() {

    var title: String = "官方通知"
    var message: String = "应有关部门要求，本平台商家需签约微信支付二级商户号，逾期未签约的商家店 铺将无法开播与创建商品，且不提供微信支付方式"
    var detailsLabel: String = "查看详情"
    var payUrl: String = "onepiece://Web/Features/7/Url/https%3A%2F%2Fstatic.example%2Fapp%2Funiversal-proxy%2Findex.html%23%2Fapply-seller%2Fintroduce%2Fwxpay"

}
