package com.cynelix.core.auth

import android.app.Application
import android.os.Looper
import com.yy.common.util.BasicConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.athena.service.impl.ServiceImpl
import java.io.DataInputStream
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The app's sign-in chain as it starts: the auth core, with no account signed in, asks the login server for an
 * anonymous uid once the service connection (a local socket here) is up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnonymousSignInTest {

    @Test
    fun onceTheServiceConnectsTheAuthCoreAsksForAnAnonymousUid() {
        BasicConfig.getInstance().init(RuntimeEnvironment.getApplication())
        AuthCoreImpl.getInstance()
        ServerSocket(0).use { server ->
            server.soTimeout = 20000
            ServiceImpl.start(1L, "", InetAddress.getLoopbackAddress().hostAddress, server.localPort,
                emptyMap(), emptyMap(), 0)
            server.accept().use { socket ->
                socket.soTimeout = 10000
                val input = DataInputStream(socket.getInputStream())
                // the connection's state reaches the auth core's listener through the main thread
                for (i in 0 until 100) {
                    if (input.available() > 0) break
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(50)
                }
                input.readInt()
                assertEquals(0, input.readByte().toInt()) // an RPC frame
                input.readInt()
                assertEquals("UdbApp.LoginServer.LoginObj/GetAnonymousUid", input.readUTF() + "/" + input.readUTF())
            }
        }
    }
}
