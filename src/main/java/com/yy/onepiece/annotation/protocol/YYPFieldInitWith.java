package com.yy.onepiece.annotation.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @YYPFieldInitWith 解析完数据后，对该字段重新赋值
 *
 * {@link com.yy.onepiece.annotation.protocol.YYPProtocol YYPProtocol}
 * {@link com.yy.onepiece.annotation.protocol.YYPFieldInitWith YYPFieldInitWith}
 *
 * @YYPFieldInitWith(initString = "nickName")
 * 其中initString的内容，根据Json的key指定
 */

@Retention(value = RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface YYPFieldInitWith {
    /**
     * @return 传入json中的key值，进行重新赋值
     */
    String initString();
}
