/*
 * Reads one assistant entry from a packed protocol message and works out from it whether that
 * assistant holds the default permission. unmarshall pops uid, nickname, avatar, status and
 * lefttime, fills extend with a string map and then calls parsePermission, which scans the JSON
 * array stored under "permissionCode". marshall writes nothing, so this type is only read.
 */
package com.cynelix.core.assistant.bean;

import com.cynelix.core.assistant.AssistantMessages.PermissionDefaults;
import com.yy.common.mLog.LogHelper;
import com.yy.common.yyp.Marshallable;
import com.yy.common.yyp.ProtocolMapReader;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class AssistantInfo implements Marshallable {

    public long uid;
    //昵称
    public String nickname;
    //头像
    public String avatar;
    //状态
    public int status = 2;
    //过期时间
    public long lefttime;
    public Map<String, String> extend = new HashMap<>();

    /**
     * unmarshall only ever sets this to true, never back to false, so a reused instance keeps an
     * earlier true.
     */
    public boolean hasPermission = false;

    @Override
    public void unmarshall(ProtocolUnpacker unPacker) {
        uid = unPacker.popLong();
        nickname = unPacker.popString();
        avatar = unPacker.popString();
        status = unPacker.popInt();
        lefttime = unPacker.popLong();
        ProtocolMapReader.readStringMap(unPacker, extend);
        // Must run after the map is read, because parsePermission reads extend.
        parsePermission();
    }

    private void parsePermission() {
        // Expects a JSON array of numbers; if the key is absent, hasPermission is left unchanged.
        String extendJson = extend.get("permissionCode");
        if (extendJson != null) {
            try {
                JSONArray jsonArray = new JSONArray(extendJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optInt gives 0 for an element that is not a number. The loop stops at the
                    // first element equal to the default code; for example, if the second of three
                    // elements matches, the third is never read.
                    if (PermissionDefaults.defaultPermissionCode.intValue() == jsonArray.optInt(i)) {
                        hasPermission = true;
                        break;
                    }
                }
            } catch (Throwable throwable) {
                // Malformed JSON is logged and ignored, so unmarshall still completes and
                // hasPermission keeps its previous value.
                LogHelper.logError(this, "parseExtend error!", throwable, new Object[0]);
            }
        }
    }

    @Override
    public String toString() {
        return "Assistant{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", status=" + status +
                ", lefttime=" + lefttime +
                ", extend=" + extend +
                '}';
    }

    @Override
    public void marshall(ProtocolPacker packer) {

    }
}
