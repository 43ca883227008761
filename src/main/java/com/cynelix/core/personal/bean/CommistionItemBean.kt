package com.cynelix.core.personal.bean

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
data class CommistionItemBean(
        val ruleType: Int,		//分佣规则类型, 0:个人佣金 1: 战队佣金
        val ruleTypeStr: String?, //当前佣金比例
        val rakeProportion: Long,	//战队 上级的佣金比例. 个人：=0。
        val rakeMaxAmount: Long,	//招聘费上限，给经纪人的钻石*价格单位转人名币后的数量， 比如1000钻石=1元人民币，招聘费上限就是1
        val startTime: Long,		//当前规则生效时间
        val endTime: Long,			//当前规则终止时间
        val status: Int,				//规则状态, 0:待生效 1:生效中
        val yyProportion: Long		//YY平台的佣金比例(0-100的百分比数字). 个人：=当前佣金比例 战队：当前佣金比例 - 上级佣金比例(rakeProportion)
) : Serializable {
    /**
     * The effective rate is the YY share plus the upline rake. For personal rules the rake is 0;
     * for team rules this restores the current ratio, e.g. 30 + 10 = 40.
     */
    fun getYYRealProportion(): Long {
        return yyProportion + rakeProportion
    }
}
