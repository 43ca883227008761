/*
 * Builds two service-app descriptors once, when the class loads: one for the op mobile server and
 * one for the YY mobile server. Each descriptor gets a map from environment id to service type
 * number. The environment id of each entry is its SvcType ordinal, so reordering the enum
 * constants changes the map keys. getAppIds reads the app id from both descriptors, and SvcUtils
 * uses the result for its subscription calls.
 */
package com.cynelix.core.yyp;

import com.cynelix.core.yyp.base.ServiceApp;
import com.cynelix.core.yyp.ent.DefaultServiceApp;

import java.util.HashMap;
import java.util.Map;

/**
 * mobile server配置
 */
public final class MobileServers {

    public final static ServiceApp opMobileServer;
    public final static ServiceApp yyMobileServer;

    // 环境可配置
    static {
        // Keys are ordinals, so Product, Test and Dev become keys 0, 1 and 2, mapped to types
        // 15037, 60180 and 60154.
        Map<Integer, Integer> productEnvConf = new HashMap<>();
        productEnvConf.put(SvcType.Product.envId(), SvcType.Product.type());
        productEnvConf.put(SvcType.Test.envId(), SvcType.Test.type());
        productEnvConf.put(SvcType.Dev.envId(), SvcType.Dev.type());
        opMobileServer = new DefaultServiceApp(productEnvConf, "OP_MOBILE_SRV");

        Map<Integer, Integer> yyEnvConf = new HashMap<>();
        // YY_Product and YY_Test have ordinals 3 and 4, so the YY map uses keys 3 and 4 rather
        // than starting again at 0.
        yyEnvConf.put(SvcType.YY_Product.envId(), SvcType.YY_Product.type());
        yyEnvConf.put(SvcType.YY_Test.envId(), SvcType.YY_Test.type());
        yyMobileServer = new DefaultServiceApp(yyEnvConf, "YY_MOBILE_SRV");
    }

    /**
     * Returns a new two-element array on each call, with the op app id first and the YY app id
     * second.
     */
    public static int[] getAppIds() {
        return new int[] { opMobileServer.getAppId(), yyMobileServer.getAppId() };
    }

    public enum SvcType {

        Product(15037),
        Test(60180),
        Dev(60154),

        YY_Product(15013),
        YY_Test(60035);

        private int type;
        SvcType(int type) {
            this.type = type;
        }

        /**
         * Scans every constant in declaration order. An unknown type, for example 0, falls back to
         * Product instead of returning null.
         */
        public static SvcType get(int type) {
            for (SvcType st : values()) {
                if (st.type == type) {
                    return st;
                }
            }
            return Product;
        }

        public int type() {
            return type;
        }

        public int envId() {
            return ordinal();
        }

        @Override
        public String toString() {
            return name() + '(' + type + ')';
        }
    }

}
