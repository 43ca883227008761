/*
 * Lists the upload scenes, each with a numeric code and a Chinese display text.
 * SceneTrace.isInSceneList matches a scene by num against the configured scene_list. SCENE_AUTO
 * uses -1, while the failure scenes use 1 to 9.
 */
package com.yy.onepiece.trace

enum class UploadScene(val num: Int, val text: String) {

    SCENE_AUTO(-1, "自动上报"),                             //自动上报
    SCENE_START_LIVE_AUTH_FAIL(1, "开播鉴权失败"),         //开播鉴权失败
    SCENE_VIDEO_PUBLISH_FAIL(2, "音视频发布失败"),          //音视频发布失败
    SCENE_ACCOUNT_OBTAIN_PERMISSIONS_FAIL(3,"获取账号权限失败"),//获取账号权限失败
    SCENE_HOME_REQUEST_FAIL(4,"首页请求失败"),             //首页请求失败
    SCENE_CREATE_PRODUCT_FAIL(5,"创建商品失败"),        //创建商品失败
    SCENE_EDIT_PRODUCT_FAIL(6,"编辑商品失败"),          //编辑商品失败
    SCENE_SEND_ORDER_FAIL(7,"发单失败"),                //发单失败
    SCENE_PAY_FAIL(8,"支付失败"),                      //支付失败
    SCENE_WITHDRAWAL_FAIL(9,"提现失败"),                //提现失败
    ;

}
