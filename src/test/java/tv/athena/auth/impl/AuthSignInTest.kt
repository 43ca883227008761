package tv.athena.auth.impl

import android.app.Application
import android.os.Looper
import com.yy.platform.baseservice.YYServiceCore
import com.yy.platform.baseservice.profile.ChannelProfile
import com.yy.platform.baseservice.profile.LogProfile
import com.yy.platform.baseservice.profile.ServiceProfileFactory
import com.yy.platform.loginlite.proto.CreditLoginReq
import com.yy.platform.loginlite.proto.CreditLoginRsp
import com.yy.platform.loginlite.proto.Errcode
import com.yy.platform.loginlite.proto.ProtoUserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthFacade
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.IAuthListener
import tv.athena.auth.api.IAuthService
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.util.ContextProvider
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket

/**
 * Sign-in as the app starts it: the auth service's config applied, then a credit login that AuthCore sends over the service
 * connection to a local socket standing in for the login server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthSignInTest {

    private val successes = mutableListOf<Account>()
    private val failures = mutableListOf<AuthFailResult>()

    private fun signIn(server: ServerSocket, answer: (CreditLoginReq) -> CreditLoginRsp): CreditLoginReq {
        val app = RuntimeEnvironment.getApplication()
        ContextProvider.setContext(app)
        val host = InetAddress.getLoopbackAddress().hostAddress
        YYServiceCore.init(app, 1L, "", object : ServiceProfileFactory {
            override fun logProfile(): LogProfile? = null
            override fun channelProfile(): ChannelProfile = object : ChannelProfile {
                override fun ipAddress(): String = host
                override fun ipPort(): Int = server.localPort
            }
        }, null)
        AxisServiceLocator.getService(IAuthService::class.java)!!.config()
            .setAppId("1").setAutoBindService(false).isAutoLogin(false).enableAntiBiz("test").apply()
        AuthFacade.setEventListener(object : IAuthListener {
            override fun onLoginSuccess(info: Account) { successes.add(info) }
            override fun onLoginFailed(result: AuthFailResult) { failures.add(result) }
            override fun onLoginCancel() {}
            override fun onLoginInterceptor(account: Account) {}
            override fun onRequestVerificationCodeRes(result: AuthFailResult) {}
        }, false)
        AuthFacade.creditLogin(42L, "credit-42")
        server.accept().use { socket ->
            val input = DataInputStream(socket.getInputStream())
            input.readInt()
            assertEquals(0, input.readByte().toInt()) // an RPC frame
            val id = input.readInt()
            assertEquals("UdbApp.LoginServer.LoginObj/LoginByCredit", input.readUTF() + "/" + input.readUTF())
            input.readUTF()
            repeat(input.readInt()) { input.readUTF(); input.readUTF() }
            val body = ByteArray(input.readInt()).also { input.readFully(it) }
            val req = CreditLoginReq.parseFrom(body)
            val rsp = answer(req).toByteArray()
            DataOutputStream(socket.getOutputStream()).apply {
                writeByte(0) // the answer to a request
                writeInt(id)
                writeInt(0)
                writeUTF("")
                writeLong(System.currentTimeMillis())
                writeInt(rsp.size)
                write(rsp)
                flush()
            }
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (successes.isNotEmpty() || failures.isNotEmpty()) break
                Thread.sleep(50)
            }
            return req
        }
    }

    @Test
    fun creditLoginSignsInThroughTheServiceConnection() {
        val req = ServerSocket(0).use { server ->
            signIn(server) {
                CreditLoginRsp.newBuilder().setErrcode(Errcode.SUCCESS).setServerTime(1000)
                    .setUserData(ProtoUserData.newBuilder().setUid(42L).setCredit("credit-43")).build()
            }
        }
        assertEquals("42", req.user)
        assertEquals("credit-42", req.credit)
        assertEquals(42L, successes.single().userId)
        assertTrue(AuthAccess.isLogin())
        assertEquals(42L, AuthAccess.getUid())
        assertEquals(AuthState.SUCCESS, AuthAccess.getLoginStatus())
    }

    @Test
    fun aRefusedLoginFailsWithTheServersCode() {
        ServerSocket(0).use { server ->
            signIn(server) { CreditLoginRsp.newBuilder().setErrcodeValue(20).setDescription("credit error").build() }
        }
        // an answer of the auth server: its code 20 under the AUTH_SERVER type
        assertEquals(20, failures.single().originalCode)
        assertEquals(AuthFailResult.FailType.AUTH_SERVER.type * 100000 + 20, failures.single().resultCode)
        assertEquals(AuthState.FAIL, AuthAccess.getLoginStatus())
    }
}
