package com.cynelix.core.user

import android.app.Application
import android.os.Looper
import com.yy.common.util.BasicConfig
import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.BatchGetUserInfoResp
import com.yy.lpfm2.clientproto.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.athena.live.BizTestService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserCoreImplTest {

    @Test
    fun aUserOutsideTheCacheIsAskedOfTheUserServerAndEmittedWhenItAnswers() {
        BasicConfig.getInstance().init(RuntimeEnvironment.getApplication())
        BizTestService.init(RuntimeEnvironment.getApplication())
        val got = UserCoreImpl.getInstance().getUserInfo(77L).test()

        BizTestService.answer!!(BatchGetUserInfoResp.ADAPTER.encode(
            BatchGetUserInfoResp(BaseResp(code = 0), listOf(UserInfo(uid = 77L, nickName = "ann")))))
        shadowOf(Looper.getMainLooper()).idle()

        got.assertComplete()
        assertEquals(listOf("ann"), got.values().map { it.nickName })
    }
}
