package com.cynelix.core.metrics;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.cynelix.core.order.OrderPortocol;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A request is timed under the code of its category; the order category takes every message of its service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetricsReporterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void anOrderRequestIsTimedUnderTheOrderCode() throws Exception {
        MetricsReporter.instance.reportRequest("order", new OrderPortocol.MobileOrderSellerReq());
        Field pending = MetricsReporter.class.getDeclaredField("pendingData");
        pending.setAccessible(true);
        assertEquals(50185, ((Map<String, MetricsReporter.MetricsData>) pending.get(null)).get("order").getSCode());
    }
}
