/*
 * Counts down a remainder in milliseconds for a number of pending relay orders. It broadcasts both
 * values through NotificationCenter's IOrderNotify observer. update sets the state, notifies at
 * once and restarts the tick chain on TaskRunner. Each tick lowers the remainder, reposts itself
 * and notifies again. When the time runs out with more than one order left, the next order is
 * queried from OrderManager.
 */
package com.cynelix.core.order.control;

import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.task.TaskRunner;

public class RelayUnpaidControl implements IRelayUnpaidControl {

    private int relayCount; //代付订单个数
    private int relayMillion;

    /**
     * Each tick subtracts the delay it waited. From 121000, the 1 s tick gives 120000, which is
     * still coarse, so the next 1 s tick gives 119000. From then on, ticks come every 100 ms and
     * subtract 100 until the value reaches 0 or below.
     */
    private Runnable relayTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (relayMillion >= 120 * 1000) {
                relayMillion -= 1000;
            } else {
                relayMillion -= 100;
            }
            if (relayMillion >= 120 * 1000) {
                TaskRunner.getInstance().postDelayed(this, 1000);
            } else if (relayMillion > 0) {
                TaskRunner.getInstance().postDelayed(this, 100);
            } else {
                if (relayCount > 1) {
                    OrderManager.getInstance().queryMobileOrderForPay(); //计时结束 查询下一个代付订单
                }
            }
            NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onOrderInfoNotify(relayCount, relayMillion);
        }
    };

    public RelayUnpaidControl() {
        NotificationCenter.INSTANCE.addObserver(this);
    }


    /**
     * 运行Timer
     */
    @Override
    public void runOrderRelayTimeRunnable() {
        // Removes any pending tick first, so repeated update calls leave one chain that counts at
        // normal speed instead of stacking chains.
        TaskRunner.getInstance().removeCallbacks(relayTickRunnable);
        if (relayMillion >= 120 * 1000) {
            TaskRunner.getInstance().postDelayed(relayTickRunnable, 1000);
        } else if (relayMillion > 0) {
            TaskRunner.getInstance().postDelayed(relayTickRunnable, 100);
        }
    }

    /**
     * 清除Timer
     */
    @Override
    public void stopRelayRunnable() {
        LogHelper.logVerbose("RelayUnpaidControl", "stopRelayRunnable");
        relayMillion = 0;
        relayCount = 0;
        // The immediate tick sees a non-positive remainder and a count of 0. It therefore reposts
        // nothing, queries nothing and sends one last notification.
        TaskRunner.getInstance().postDelayed(relayTickRunnable, 0);
    }

    @Override
    public void removeRelay() {
        // With one order left or none, the whole countdown is cleared. Otherwise, only the count
        // drops and the timer keeps running.
        if (relayCount <= 1) {
            stopRelayRunnable();
        } else {
            relayCount -= 1;
        }
    }

    @Override
    public void update(int relayCount, int relayMillion) {
        this.relayCount = relayCount;
        this.relayMillion = relayMillion;
        NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onOrderInfoNotify(this.relayCount, this.relayMillion);
        runOrderRelayTimeRunnable();
    }

    @Override
    public int getmRelayMillion() {
        return relayMillion;
    }

    @Override
    public int getmRelayCount() {
        return relayCount;
    }
}
