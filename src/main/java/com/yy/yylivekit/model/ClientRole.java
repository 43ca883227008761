package com.yy.yylivekit.model;

/**
 * Whether this client watches a live or broadcasts one.
 */
public enum ClientRole {
    Audience,
    Anchor
}
