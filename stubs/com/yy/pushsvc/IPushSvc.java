// Stand-in for the push SDK's service interface, through which apps reach the push service.
package com.yy.pushsvc;

import android.os.Binder;
import android.os.RemoteException;

import java.util.List;

public interface IPushSvc {
    void appRegister(int appid, byte[] ticket) throws RemoteException;

    void appDeregister(int appid) throws RemoteException;

    void appBind(int appid, String acc, String appTicket, int appTicketType, byte[] ticket, boolean multi,
                 String appVer, byte[] thirdTokenForNonSys, String hdid) throws RemoteException;

    void appUnbind(int appid, String acc, byte[] ticket, boolean multi) throws RemoteException;

    String getToken() throws RemoteException;

    void setTag(List<String> tags, byte[] ticket, String appVer, boolean append) throws RemoteException;

    void delTag(List<String> tags, byte[] ticket) throws RemoteException;

    void reportPushMsgStatInfosToPsr(String channel, long msgid, long pushid, long stat, String ext) throws RemoteException;

    void updateActivityState(boolean bActive) throws RemoteException;

    /** The service's side: a binder that the service hands to apps. */
    abstract class Stub extends Binder implements IPushSvc {
    }
}
