package tv.athena.service.api

import com.yy.platform.baseservice.ConstCode
import org.junit.Assert.assertEquals
import org.junit.Test

class ServiceFailResultTest {

    @Test
    fun failCodesOfChannelAndServerAreSummedIntoOneResultCode() {
        // the server answered with an error: the channel part counts as fine
        assertEquals(200403, ServiceFailResult(ConstCode.SdkResCode.RECV_RESPONSE, 403, 0, "", 1).resultCode)
        assertEquals(300406, ServiceFailResult(2, 404, 0, "", 1).resultCode)
        // a negative channel code is moved above 10000
        assertEquals(10005 + 100000, ServiceFailResult(-5, -1, 0, "", 1).resultCode)
        assertEquals(0, ServiceFailResult(0, 500, 0, "", 1).resultCode)
    }
}
