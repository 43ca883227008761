/*
 * Contract for stored accounts and the last-login account. queryAllAccounts returns nothing, so
 * unlike getLastLoginAccount it gives callers no value directly.
 */
package com.cynelix.core.auth.db;

import com.cynelix.core.auth.bean.AccountInfo;
import com.cynelix.core.auth.bean.AccountInfoWithResetFlag;

public interface IAuthDbCore {
    void queryAllAccounts();
    void deleteAccount(AccountInfo accountInfo);
    void saveAccount(AccountInfo accountInfo);
    void updateLastLoginAccount(AccountInfoWithResetFlag accountInfo);
    void saveLastLoginAccount(AccountInfoWithResetFlag accountInfo);
    AccountInfoWithResetFlag getLastLoginAccount();
    void clearLastLoginAccount();
    void upgrade();
}
