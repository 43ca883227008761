package com.yy.onepiece.annotation.qrcode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @DropQrCodeParam注解在请求分享二维码接口的参数对象的字段上
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface DropQrCodeParam {
}
