package tv.athena.service.impl

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.athena.service.api.ConnectStatus
import tv.athena.util.ContextProvider
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceImplTest {

    @Test
    fun startWithNoServerListeningEndsClosed() {
        ContextProvider.setContext(RuntimeEnvironment.getApplication())
        // a port that was free a moment ago: nothing listens there
        val port = ServerSocket(0).use { it.localPort }
        ServiceImpl.start(1L, "", "localhost", port, emptyMap(), emptyMap(), 0)
        val deadline = System.currentTimeMillis() + 15000
        while (ServiceImpl.connectStatus != ConnectStatus.CLOSED && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(ConnectStatus.CLOSED, ServiceImpl.connectStatus)
    }
}
