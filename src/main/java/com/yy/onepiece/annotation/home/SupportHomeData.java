package com.yy.onepiece.annotation.home;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解在首页展示的类上，用于支持该页面在首页上展示相关的内容
 */

@Retention(value = RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface SupportHomeData {

    /**
     * @return 需要展示到哪些Tab页面id
     */
    int[] type();
}
