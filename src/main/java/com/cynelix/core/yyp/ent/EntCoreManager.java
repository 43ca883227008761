/*
 * Keeps one IEntCore per ServiceApp, cached in a SparseArray by app id and built on demand through
 * DefaultEntCoreFactory. The constructor registers the protocols, then sets the environments of
 * the main and secondary mobile servers, which also creates their cores. switchEnvironment
 * releases and drops a server's old core before a new one is built.
 */
package com.cynelix.core.yyp.ent;

import android.util.SparseArray;

import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.yyp.MobileServers;
import com.cynelix.core.yyp.base.IEntCore;
import com.cynelix.core.yyp.base.IEntCoreFactory;
import com.cynelix.core.yyp.base.IEntCoreManager;
import com.cynelix.core.yyp.base.ServiceApp;
import com.yy.common.mLog.LogHelper;
import com.yy.onepiece.protocol.ProtocolRegistry;

public class EntCoreManager implements IEntCoreManager {
    protected SparseArray<IEntCore> mEntCoreMapper = new SparseArray();
    protected IEntCoreFactory mEntCoreFactory;

    private static EntCoreManager instance;

    private EntCoreManager() {
        LogHelper.logVerbose("EntCoreManager", "EntCoreManager constructor");
        mEntCoreFactory = new DefaultEntCoreFactory();
        ProtocolRegistry.registerProtocols();
        switchEnvironment(MobileServers.opMobileServer, EnvSettings.getEnvSvc().envId());
        // The secondary server follows the main setting: Product maps to its product environment
        // id, and every other setting maps to its test environment id.
        switchEnvironment(MobileServers.yyMobileServer, (EnvSettings.getEnvSvc() == MobileServers
                .SvcType
                .Product)
                ? MobileServers.SvcType.YY_Product.envId() : MobileServers.SvcType.YY_Test.envId());
        LogHelper.logVerbose("EntCoreManager", "EntCoreManager constructor end");
    }

    /**
     * The method is synchronized on the class, so concurrent first calls build exactly one
     * instance.
     */
    public synchronized static EntCoreManager getInstance() {
        if (instance == null) {
            synchronized (EntCoreManager.class) {
                if (instance == null) {
                    instance = new EntCoreManager();
                }
            }
        }
        return instance;
    }

    public synchronized static IEntCore getMainEntCore() {
        return getInstance().getEntCoreV2ByApp(MobileServers.opMobileServer);
    }

    public synchronized static IEntCore getSecondaryEntCore() {
        return getInstance().getEntCoreV2ByApp(MobileServers.yyMobileServer);
    }

    /**
     * 切换指定服务的环境，环境变化时释放旧的EntCore并重新创建。
     */
    public synchronized void switchEnvironment(ServiceApp serviceApp, int newEnv) {
        // When the environment is unchanged, only the final lookup runs, and it creates a core if
        // none is cached.
        if (serviceApp.getCurrentEnvironment() != newEnv) {
            // For any app id except -1, the core is fetched (built first if none is cached) and
            // released. Removing the entry afterwards makes the closing lookup build a fresh core
            // for newEnv.
            if (serviceApp.getAppId() != -1) {
                IEntCore entCore = getEntCoreV2ByApp(serviceApp);
                entCore.release();
            }
            mEntCoreMapper.remove(serviceApp.getAppId());
            serviceApp.setCurrentEnvironment(newEnv);
            serviceApp.getAppId();
        }
        getEntCoreV2ByApp(serviceApp);
    }

    @Override
    public synchronized IEntCore getEntCoreV2ByApp(ServiceApp serviceApp) {
        IEntCore instance;
        // A cached core is returned if present. Otherwise the factory builds one and caches it
        // under the app id. With no factory, nothing is cached and null is returned.
        IEntCore entCore = mEntCoreMapper.get(serviceApp.getAppId());
        if (entCore != null) {
            instance = entCore;
        } else {
            if (mEntCoreFactory != null) {
                instance = mEntCoreFactory.createInstance(serviceApp);
                serviceApp.getAppId();

                mEntCoreMapper.put(serviceApp.getAppId(), instance);
            } else {
                LogHelper.logInfo("EntCoreManager", "mEntCoreFactory is null");
                instance = entCore;
            }
        }
        return instance;
    }

    @Override
    public SparseArray<IEntCore> getEntCoreV2Mapper() {
        return mEntCoreMapper;
    }

}
