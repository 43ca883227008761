package com.yy.platform.baseservice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yy.platform.baseservice.profile.ChannelProfile;
import com.yy.platform.baseservice.profile.LogProfile;
import com.yy.platform.baseservice.profile.ServiceProfileFactory;
import com.yy.platform.baseservice.task.RPCTask;

import org.junit.After;
import org.junit.Test;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class YYServiceCoreTest {

    private final List<Integer> states = new CopyOnWriteArrayList<>();
    private final CountDownLatch done = new CountDownLatch(1);
    private final Object[] result = new Object[4];

    /** The core is one for the process: this test's connection closes before the next test starts. */
    @After
    public void waitForTheConnectionToClose() throws Exception {
        for (int i = 0; i < 100 && (states.isEmpty() || states.get(states.size() - 1) != 4); i++) {
            Thread.sleep(50);
        }
    }

    private IChannel start(int port) {
        final String host = InetAddress.getLoopbackAddress().getHostAddress();
        return YYServiceCore.init(null, 1L, "", new ServiceProfileFactory() {
            @Override
            public LogProfile logProfile() {
                return null;
            }

            @Override
            public ChannelProfile channelProfile() {
                return new ChannelProfile() {
                    @Override
                    public String ipAddress() {
                        return host;
                    }

                    @Override
                    public int ipPort() {
                        return port;
                    }
                };
            }
        }, states::add);
    }

    private final IRPCChannel.RPCCallback callback = new IRPCChannel.RPCCallback() {
        @Override
        public void onSuccess(int requestId, Object response) {
            result[0] = response;
            done.countDown();
        }

        @Override
        public void onFail(int requestId, int sdkResCode, int srvResCode, Exception ex) {
            result[1] = sdkResCode;
            result[2] = srvResCode;
            done.countDown();
        }
    };

    /** The server answers the request frame with the same id; a nonzero code is the server's failure. */
    private void answer(ServerSocket server, int resCode, byte[] body) throws Exception {
        try (Socket s = server.accept()) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            in.readInt();
            assertEquals(YYServiceCore.FRAME_RPC, in.readByte());
            int id = in.readInt();
            result[3] = in.readUTF() + "/" + in.readUTF();
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            out.writeByte(YYServiceCore.PUSH_ANSWER);
            out.writeInt(id);
            out.writeInt(resCode);
            out.writeUTF(resCode == 0 ? "" : "denied");
            out.writeLong(System.currentTimeMillis());
            out.writeInt(body.length);
            out.write(body);
            out.flush();
            assertTrue(done.await(5, TimeUnit.SECONDS));
        }
    }

    @Test
    public void requestGetsTheServersAnswer() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            IChannel channel = start(server.getLocalPort());
            channel.rpcCall(new RPCTask.RequestParam("svc", "get", new byte[]{1}), null, callback);
            answer(server, 0, new byte[]{7, 8});
        }
        assertEquals("svc/get", result[3]);
        assertArrayEquals(new byte[]{7, 8}, ((RPCTask.ResponseParam) result[0]).mResponseData);
        assertTrue(states.contains(3));
    }

    @Test
    public void serverErrorIsReportedWithItsCode() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            IChannel channel = start(server.getLocalPort());
            channel.rpcCall(new RPCTask.RequestParam("svc", "get", new byte[0]), null, callback);
            answer(server, 403, new byte[0]);
        }
        assertEquals(ConstCode.SdkResCode.RECV_RESPONSE, result[1]);
        assertEquals(403, result[2]);
    }

    @Test
    public void withNothingListeningTheCallFailsCleanly() throws Exception {
        int port;
        try (ServerSocket server = new ServerSocket(0)) {
            port = server.getLocalPort();
        }
        IChannel channel = start(port);
        channel.rpcCall(new RPCTask.RequestParam("svc", "get", new byte[0]), null, callback);
        assertTrue(done.await(15, TimeUnit.SECONDS));
        assertEquals(ConstCode.SdkResCode.NO_CONNECTION, result[1]);
        assertEquals(Integer.valueOf(4), states.get(states.size() - 1));
    }
}
