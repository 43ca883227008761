package tv.athena.annotation

/**
 * 服务rpc注解
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class NewPbServiceMeta(
        /**
         * 函数名称
         */
        val funcName: String = "",

        /**
         * 服务名称
         */
        val serverName: String = ""
)
