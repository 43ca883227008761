/*
 * Pairs one cid with its display name.
 */
package com.cynelix.core.mobilelive;

public class CidEntry {

    public long cid;
    public String name;

}
