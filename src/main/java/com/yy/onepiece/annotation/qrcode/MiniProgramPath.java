package com.yy.onepiece.annotation.qrcode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @MiniProgramPath注解在二维码相关的类上，指定对应的小程序路径
 *
 * <code>
 *      @MiniProgramPath(explosivesPath = "pages/package/qrcode/brand/brand",           爆款小程序路径
 *                     path = "pages/package/qrcode/brand/brand")                       普通的小程序路径
 * </code>
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MiniProgramPath {

    /**
     * 小程序路径、爆款路径
     */
    String explosivesPath();

    /**
     * 小程序路径、普通路径
     */
    String path();

}
