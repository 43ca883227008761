package com.cynelix.core.db.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ConvertersTest {

    private final Converters.MapIntString2StringConverter converter = new Converters.MapIntString2StringConverter();

    @Test
    public void extraFieldsOfAMessageReadBackUnderTheirIntegerKeys() {
        Map<Integer, String> ext = new HashMap<>();
        ext.put(73, "{\"msgType\":\"coupon\",\"id\":5}");
        ext.put(10002, "42");

        Map<Integer, String> read = converter.convertToEntityProperty(converter.convertToDatabaseValue(ext));

        assertEquals(ext, read);
        assertEquals("42", read.get(10002));
    }

    @Test
    public void anEmptyMapIsStoredAsTheEmptyStringAndReadsBackEmpty() {
        String stored = converter.convertToDatabaseValue(new HashMap<>());

        assertEquals("", stored);
        assertTrue(converter.convertToEntityProperty(stored).isEmpty());
    }
}
