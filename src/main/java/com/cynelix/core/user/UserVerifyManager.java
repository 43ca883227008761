/*
 * Fetches users' certification status from the server and keeps the last known status per uid in a
 * static map shared by all instances. Each request method builds a request for one uid and sends
 * it through the main Ent core. Responses come back through onProtocolReceived, which caches
 * ordinary certificate statuses and notifies IUserVerifyNotify observers once per entry. Real-name
 * statuses are only forwarded, never cached. The cached read paths therefore see only uids whose
 * response has already arrived.
 */
package com.cynelix.core.user;

import com.cynelix.core.user.bean.CertificateProtocols;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.retry.BackoffRetryPolicy;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.cynelix.core.yyp.error.EntError;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用来维护和拉取认证状态
 */
public class UserVerifyManager implements IUserVerifyCore {

    /**
     * Maps uid to status code and is filled only from FindCertificateStatusRsp. A later response
     * for the same uid overwrites the earlier value.
     */
    private static HashMap<Long, Integer> certificateStatusMap = new HashMap<>();

    /**
     * Adds itself as an observer first, then calls CertificateProtocols.initialize before any
     * request can be built.
     */
    public UserVerifyManager() {
        //注册为观察者,等待回调
        NotificationCenter.INSTANCE.addObserver(this);

        CertificateProtocols.initialize();
    }


    @Observe(cls = IEntClient.class)
    public void onProtocolReceived(IEntProtocol protos) {
        if (protos instanceof CertificateProtocols.FindCertificateStatusRsp) {
            LogHelper.logDebug(this, "FindCertificateStatusRsp " + protos);
            CertificateProtocols.FindCertificateStatusRsp rsp = (CertificateProtocols.FindCertificateStatusRsp) protos;
            // A null or empty status list sends no notification, so an observer waiting on that
            // uid gets no callback.
            if (rsp.vstatuses != null && rsp.vstatuses.size() > 0) {
                for (CertificateProtocols.CertificateStatus status : rsp.vstatuses) {
                    if (certificateStatusMap != null) {
                        certificateStatusMap.put(status.uid.longValue(), status.status.intValue());
                    }
                    // Runs once per status entry, and each call carries the errcode of the whole
                    // response.
                    NotificationCenter.INSTANCE.getObserver(IUserVerifyNotify.class).onRequestVerifyStatus(rsp.errcode.intValue(), status.uid.longValue(), status.status.intValue());
                }
            }
        } else if (protos instanceof CertificateProtocols.FindRealNameCertificateStatusRsp) {
            LogHelper.logDebug(this, "FindRealNameCertificateStatusRsp " + protos);
            CertificateProtocols.FindRealNameCertificateStatusRsp rsp = (CertificateProtocols.FindRealNameCertificateStatusRsp) protos;
            if (rsp.vstatuses != null && rsp.vstatuses.size() > 0) {
                for (CertificateProtocols.CertificateStatus status : rsp.vstatuses) {
                    NotificationCenter.INSTANCE.getObserver(IUserVerifyNotify.class).onRequestRealNameVerifyStatus(rsp.errcode.intValue(), status.uid.longValue(), status.status.intValue());
                }
            }
        }
    }

    @Observe(cls = IEntClient.class)
    public void onProtocolError(IEntProtocol protos, EntError error) {
    }

    @Override
    public void requestVerifyStatus(long uid) {
        CertificateProtocols.FindCertificateStatusReq certificateStatusReq = new CertificateProtocols.FindCertificateStatusReq();
        List<Uint64> vuids = new ArrayList<>();
        vuids.add(Uint64.toUInt(uid));
        certificateStatusReq.vuids = vuids;

        // Only this request gets a BackoffRetryPolicy; the real-name request below uses the plain
        // send.
        BackoffRetryPolicy retryPolicy = new BackoffRetryPolicy(5000, 2, 0.5F);
        EntCoreManager.getMainEntCore().send(certificateStatusReq, retryPolicy);
    }

    @Override
    public void requestRealNameVerifyStatus(long uid) {
        CertificateProtocols.FindRealNameCertificateStatusReq certificateStatusReq = new CertificateProtocols.FindRealNameCertificateStatusReq();
        List<Uint64> vuids = new ArrayList<>();
        vuids.add(Uint64.toUInt(uid));
        certificateStatusReq.vuids = vuids;
        EntCoreManager.getMainEntCore().send(certificateStatusReq);
    }

    @Override
    public void requestVerifyStatus(long uid, boolean cache) {
        // When cache is true and a status is stored, observers get it at once with errcode 0 and
        // no request is sent. Otherwise it falls through to a network request.
        if (cache) {
            if (certificateStatusMap != null && certificateStatusMap.size() > 0 && certificateStatusMap.get(uid) != null) {
                NotificationCenter.INSTANCE.getObserver(IUserVerifyNotify.class).onRequestVerifyStatus(0, uid, certificateStatusMap.get(uid));
                return;
            }
        }
        requestVerifyStatus(uid);
    }

    @Override
    public int responseAuthInfo(long uid) {
        // Returns -1 when no status is cached for the uid, e.g. before any
        // FindCertificateStatusRsp for it has been received.
        int status = -1;
        if (certificateStatusMap != null && certificateStatusMap.size() > 0) {
            if (certificateStatusMap.get(uid) != null) {
                status = certificateStatusMap.get(uid);
            }
        }
        return status;
    }
}
