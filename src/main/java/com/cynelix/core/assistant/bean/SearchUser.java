/*
 * A user found by a search, read from a packed protocol message as uid, nickname, avatar and then
 * a string map of extra fields. marshall writes nothing, so this type is only decoded.
 */
package com.cynelix.core.assistant.bean;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.HashMap;
import java.util.Map;

public class SearchUser implements Marshallable {
    public long uid;
    public String nickname;
    public String avatar;
    public Map<String, String> extend = new HashMap<>();

    public SearchUser() {
    }

    @Override
    public void marshall(final ProtocolPacker packer) {
    }

    /**
     * The pop order must match the packed layout: a long, two strings, then the map.
     */
    @Override
    public void unmarshall(final ProtocolUnpacker unPacker) {
        uid = unPacker.popLong();
        nickname = unPacker.popString();
        avatar = unPacker.popString();
        ProtocolMapReader.readStringMap(unPacker, extend);
    }

    @Override
    public String toString() {
        return "SearchUser{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", extend=" + extend +
                '}';
    }
}
