/*
 * Singleton that turns the auth database's query-all-accounts result into an RxEvent.
 * onQueryAllAccounts packs the account list and the CoreError under one fixed numeric tag and
 * passes them to RxEventCenter.registerObserver.
 */
package com.cynelix.core.auth.db;

import com.cynelix.core.auth.bean.AccountInfo;
import com.cynelix.core.consts.CoreError;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

import java.util.List;

/**
 * Auth 数据库操作通知
 */
public final class AuthDbNotifier implements IAuthDbNotify {
    private static class InstanceHolder {
        private static AuthDbNotifier INSTANCE = new AuthDbNotifier();
    }
    public static AuthDbNotifier getInstance() {
        return InstanceHolder.INSTANCE;
    }
    protected AuthDbNotifier() {
    }

    @Override
    public void onQueryAllAccounts(List<AccountInfo> allAccountInfos, CoreError coreError) {
        RxEventCenter.registerObserver(new RxEvent(-312290370L, allAccountInfos, coreError));
    }
}
