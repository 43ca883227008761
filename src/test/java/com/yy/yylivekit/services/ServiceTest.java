package com.yy.yylivekit.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bratevik.outlet.ProtoManager;
import com.bratevik.outlet.SvcEvent;
import com.bratevik.outlet.SvcRequest;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint16;
import com.yy.common.yyp.Uint32;
import com.yy.yylivekit.model.Channel;
import com.yy.yylivekit.services.retrystrategies.RetryFixedCounts;
import com.yy.yylivekit.utils.Mob;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceTest {

    static class Echo implements Service.Operation {
        String reply;

        public int serviceType() {
            return 15013;
        }

        public int serviceNumber() {
            return 9700;
        }

        public int jobNumber() {
            return 5;
        }

        public PackType type() {
            return PackType.Normal;
        }

        public Channel channel() {
            return null;
        }

        public void packRequest(ProtocolPacker pack) {
            pack.push(new Uint32(7)).push("hello");
        }

        public void processResponse(int minor, ProtocolUnpacker unpack) {
            reply = minor + ":" + unpack.popString();
        }
    }

    /** A request answered by uri, as the record requests are. */
    static class ByUri extends Echo implements Service.UriOperation {
        public int serviceType() {
            return 10557;
        }

        public int uriOpId() {
            return 42 << 8 | 7;
        }

        public void processResponse(int minor, ProtocolUnpacker unpack) {
            reply = unpack.popString();
        }
    }

    @Test
    public void aRequestGoesToTheServiceModuleAndItsReplyBackToTheOperation() throws Exception {
        ProtoManager.Module svc = ProtoManager.instance().getSvc();
        Service service = Service.instance();
        svc.onEvent(new SvcEvent.ChannelStateEvent(2));

        Echo op = new Echo();
        final AtomicReference<String> done = new AtomicReference<>();
        service.launch(op, new Service.LaunchCompletion() {
            @Override
            public void onLaunchSuccess() {
                done.set("ok");
            }
        });
        for (int i = 0; i < 100 && svc.sentRequests().isEmpty(); i++) Thread.sleep(20);
        SvcRequest.SvcDataReq req = (SvcRequest.SvcDataReq) svc.sentRequests().get(0);
        assertEquals(15013, req.serviceType);

        final String[] appData = new String[1];
        Mob.decodeResponse(req.data, new Mob.ResponseHandler() {
            @Override
            public void onDecodeSuccess(int major, int minor, String data0, byte[] body) {
                ProtocolUnpacker up = new ProtocolUnpacker(body);
                assertEquals(9700, major);
                assertEquals(5, minor);
                assertEquals(7, up.popUint32().intValue());
                assertEquals("hello", up.popString());
                appData[0] = data0;
            }

            @Override
            public void onDecodeFailed() {
            }
        });
        assertTrue(appData[0].startsWith("YLK"));

        byte[] body = new ProtocolPacker().push("world").toBytes();
        svc.onEvent(new SvcEvent.SvcDataEvent(15013, Mob.encodeRequest(9700, 6, 0, appData[0], body)));
        assertEquals("6:world", op.reply);
        assertEquals("ok", done.get());
    }

    @Test
    public void aTimedOutUriRequestIsSentAgainAndTakesTheAnswer() throws Exception {
        ProtoManager.Module svc = ProtoManager.instance().getSvc();
        svc.onEvent(new SvcEvent.ChannelStateEvent(2));
        int sent = svc.sentRequests().size();

        ByUri op = new ByUri();
        Service.instance().launch(op, null, new RetryFixedCounts(3, 1000));
        // the first request goes unanswered for a second, so it is sent again
        for (int i = 0; i < 200 && svc.sentRequests().size() < sent + 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(sent + 2, svc.sentRequests().size());

        byte[] answer = new ProtocolPacker().push(new Uint32(0)).push(new Uint32(op.uriOpId()))
                .push(new Uint16(200)).push("recorded").toBytes();
        svc.onEvent(new SvcEvent.SvcDataEvent(10557, answer));
        assertEquals("recorded", op.reply);
    }
}
