/*
 * Reads a channel assistant entry: uid, nickname and avatar are popped in that order, then a
 * string map is read into extend. marshall writes nothing, so this type is only read from the
 * wire.
 */
package com.cynelix.core.assistant.bean;

import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.HashMap;
import java.util.Map;

public class ChannelAssistantInfo implements Marshallable {

    public long uid;
    //昵称
    public String nickName;
    //头像
    public String avatar;
    //其他数据
    public Map<String, String> extend = new HashMap<>();

    @Override
    public void unmarshall(ProtocolUnpacker unPacker) {
        uid = unPacker.popLong();
        nickName = unPacker.popString();
        avatar = unPacker.popString();
        // Read last; the map must follow the three fixed fields in the packed data.
        ProtocolMapReader.readStringMap(unPacker, extend);
    }

    @Override
    public String toString() {
        return "ChannelAssistantInfo{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", exend=" + extend +
                '}';
    }

    @Override
    public void marshall(ProtocolPacker packer) {

    }
}
