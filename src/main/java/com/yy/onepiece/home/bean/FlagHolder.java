/*
 * Boxes one mutable boolean so every holder of the instance shares one flag.
 */
package com.yy.onepiece.home.bean;

public class FlagHolder {
    public boolean flag;
    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
