/*
 * Kotlin function object; each invoke builds a new BigFansCoreImpl instance.
 */
package com.cynelix.core.bigfans

/**
 * 粉丝团服务工厂
 */
internal object BigFansCoreImplFactory : () -> BigFansCoreImpl {

    override fun invoke(): BigFansCoreImpl {
        return BigFansCoreImpl()
    }

}
