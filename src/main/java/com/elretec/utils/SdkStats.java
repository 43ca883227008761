package com.elretec.utils;

/** The SDK's statistics holder; ProtoMgrImpl keeps a field of it and sets nothing. */
public class SdkStats {
}
