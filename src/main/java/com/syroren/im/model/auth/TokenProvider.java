package com.syroren.im.model.auth;

public interface TokenProvider {
    byte[] getToken(long uid);
}
