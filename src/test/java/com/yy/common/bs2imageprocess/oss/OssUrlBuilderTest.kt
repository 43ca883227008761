package com.yy.common.bs2imageprocess.oss

import com.yy.common.bs2imageprocess.oss.bean.Crop
import org.junit.Assert.assertEquals
import org.junit.Test

class OssUrlBuilderTest {

    @Test
    fun aCropToAGivenSizeOffsetAndGravityIsWrittenAsItsParts() {
        val crop = Crop().apply { width = 100; height = 50; x = 10; y = 20; gravity = Crop.Mode.RIGHT_BOTTOM }
        assertEquals("x-oss-process=image/crop,w_100,h_50,x_10,y_20,g_se", OssUrlBuilder().addStyle(crop).build())
    }
}
