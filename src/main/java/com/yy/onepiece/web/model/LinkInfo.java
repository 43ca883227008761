/*
 * Plain holder of a link's name, value and type strings, with no behavior.
 */
package com.yy.onepiece.web.model;

public class LinkInfo {

    public String name;
    public String value;
    public String type;

}
