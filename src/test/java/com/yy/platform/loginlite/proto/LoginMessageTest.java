package com.yy.platform.loginlite.proto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The sign-in messages read back what they wrote, field by field and kind by kind. */
public class LoginMessageTest {

    @Test
    public void anAnswerReadsBackEveryKindOfField() throws Exception {
        SmsLoginRsp sent = SmsLoginRsp.newBuilder()
                .setContext("ctx")
                .setErrcode(Errcode.VCODE_ERR)
                .setDescription("wrong code")
                .setUserData(ProtoUserData.newBuilder().setUid(1L << 40).setCredit("c").setMobileMask("138****0000"))
                .setServerTime(1600000000)
                .setIsnewuser(1)
                .build();
        SmsLoginRsp read = SmsLoginRsp.parseFrom(sent.toByteArray());
        assertEquals("ctx", read.getContext());
        assertEquals(Errcode.VCODE_ERR, read.getErrcode());
        assertEquals("wrong code", read.getDescription());
        assertEquals(1L << 40, read.getUserData().getUid());
        assertEquals("138****0000", read.getUserData().getMobileMask());
        assertEquals(1600000000, read.getServerTime());
        assertEquals(1, read.getIsnewuser());
    }

    @Test
    public void aRequestKeepsItsLongAndItsHeader() throws Exception {
        AnonymousUid.GetAnonymousUidReq sent = AnonymousUid.GetAnonymousUidReq.newBuilder()
                .setTerminalType(1L << 33)
                .setPrheader(AnonymousUid.ProtoHeader.newBuilder().setAppId("app"))
                .build();
        AnonymousUid.GetAnonymousUidReq read = AnonymousUid.GetAnonymousUidReq.parseFrom(sent.toByteArray());
        assertEquals(1L << 33, read.getTerminalType());
        assertEquals("app", read.getPrheader().getAppId());
    }
}
