// Stand-in for the push SDK base library's screen settings: whether an arriving notification lights the screen (b) and unlocks it (c); neither by default.
package com.yy.base;

public class c {
    public boolean b;
    public boolean c;
}
