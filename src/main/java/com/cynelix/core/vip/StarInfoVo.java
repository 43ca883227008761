/*
 * Holds one VIP member entry as decoded from a server reply; only the reading direction has a
 * body, so entries are filled by unmarshall rather than by the caller. The string fields start as
 * empty strings and extend as an empty map, so an entry that was never decoded prints and reads
 * without nulls.
 */
package com.cynelix.core.vip;

import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.common.yyp.Marshallable;

import java.util.HashMap;
import java.util.Map;

/**
 * 成为VIP的Vo类
 */
public class StarInfoVo implements Marshallable {

    public long uid;  //用户ID

    public String nickName = ""; //用户名称

    public long yyNum; //用户的YY号

    public String avatar=""; //用户的头像

    public long expiryStartTime;  //有效期的开始

    public long expiryEndTime; //有效期的结束

    public long buyerCount;

    public boolean isOnline; // 是否开播，1：开播，0 ：下线

    public int imStatus=-1; // 开播相关参数，-1：默认，没开播/ 0: 横播， 1: 竖直 -1：下线

    public Map<String, String> extend = new HashMap<String, String>();

    public StarInfoVo() {

    }

    @Override
    public void marshall(ProtocolPacker packer) {

    }

    @Override
    public void unmarshall(ProtocolUnpacker unpacker) {
        // Fields are read in a fixed wire order, uid first and the string map last; reordering or
        // inserting a read shifts every later field and corrupts the rest of the entry.
        uid = unpacker.readUint64().longValue();
        nickName = unpacker.readString();
        yyNum=unpacker.readUint64().longValue();
        avatar=unpacker.readString();
        expiryStartTime=unpacker.readUint64().longValue();
        expiryEndTime=unpacker.readUint64().longValue();
        buyerCount=unpacker.readUint64().longValue();
        isOnline=unpacker.readBoolean();
        // The unsigned 32-bit value is narrowed to int.
        imStatus=unpacker.readUint32().intValue();
        ProtocolMapReader.unmarshallStringMap(unpacker,extend);
    }

    @Override
    public String toString() {
        return "StarInfoVo{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", yyNum=" + yyNum +
                ", avator='" + avatar + '\'' +
                ", expiryStartTime=" + expiryStartTime +
                ", expiryEndTime=" + expiryEndTime +
                ", buyerCount=" + buyerCount +
                ", isOnline=" + isOnline +
                ", imStatus=" + imStatus +
                ", extend=" + extend +
                '}';
    }
}
