/*
 * Copies profile data from a third-party login to the given user's own profile. updateUserInfo
 * stores the values and sends the nickname and gender at once as an edit request. It then starts a
 * new thread that downloads the avatar URL and uploads the downloaded file as the portrait for the
 * user id passed to the constructor. The thread reads the fields that were set just before it
 * started.
 */
package com.yy.onepiece.login;

import com.didiglobal.booster.instrument.ShadowThread;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.GenderState;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.http.HttpManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxUtils;
import com.yy.common.util.CommonFileUtils;

import io.reactivex.functions.Consumer;

public class ThirdPartyUserInfoListener {
    private String nickName;
    private String imageUrl;
    private int gender;
    private long userId;

    public ThirdPartyUserInfoListener(long userId) {
        this.userId = userId;
    }

    /**
     * The upload thread reads imageUrl from the field, not from a parameter, so it sees the value
     * from the most recent call.
     */
    public void updateUserInfo(String nickName, String imageUrl, int gender) {
        LogHelper.logDebug("ThirdPartyUserInfoListener", "userinfo: %s %s",
                nickName, imageUrl);
        this.imageUrl = imageUrl;
        this.nickName = nickName;
        this.gender = gender;
        updateNickAndGender(nickName, gender);
        Thread uploadThread = ShadowThread.setThreadName(new ShadowThread(uploadTask, "\u200bcom.yy.onepiece.login.ThirdPartyUserInfoListener"),
                "\u200bcom.yy.onepiece.login.ThirdPartyUserInfoListener");
        uploadThread.start();
    }

    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            try {
                // A null URL skips the download; the debug log below still runs.
                if(imageUrl != null){
                    final UserInfo userInfo = new UserInfo();
                    userInfo.userId = userId;
                    // The download emits a local file path, which is uploaded with a UserInfo that
                    // carries only the user id. Download errors go to RxUtils.errorConsumer, not
                    // to the catch below.
                    HttpManager.getInstance().download(imageUrl)
                            .subscribe(new Consumer() {
                                @Override
                                public void accept(Object data) throws Exception {
                                    onPortraitLoaded((String)data);
                                }

                                public void onPortraitLoaded(String filePath) throws Exception {
                                    LogHelper.logDebug(this, "ThirdPartyUserInfoListener connectNet data length:%d", CommonFileUtils.getFileSize(filePath));
                                    UserCoreImpl.getInstance().reqUploadPortrait(filePath, userInfo);
                                }
                            }, RxUtils.errorConsumer());
                }

                LogHelper.logDebug(this, "ThirdPartyUserInfoListener connectNet loadImage:%s", imageUrl);
            } catch (Exception e) {
                // This catch only sees exceptions raised while the download is being set up, not
                // ones raised later in the stream.
                LogHelper.logWarn(this, "ThirdPartyUserInfoListener connectNet exception! %s", imageUrl, e);
            }
        }
    };

    private void updateNickAndGender(String nickName, int gender) {
        try {
            UserInfo userInfo = new UserInfo();
            userInfo.nickName = nickName;
            // Any gender value other than 1, including 0, is sent as Female.
            userInfo.gender = gender == 1 ? GenderState.Male : GenderState.Female;
            UserCoreImpl.getInstance().requestEditUser(userInfo);
        } catch (Exception e) {
            // Failures while building or sending the edit are logged and not rethrown, so the
            // portrait upload still starts.
            LogHelper.logError(this, "onComplete exception!", e);
        }
    }
}
