/*
 * Keeps, for each service app, a two-level table that maps a protocol's max and min ids to the
 * IEntProtocol class registered for that pair. Mappers are created lazily and cached in a static
 * map, one per app. forAppName picks the YY mapper only on an exact app-name match and the op
 * mapper in every other case. Classes are added with register and found with lookup.
 */
package com.cynelix.core.yyp;

import android.util.SparseArray;

import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.base.ServiceApp;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * ServiceApp的协议映射器
 */
public class ProtocolMapper {

    /**
     * Keyed by ServiceApp, so it relies on that type's equals and hashCode. Both methods that
     * touch it are static synchronized.
     */
    private static Map<ServiceApp, ProtocolMapper> instances = new HashMap<>();

    /**
     * Any other name, including an unknown name or null, resolves to the op mapper, because
     * equals(null) is false.
     */
    public static synchronized ProtocolMapper forAppName(String className) {
        if (MobileServers.yyMobileServer.getAppName().equals(className))
            return forApp(MobileServers.yyMobileServer);
        else
            return forApp(MobileServers.opMobileServer);
    }

    public static synchronized ProtocolMapper forApp(ServiceApp app) {
        ProtocolMapper mapper = instances.get(app);
        if (mapper == null) {
            mapper = new ProtocolMapper();
            instances.put(app, mapper);
        }
        return mapper;
    }



    // <key:max, val:<key:min, val:ProtocolClz>>
    private SparseArray<SparseArray<Class<? extends IEntProtocol>>> protocolMap = new SparseArray<>();

    private ProtocolMapper() {}

    /**
     * A second registration of the same max/min pair never replaces the first. If the class is the
     * same, it only logs a warning. If the class differs, it throws IllegalStateException in
     * debuggable builds and otherwise only logs the warning.
     */
    public void register(Class<? extends IEntProtocol> protocolClz, int max, int min) {
        SparseArray<Class<? extends IEntProtocol>> table = getOrCreateTable(max);
        Class<? extends IEntProtocol> clz = table.get(min);
        if (clz == null) {
            table.put(min, protocolClz);
        } else {
            // 防止映射协议冲突
            if (clz != protocolClz && BasicConfig.getInstance().isDebuggable()) {
                throw new IllegalStateException("confict EntProtocol" + clz + " " + protocolClz);
            }
            LogHelper.logWarn("ProtosMapper", "%s add fail, %s[max:%d min:%d] has added to the mapper",
                    protocolClz, clz, max, min);

        }
    }

    /**
     * For an unseen max, this creates and stores an empty inner table as a side effect and then
     * returns null for the min.
     */
    public Class<? extends IEntProtocol> lookup(int max, int min) {
        SparseArray<Class<? extends IEntProtocol>> table = getOrCreateTable(max);
        return table.get(min);
    }

    private SparseArray<Class<? extends IEntProtocol>> getOrCreateTable(int max) {
        SparseArray<Class<? extends IEntProtocol>> table = protocolMap.get(max);
        if (table == null) {
            table = new SparseArray<>();
            protocolMap.put(max, table);
        }
        return table;
    }

}
