package com.yy.yylivekit.utils;

import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Uint16;
import com.yy.common.yyp.Uint32;

/**
 * The mobile service packet: major and minor type (Uint16 each), a Uint32 count of extend entries
 * (Uint16 key, String value: 1 the sub channel, 5 the app data), then the body as bytes. A packet
 * of service 10557 is instead a Uint32 length, the Uint32 uri and a Uint16 code before its body.
 */
public class Mob {
    private static final int KEY_SUBCID = 1;
    private static final int KEY_APPDATA = 5;

    public interface ResponseHandler {
        void onDecodeSuccess(int major, int minor, String data0, byte[] data1);

        void onDecodeFailed();
    }

    public interface ResponseUriHandler {
        void onDecodeSuccess(int uri, byte[] payload);

        void onDecodeFailed();
    }

    public static byte[] encodeRequest(int major, int minor, long sub, String data0, byte[] body) {
        ProtocolPacker p = new ProtocolPacker();
        p.push(new Uint16(major)).push(new Uint16(minor));
        p.push(new Uint32(data0 == null ? 1 : 2));
        p.push(new Uint16(KEY_SUBCID)).push(String.valueOf(sub));
        if (data0 != null) {
            p.push(new Uint16(KEY_APPDATA)).push(data0);
        }
        p.push(body);
        return p.toBytes();
    }

    /** data0 is the app data of a reply, null for a broadcast. */
    public static void decodeResponse(byte[] data, ResponseHandler handler) {
        int major;
        int minor;
        String data0 = null;
        byte[] body;
        try {
            ProtocolUnpacker up = new ProtocolUnpacker(data);
            major = up.popUint16().intValue();
            minor = up.popUint16().intValue();
            long count = up.popUint32().longValue();
            for (long i = 0; i < count; i++) {
                int key = up.popUint16().intValue();
                String value = up.popString();
                if (key == KEY_APPDATA) data0 = value;
            }
            body = up.popBytes();
        } catch (RuntimeException e) {
            handler.onDecodeFailed();
            return;
        }
        handler.onDecodeSuccess(major, minor, data0, body);
    }

    public static void decodeResponseUri(byte[] data, ResponseUriHandler handler) {
        int uri;
        byte[] body;
        try {
            ProtocolUnpacker up = new ProtocolUnpacker(data);
            up.popUint32();
            uri = up.popUint32().intValue();
            up.popUint16();
            body = up.toArray();
        } catch (RuntimeException e) {
            handler.onDecodeFailed();
            return;
        }
        handler.onDecodeSuccess(uri, body);
    }
}
