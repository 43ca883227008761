package com.cynelix.core.auth

import android.app.Application
import com.yy.common.util.BasicConfig
import com.yy.platform.baseservice.YYServiceCore
import com.yy.platform.baseservice.profile.ChannelProfile
import com.yy.platform.baseservice.profile.LogProfile
import com.yy.platform.baseservice.profile.ServiceProfileFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The app's sign-in chain as it starts: the auth core, with no account to sign in automatically,
 * asks the login server for an anonymous uid over the service connection (a local socket here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnonymousSignInTest {

    @Test
    fun startingTheAuthCoreAsksForAnAnonymousUid() {
        val app = RuntimeEnvironment.getApplication()
        BasicConfig.getInstance().init(app)
        ServerSocket(0).use { server ->
            server.soTimeout = 20000
            val host = InetAddress.getLoopbackAddress().hostAddress
            YYServiceCore.init(app, 1L, "", object : ServiceProfileFactory {
                override fun logProfile(): LogProfile? = null
                override fun channelProfile(): ChannelProfile = object : ChannelProfile {
                    override fun ipAddress(): String = host
                    override fun ipPort(): Int = server.localPort
                }
            }, null)

            AuthCoreImpl.getInstance()

            server.accept().use { socket ->
                val input = DataInputStream(socket.getInputStream())
                input.readInt()
                assertEquals(0, input.readByte().toInt()) // an RPC frame
                input.readInt()
                assertEquals("UdbApp.LoginServer.LoginObj/GetAnonymousUid", input.readUTF() + "/" + input.readUTF())
            }
        }
    }
}
