// Stand-in for the sign-in server that loginlite reaches over the long connection (UdbApp.LoginServer, UdbApp.QrServer and the bind), which nothing provides here: signs in any account under a uid derived from it.
package com.yy.platform.baseservice;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.platform.loginlite.proto.Errcode;
import com.yy.platform.loginlite.proto.ProtoUserData;
import com.yy.platform.loginlite.proto.PwdLoginReq;
import com.yy.platform.loginlite.proto.PwdLoginRsp;
import com.yy.platform.loginlite.proto.QrCancelReq;
import com.yy.platform.loginlite.proto.QrCancelRsp;
import com.yy.platform.loginlite.proto.QrConfirmReq;
import com.yy.platform.loginlite.proto.QrConfirmRsp;
import com.yy.platform.loginlite.proto.QrScanReq;
import com.yy.platform.loginlite.proto.QrScanRsp;
import com.yy.platform.loginlite.proto.SendSmsReq;
import com.yy.platform.loginlite.proto.SendSmsRsp;
import com.yy.platform.loginlite.proto.SmsLoginReq;
import com.yy.platform.loginlite.proto.SmsLoginRsp;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listens on this machine for YYServiceCore's frames. It answers password sign-in, the SMS code and SMS
 * sign-in (loginlite's own messages) with the account signed in, binds a uid signed in here and ends that on
 * unbind. A uid signed in here scans a QR code and confirms or cancels a code it scanned that is still open. Every
 * other request gets an error answer: it serves no other service. A run starts it and points
 * SvcConfig's server ip and port at it before the app's start applies them.
 */
public final class SignInServer implements Closeable {

    private static final String LOGIN_SERVER = "UdbApp.LoginServer.LoginObj";
    private static final String QR_SERVER = "UdbApp.QrServer.QrObj";
    /** Channel results: an unreadable request, a bind of a uid not signed in, a request not served here. */
    private static final int BAD_REQUEST = 400, NOT_SIGNED_IN = 401, NOT_SERVED = 404;
    /** Below the anonymous uid ranges. */
    private static final long UID_RANGE = 2_000_000_000L;

    private final ServerSocket serverSocket;
    private final Set<Long> signedIn = ConcurrentHashMap.newKeySet();
    /** Each QR code scanned here: the uid that scanned it while open, 0 once confirmed or cancelled. */
    private final Map<String, Long> qrCodes = new ConcurrentHashMap<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    private SignInServer(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    /** Listens on 127.0.0.1 at port (0: a free one). */
    public static SignInServer start(int port) throws IOException {
        SignInServer server = new SignInServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread acceptor = new Thread(server::accept, "SignInServer");
        acceptor.setDaemon(true);
        acceptor.start();
        return server;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The uid an account signs in under: the same account, the same uid. */
    public static long uidOf(String account) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(account.getBytes(StandardCharsets.UTF_8));
            long v = 0;
            for (int i = 0; i < 8; i++) v = (v << 8) | (d[i] & 0xff);
            return 1 + Math.floorMod(v, UID_RANGE);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        for (Socket s : clients) s.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket s = serverSocket.accept();
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "SignInServer-client");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException closed) {
            // the server was closed
        }
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                DataInputStream f = new DataInputStream(new ByteArrayInputStream(frame));
                int kind = f.readByte();
                int id = f.readInt();
                String server = f.readUTF(), func = f.readUTF();
                f.readUTF(); // context
                for (int n = f.readInt(); n > 0; n--) {
                    f.readUTF();
                    f.readUTF();
                }
                byte[] body = new byte[f.readInt()];
                f.readFully(body);
                handle(out, kind, id, server, func, body);
            }
        } catch (IOException closed) {
            // the app closed the connection
        } finally {
            clients.remove(s);
        }
    }

    private void handle(DataOutputStream out, int kind, int id, String server, String func, byte[] body)
            throws IOException {
        if (kind == YYServiceCore.FRAME_RPC && (LOGIN_SERVER.equals(server) || QR_SERVER.equals(server))) {
            byte[] answer;
            try {
                answer = LOGIN_SERVER.equals(server) ? login(func, body) : qr(func, body);
            } catch (InvalidProtocolBufferException | NumberFormatException e) {
                answer(out, id, BAD_REQUEST, "unreadable " + func + ": " + e.getMessage(), new byte[0]);
                return;
            }
            if (answer != null) {
                answer(out, id, ConstCode.SrvResCode.SUCCESS, "", answer);
                return;
            }
        } else if (kind == YYServiceCore.FRAME_BIND) {
            long uid = new DataInputStream(new ByteArrayInputStream(body)).readLong();
            if (signedIn.contains(uid)) {
                answer(out, id, ConstCode.SrvResCode.SUCCESS, "", new byte[0]);
            } else {
                answer(out, id, NOT_SIGNED_IN, "uid " + uid + " is not signed in", new byte[0]);
            }
            return;
        } else if (kind == YYServiceCore.FRAME_UNBIND) {
            signedIn.remove(new DataInputStream(new ByteArrayInputStream(body)).readLong());
            answer(out, id, ConstCode.SrvResCode.SUCCESS, "", new byte[0]);
            return;
        }
        answer(out, id, NOT_SERVED, "not served here: " + server + "/" + func, new byte[0]);
    }

    /** The answer to one of the sign-in calls, or null for a call not served. */
    private byte[] login(String func, byte[] body) throws InvalidProtocolBufferException {
        int now = (int) (System.currentTimeMillis() / 1000);
        if ("LoginByPwd".equals(func)) {
            PwdLoginReq req = PwdLoginReq.parseFrom(body);
            return PwdLoginRsp.newBuilder()
                    .setErrcode(Errcode.SUCCESS)
                    .setUserData(signIn(req.getUser()))
                    .setServerTime(now)
                    .build().toByteArray();
        } else if ("LoginSendSms".equals(func)) {
            SendSmsReq req = SendSmsReq.parseFrom(body);
            return SendSmsRsp.newBuilder()
                    .setErrcode(Errcode.SUCCESS)
                    .setSessiondata(req.getSessiondata())
                    .build().toByteArray();
        } else if ("LoginBySms".equals(func)) {
            SmsLoginReq req = SmsLoginReq.parseFrom(body);
            return SmsLoginRsp.newBuilder()
                    .setErrcode(Errcode.SUCCESS)
                    .setUserData(signIn(req.getUser()))
                    .setServerTime(now)
                    .build().toByteArray();
        }
        return null;
    }

    /** The answer to one of the QR calls, or null for a call not served. */
    private byte[] qr(String func, byte[] body) throws InvalidProtocolBufferException {
        int now = (int) (System.currentTimeMillis() / 1000);
        if ("QrScan".equals(func)) {
            QrScanReq req = QrScanReq.parseFrom(body);
            long uid = Long.parseLong(req.getUser());
            Errcode code = !signedIn.contains(uid) ? Errcode.USER_NOT
                    : qrCodes.computeIfAbsent(req.getQrcodeId(), c -> uid) == uid ? Errcode.SUCCESS : Errcode.VCODE_ERR;
            return QrScanRsp.newBuilder().setErrcode(code).setDescription(describe(code, req.getQrcodeId()))
                    .setServerTime(now).build().toByteArray();
        } else if ("QrConfirm".equals(func)) {
            QrConfirmReq req = QrConfirmReq.parseFrom(body);
            Errcode code = close(req.getUser(), req.getQrcodeId());
            return QrConfirmRsp.newBuilder().setErrcode(code).setDescription(describe(code, req.getQrcodeId()))
                    .setServerTime(now).build().toByteArray();
        } else if ("QrCancel".equals(func)) {
            QrCancelReq req = QrCancelReq.parseFrom(body);
            Errcode code = close(req.getUser(), req.getQrcodeId());
            return QrCancelRsp.newBuilder().setErrcode(code).setDescription(describe(code, req.getQrcodeId()))
                    .setServerTime(now).build().toByteArray();
        }
        return null;
    }

    /** Closes a code that this user scanned and is still open. */
    private Errcode close(String user, String qrCode) {
        return qrCodes.replace(qrCode, Long.parseLong(user), 0L) ? Errcode.SUCCESS : Errcode.VCODE_ERR;
    }

    private static String describe(Errcode code, String qrCode) {
        return code == Errcode.SUCCESS ? "" : code == Errcode.USER_NOT ? "not signed in here" : "qr code " + qrCode + " is not open";
    }

    private ProtoUserData signIn(String account) {
        long uid = uidOf(account);
        signedIn.add(uid);
        return ProtoUserData.newBuilder().setUid(uid).build();
    }

    private static void answer(DataOutputStream out, int id, int resCode, String resMsg, byte[] data)
            throws IOException {
        synchronized (out) {
            out.writeByte(YYServiceCore.PUSH_ANSWER);
            out.writeInt(id);
            out.writeInt(resCode);
            out.writeUTF(resMsg);
            out.writeLong(System.currentTimeMillis());
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        }
    }
}
