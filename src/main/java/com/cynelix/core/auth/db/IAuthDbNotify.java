/*
 * Callback contract for auth database results; it extends INotify and delivers the account list
 * together with a CoreError.
 */
package com.cynelix.core.auth.db;

import com.cynelix.core.auth.bean.AccountInfo;
import com.cynelix.core.base.INotify;
import com.cynelix.core.consts.CoreError;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

/**
 * Auth 数据库操作通知
 */
@Observer
public interface IAuthDbNotify extends INotify {
    void onQueryAllAccounts(List<AccountInfo> allAccountInfos, CoreError coreError);
}
