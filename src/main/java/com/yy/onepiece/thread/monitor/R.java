package com.yy.onepiece.thread.monitor;

public final class R {
    private R(){

    }
}
