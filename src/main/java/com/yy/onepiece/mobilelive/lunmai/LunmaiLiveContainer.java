/*
 * Adapts the mobile live container to Lunmai live by reacting to core notifications. A mic kick
 * stops the broadcast unless the current user is first in the kicked list, a stats change builds a
 * LeaveInfo and stops and leaves, a leave notice passes its message and extras on, and a warning
 * is shown as a dialog. LunmaiLiveRxRegistry delivers these four callbacks on the main thread.
 */
package com.yy.onepiece.mobilelive.lunmai;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.mic.IChannelMicNotify;
import com.cynelix.core.channel.mic.MicInfo;
import com.cynelix.core.mobilelive.IMobileLiveNotify;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.mobilelive.MobileLiveProtocols.StopLiveBroadCastNotify;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.mobilelive.template.MobileLiveContainer;
import com.yy.onepiece.mobilelive.template.component.bean.LeaveInfo;

import java.util.List;
import java.util.Map;

public class LunmaiLiveContainer extends MobileLiveContainer {

    @Observe(cls = IChannelMicNotify.class)
    public void onKickedWithMessage(MicInfo info) {
        // The Long element is unboxed and compared by value; a null or empty list skips the check
        // and always reaches the stop request.
        List<Long> uidList = info.getUidList();
        if (uidList != null && uidList.size() > 0) {
            if(AuthCoreImpl.getInstance().isLogined() && uidList.get(0) == AuthCoreImpl.getInstance().getUserId()) {
                return;
            }
        }

        // 当前用户不在麦序首位时停止直播
        MobileLiveCoreImpl.getInstance().sendStopLiveReq();
    }

    @Override
    @Observe(cls = IMobileLiveNotify.class)
    public void onLiveStatsChanged(int mainCode , int point , int orderCount , int payedOrderCount ,long todayIncomeAmount ,long todayPayCount) {

        LeaveInfo leaveInfo = new LeaveInfo();
        // Only mainCode -1 sets a reason; any other code leaves leavedReason at its LeaveInfo
        // default.
        if(mainCode == -1){
            leaveInfo.leavedReason = "网络异常";
        }
        // point is stored as inComeAmount, and the other counts copy across unchanged.
        leaveInfo.inComeAmount = point;
        leaveInfo.orderCount = orderCount;
        leaveInfo.payedOrderCount = payedOrderCount;
        leaveInfo.todayIncomeAmount = todayIncomeAmount;
        leaveInfo.todayPayCount = todayPayCount;
        // This path goes through stopLiveAndLeave, whereas onLeaveNotify goes through
        // handleLeaveInfo.
        stopLiveAndLeave(leaveInfo);
    }

    @Override
    @Observe(cls = IMobileLiveNotify.class)
    public void onLeaveNotify(int code, String msg, Map<String, String> extendInfo) {
        // code is not used; msg is the leave reason and extendInfo goes to handleLeaveInfo.
        LeaveInfo leaveInfo = new LeaveInfo();
        leaveInfo.leavedReason = msg;
        leaveInfo.extend = extendInfo;
        handleLeaveInfo(leaveInfo);
    }

    @Override
    @Observe(cls = IMobileLiveNotify.class)
    public void onWarningUnicast(StopLiveBroadCastNotify event) {
        // Forwards the event unchanged to the inherited dialog helper.
        showWarningDialog(event);
    }
}
