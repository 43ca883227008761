package com.yy.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NicknameMaskerTest {

    @Test
    public void keepsOnlyTheLastCharacter() {
        assertEquals("***c", NicknameMasker.INSTANCE.maskNickname("abc"));
        assertEquals("***a", NicknameMasker.INSTANCE.maskNickname("a"));
        assertEquals("***", NicknameMasker.INSTANCE.maskNickname(""));
    }
}
