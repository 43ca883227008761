package tv.athena.thirdparty.api

import org.junit.Assert.assertEquals
import org.junit.Test

class ThirdPartyFailResultTest {

    private fun code(type: ThirdPartyFailResult.FailType, code: Int) =
        ThirdPartyFailResult(10000, 5000, type, code, "").resultCode

    @Test
    fun theSdkCodeIsFoldedIntoTheBaseOfItsFailType() {
        assertEquals(10042, code(ThirdPartyFailResult.FailType.THIRDPARTY_SDK, 10042))
        assertEquals(20042, code(ThirdPartyFailResult.FailType.THIRDPARTY_ARCH, 42))
        assertEquals(35003, code(ThirdPartyFailResult.FailType.THIRDPARTY_LOCAL, -3)) // negative codes are offset
        assertEquals(0, code(ThirdPartyFailResult.FailType.SUCCESS, 1))               // 1 counts as no error
        assertEquals(-9958, code(ThirdPartyFailResult.FailType.UNKNOWN, 42))
    }
}
