/*
 * Owns the single ObjectBox BoxStore for the app and hands out typed Box accessors for the chat,
 * contact, user and notification entities. The store is built once, in the private constructor,
 * from the application Context held by BasicConfig. In debuggable builds with the environment flag
 * on, the constructor also starts the ObjectBox browser. Each getter asks the same store for a
 * Box, so all callers share one database.
 */
package com.cynelix.core.db;

import android.content.Context;

import com.cynelix.core.ObjectBoxFactory;
import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.db.bean.ImBuddyInfo;
import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.db.bean.ImContacts;
import com.cynelix.core.db.bean.ImServerSeqId;
import com.cynelix.core.db.bean.IntendedUserChat;
import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.android.AndroidObjectBrowser;

public class DbManager {

    private BoxStore boxStore;

    /**
     * The store is opened the first time getInstance runs, on whichever thread makes that call.
     */
    private static class SingletonHolder{
        public static DbManager instance = new DbManager();
    }

    public static DbManager getInstance(){
        return SingletonHolder.instance;
    }

    private DbManager(){
        LogHelper.logVerbose("DbManager", "DbManager constructor");

        // The instance registers with NotificationCenter before the store is built.
        NotificationCenter.INSTANCE.addObserver(this);

        Context context = BasicConfig.getInstance().getAppContext();
        boxStore = ObjectBoxFactory.createObjectBox()
                .androidContext(context)
                .build();

        // The browser only starts in debuggable builds with the flag on. Any error while starting
        // it is logged and swallowed, so the store is still returned to callers.
        if (BasicConfig.getInstance().isDebuggable() && EnvSettings.isEnableDbBrowser()) {
            try {
                new AndroidObjectBrowser(boxStore).start(context);
            } catch (Throwable e) {
                LogHelper.logError("DbManager", "init start object browser error!", e);
            }
        }

        LogHelper.logVerbose("DbManager", "DbManager constructor end");
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public Box<ImChatMsg> getChatMsgBox(){
        // boxFor is called on every access instead of being cached; each getter returns the
        // BoxStore's Box for that entity class.
        return this.getBoxStore().boxFor(ImChatMsg.class);
    }

    public Box<ImContacts> getContactsBox(){
        return this.getBoxStore().boxFor(ImContacts.class);
    }

    public Box<ImServerSeqId> getServerSeqIdBox(){
        return this.getBoxStore().boxFor(ImServerSeqId.class);
    }

    public Box<ImBuddyInfo> getBuddyInfoBox(){
        return this.getBoxStore().boxFor(ImBuddyInfo.class);
    }

    public Box<UserInfo> getUserInfoBox(){
        return this.getBoxStore().boxFor(UserInfo.class);
    }

    public Box<MessageNotifyCenterInfo> getMessageNotifyCenterInfoBox(){
        return this.getBoxStore().boxFor(MessageNotifyCenterInfo.class);
    }

    public Box<IntendedUserChat> getIntendedUserChatBox(){
        return this.getBoxStore().boxFor(IntendedUserChat.class);
    }
}
