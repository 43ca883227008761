// Stand-in for the push SDK's socket-task listener: told of received data, an interrupted source and errors.
package com.igexin.b.a.b.a.a.a;

public interface c {
    void a(com.igexin.b.a.b.a.a.m data);

    void a(com.igexin.b.a.b.e source);

    void a(Exception e);
}
