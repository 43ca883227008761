package tv.athena.auth.api.hide;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthState;

/** The store of the signed-in account and of the sign-in state (Java getters: read as properties by AuthAccess). */
public interface IAuthModel {
    Account getCurrentAccount();

    void updateCurrentAccount(Account account);

    long getLastLoginUid();

    long getUid();

    AuthState getLoginStatus();

    void updateLoginStatus(AuthState state);

    boolean isLogin();

    void updateUser(long uid, String nickName, String headerUrl);

    Account getLastLogoutAccount();

    void updateLastLogoutAccount(Account account);

    Account getLastLoginAccount();

    void updateLastLoginAccount(Account info);
}
