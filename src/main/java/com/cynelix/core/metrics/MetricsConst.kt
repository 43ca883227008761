/*
 * Constant tables for metric reporting: YYPSCode maps protocol type numbers to an sCode group, and
 * Code holds status strings, with "-100" being MetricsData's default code.
 */
package com.cynelix.core.metrics

internal object MetricsConst{

    enum class YYPSCode(val sCode: Int, val maxType: Array<Int>, val minType: Array<Int>){
        User(50187, arrayOf(7821), arrayOf(3,5,19)), //用户信息
        Order(50185, arrayOf(8081), arrayOf()), //订单
        Live(50186, arrayOf(7412), arrayOf(1,10)), //直播间
        Search(50188, arrayOf(7422, 7113), arrayOf()), //搜索
        YYP(50409, arrayOf(), arrayOf()), //yyp 接口
    }

    /**
     * 状态码
     */
    enum class Code(val code: String){
        Timeout("-100"),
        COMMON("100")
    }
}
