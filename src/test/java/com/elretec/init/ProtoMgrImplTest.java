package com.elretec.init;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.dw.mobile.YYHandler;
import com.dw.mobile.YYHandlerMgr;
import com.elretec.base.Event2;
import com.elretec.base.ISessWatcher;
import com.elretec.base.IWatcher;
import com.elretec.outlet.MicProtocol;
import com.elretec.outlet.OutletEvents;
import com.elretec.outlet.Records;
import com.elretec.outlet.SessProtocol;
import com.elretec.outlet.SvcMessage;
import com.elretec.outlet.SvcProtocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtoMgrImplTest {

    private static byte[] le(int... ints) {
        ByteBuffer b = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        for (int i : ints) b.putInt(i);
        byte[] out = new byte[b.position()];
        b.flip();
        b.get(out);
        return out;
    }

    @Test
    public void requestsWaitForTheNativeInitAndServiceRepliesReachTheWatchers() {
        ProtoMgrImpl mgr = new ProtoMgrImpl();
        final List<Event2> seen = new ArrayList<Event2>();
        mgr.getService().watch(new IWatcher() {
            @Override
            public void onEvent(Event2 event) {
                seen.add(event);
            }
        });
        SvcProtocol.RpcCall call = new SvcProtocol.RpcCall(1, 2, "ping".getBytes());
        assertEquals(255, mgr.getService().sendRequest(call));

        // no native library here: the init fails and requests are still not sent
        Records.Entry2 entry = new Records.Entry2();
        entry.first = "app".getBytes();
        entry.second = "1.0".getBytes();
        entry.payload = "/data/app/lib".getBytes();
        mgr.initWithInfo(RuntimeEnvironment.getApplication(), entry, null);
        assertEquals(255, mgr.getService().sendRequest(call));

        // service data (queue 4, type 1): message type, the service id, then the data as a blob
        ByteBuffer reply = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        reply.putInt(1).putInt(15013).putInt(3).put(new byte[]{7, 8, 9});
        mgr.onEvent(4, 1, java.util.Arrays.copyOf(reply.array(), reply.position()));
        mgr.onEvent(4, 4, le(4, 2, 0));

        assertEquals(2, seen.size());
        SvcMessage.ServiceResultEvent result = (SvcMessage.ServiceResultEvent) seen.get(0);
        assertEquals(15013, result.sid);
        assertArrayEquals(new byte[]{7, 8, 9}, result.data);
        assertEquals(2, ((SvcMessage.ChannelStateEvent) seen.get(1)).state);
    }

    @Test
    public void aJoinResultSetsTheChannelAndMicEventsGoOutByTheirInfoType() {
        ProtoMgrImpl mgr = new ProtoMgrImpl();
        final List<Event2> seen = new ArrayList<Event2>();
        mgr.getSession().watch(new ISessWatcher() {
            @Override
            public void onEvent(Event2 event) {
                seen.add(event);
            }
        });

        ByteBuffer join = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        join.put((byte) 1).putLong(100L).putLong(200L).putShort((short) 3).put("ctx".getBytes()).putInt(0);
        mgr.onEvent(1, 10001, java.util.Arrays.copyOf(join.array(), join.position()));
        mgr.onEvent(1, 10002, le(5));

        assertEquals(100L, mgr.getSession().getSid());
        assertEquals(200L, mgr.getSession().getSubSid());
        assertEquals("ctx", ((SessProtocol.JoinChannelRes) seen.get(0)).getContext());
        assertTrue(seen.get(1) instanceof MicProtocol.MicEvent5);
    }

    @Test
    public void aWatcherThatRevokesItselfLeavesTheOthersTheirEvents() {
        final ProtoMgrImpl mgr = new ProtoMgrImpl();
        final List<Event2> seen = new ArrayList<Event2>();
        mgr.getSession().watch(new ISessWatcher() {
            @Override
            public void onEvent(Event2 event) {
                mgr.getSession().revoke(this);
            }
        });
        mgr.getSession().watch(new ISessWatcher() {
            @Override
            public void onEvent(Event2 event) {
                seen.add(event);
            }
        });

        mgr.onEvent(1, 10002, le(5));
        mgr.onEvent(1, 10002, le(5));

        assertEquals(2, seen.size());
    }

    public static class TokenHandler extends YYHandler {
        OutletEvents.TokenExpiredEvent expired;

        public TokenHandler() {
            super(Looper.getMainLooper());
        }

        @MessageHandler(message = 110023)
        public void onTokenExpired(OutletEvents.TokenExpiredEvent event) {
            expired = event;
        }
    }

    @Test
    public void loginEventsGoToTheHandlerMarkedForTheirId() {
        ProtoMgrImpl mgr = new ProtoMgrImpl();
        YYHandlerMgr handlers = new YYHandlerMgr();
        TokenHandler handler = new TokenHandler();
        handlers.add(handler);
        mgr.getLogin().watch(handlers);

        ByteBuffer b = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) 3).put("old".getBytes());
        mgr.onEvent(0, 110023, java.util.Arrays.copyOf(b.array(), b.position()));
        mgr.onEvent(0, 4242, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handler.expired != null);
        assertEquals("old", handler.expired.log);
    }
}
