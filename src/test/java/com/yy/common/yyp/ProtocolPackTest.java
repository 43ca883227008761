package com.yy.common.yyp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ProtocolPackTest {

    /** A list element, read back through its class as ProtocolMapReader.readList does. */
    public static class Item implements Marshallable {
        Uint64 id = new Uint64(0);
        String name = "";

        @Override
        public void marshall(ProtocolPacker pack) {
            pack.pushUint64(id).pushString(name);
        }

        @Override
        public void unmarshall(ProtocolUnpacker unpack) {
            id = unpack.popUint64();
            name = unpack.popString();
        }
    }

    @Test
    public void messageRoundTripsThroughTheStream() {
        Map<String, String> extend = new LinkedHashMap<>();
        extend.put("k", "值");
        Item item = new Item();
        item.id = new Uint64(-1L);
        item.name = "a";
        List<Item> items = new ArrayList<>();
        items.add(item);

        ProtocolPacker packer = new ProtocolPacker();
        packer.pushUint32(new Uint32(7)).pushString("msg").pushBool(true).pushInt64(-5L);
        ProtocolMapWriter.writeList(packer, items);
        ProtocolMapWriter.writeStringMap(packer, extend);
        ProtocolStream stream = new ProtocolStream();
        stream.setBytes(packer.toBytes());

        ProtocolUnpacker unpacker = new ProtocolUnpacker(stream.getBytes());
        assertEquals(7, unpacker.popUint32().intValue());
        assertEquals("msg", unpacker.popString());
        assertEquals(true, unpacker.popBoolean());
        assertEquals(-5L, unpacker.popInt64().longValue());
        List<Item> readItems = new ArrayList<>();
        ProtocolMapReader.readList(unpacker, readItems, Item.class);
        assertEquals(1, readItems.size());
        assertEquals("18446744073709551615", readItems.get(0).id.toString());
        assertEquals("a", readItems.get(0).name);
        Map<String, String> readExtend = new LinkedHashMap<>();
        ProtocolMapReader.readStringMap(unpacker, readExtend);
        assertEquals(extend, readExtend);
    }

    @Test
    public void numbersAreLittleEndianAndStringsCarryAUint16Length() {
        byte[] bytes = new ProtocolPacker().pushUint32(new Uint32(0x01020304)).pushUint16(new Uint16(0xABCD)).pushString("hi").toBytes();
        assertArrayEquals(new byte[]{4, 3, 2, 1, (byte) 0xCD, (byte) 0xAB, 2, 0, 'h', 'i'}, bytes);
    }

    @Test
    public void bufferIsReadyToReadAndGetBufferNeedsAFlip() {
        ProtocolPacker packer = new ProtocolPacker().pushInt(7).pushString("a");
        java.nio.ByteBuffer ready = packer.toByteBuffer();
        assertEquals(0, ready.position());
        assertEquals(7, ready.remaining());
        java.nio.ByteBuffer written = packer.getBuffer();
        assertEquals(0, written.remaining());
        ((java.nio.Buffer) written).flip();
        assertEquals(ready, written);
    }

    @Test
    public void unsignedValuesKeepTheirRange() {
        ProtocolUnpacker unpacker = new ProtocolUnpacker(new ProtocolPacker()
                .pushUint32(new Uint32(-1)).pushUint16(new Uint16(-1)).pushUint8(new Uint8(300)).toBytes());
        assertEquals(4294967295L, unpacker.popUint32().longValue());
        assertEquals(65535, unpacker.popUint16().intValue());
        assertEquals(44, unpacker.popUint8().intValue());
    }

    @Test
    public void readingPastTheEndFails() {
        byte[] bytes = new ProtocolPacker().pushString("abc").toBytes();
        byte[] truncated = new byte[bytes.length - 1];
        System.arraycopy(bytes, 0, truncated, 0, truncated.length);
        try {
            new ProtocolUnpacker(truncated).popString();
            fail();
        } catch (ProtocolUnpacker.UnpackException expected) {
            // the string's length promises more bytes than there are
        }
        try {
            new ProtocolUnpacker(new byte[3]).popUint32();
            fail();
        } catch (ProtocolUnpacker.UnpackException expected) {
            // a Uint32 needs four bytes
        }
    }
}
