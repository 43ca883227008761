package com.cynelix.core.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yy.common.yyp.Uint32;
import com.yy.onepiece.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportCoreTest {

    @Test
    public void onlyAReportTheServerTookIsShownAsSucceeded() throws Exception {
        AppStart.consentAndInit();
        ReportCore core = (ReportCore) ReportCore.getInstance();

        core.onLiveReportError(new ReportProtocol.LiveReportReq(), null);
        assertNull(ShadowToast.getTextOfLatestToast());

        ReportProtocol.LiveReportRes res = new ReportProtocol.LiveReportRes();
        res.message = "reported too often";
        core.onLiveReportRes(res);
        assertEquals("reported too often", ShadowToast.getTextOfLatestToast());

        res.result = new Uint32(0);
        res.message = "ok";
        core.onLiveReportRes(res);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
