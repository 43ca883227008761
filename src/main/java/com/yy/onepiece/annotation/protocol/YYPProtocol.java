package com.yy.onepiece.annotation.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * YYPProtocol在协议Bean类的声明中使用，指定协议所属的服务器名称及协议号范围
 * 作用在BeanClass上
 *
 * {@link com.yy.onepiece.annotation.protocol.YYPProtocol YYPProtocol}
 * {@link com.yy.onepiece.annotation.protocol.YYPFieldInitWith YYPFieldInitWith}
 *
 * <code>
 *      @YYPProtocol(minMsg = 0x1001, maxMsg = 0x1020)
 *      public class YYPGetUserInfoByUid {
 *          long uid;
 *          String reserve;
 *      }
 * </code>
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface YYPProtocol {

    /**
     * 服务器名称
     */
    String serverName() default "OP_MOBILE_SRV";

    /**
     * 协议号
     * @return 最小协议号
     */
    int minMsg();

    /**
     * @return 最大协议号
     */
    int maxMsg();

}
