package com.cynelix.core.util.rest.base;

/**
 * 协议转发类声明，参数类型为 NavParam
 *
 * 子类实现 run、getAuthority、getPath 后，通过 NavHandler.registerApi 注册 */
public abstract class NavRestApi extends AbstractRestApi<NavParam> {

}
