// Stand-in for the push SDK's connection events, sent to its handler by ordinal.
package com.igexin.b.a.b.a.a;

public enum q {
    INTERRUPT_SUCCESS
}
