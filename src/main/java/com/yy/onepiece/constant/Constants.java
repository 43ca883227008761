/*
 * holds an empty Setting interface under Constants; it declares no members
 */
package com.yy.onepiece.constant;

public class Constants {

    public interface Setting {
    }

}
