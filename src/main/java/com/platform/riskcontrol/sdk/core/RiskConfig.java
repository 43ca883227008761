/*
 * Holds the settings passed to IRisk.init: application context, app id, log delegate, extra info,
 * debug flag, token provider and reporter. Instances come only from Builder.build. It copies each
 * builder field into a new RiskConfig, which has getters but no setters, so later builder calls do
 * not change a config already built.
 */
package com.platform.riskcontrol.sdk.core;

import android.content.Context;

import com.platform.riskcontrol.sdk.core.common.IRLogDelegate;
import com.platform.riskcontrol.sdk.core.common.IToken;
import com.platform.riskcontrol.sdk.core.report.IRiskBaseReporter;

/**
 * 风控配置项
 */

public class RiskConfig {
    private Context context;
    private String appId;
    private IRLogDelegate logDelegate;
    private String extraInfo;
    private boolean debug;
    private IToken tokenProvider;
    private IRiskBaseReporter reporter;

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public IRLogDelegate getLogDelegate() {
        return logDelegate;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean isDebug() {
        return debug;
    }

    public IToken getTokenProvider() {
        return tokenProvider;
    }

    public IRiskBaseReporter getReporter() {
        return reporter;
    }

    /**
     * Fluent builder in which each setter stores one value and returns this so calls can be
     * chained; any value never set stays null, or false for debug.
     */
    public static final class Builder {
        /**
         * 设置application context
         */
        private Context context;
        private String appId;
        private IRLogDelegate logDelegate;
        private String extraInfo;
        private boolean debug;
        private IToken tokenProvider;
        private IRiskBaseReporter reporter;

        /**
         * Private so that create() is the only way to obtain a builder.
         */
        private Builder() {
        }


        public static Builder create() {
            return new Builder();
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setLogDelegate(IRLogDelegate logDelegate) {
            this.logDelegate = logDelegate;
            return this;
        }

        public Builder setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setTokenProvider(IToken tokenProvider) {
            this.tokenProvider = tokenProvider;
            return this;
        }

        public Builder setReporter(IRiskBaseReporter reporter) {
            this.reporter = reporter;
            return this;
        }

        /**
         * Each call returns a new RiskConfig, so one builder can produce several configs. RiskImpl
         * uses getExtraInfo as the reported client version and passes isDebug when sending acks.
         */
        public RiskConfig build() {
            RiskConfig config = new RiskConfig();
            config.context = this.context;
            config.appId = this.appId;
            config.logDelegate = this.logDelegate;
            config.extraInfo = this.extraInfo;
            config.debug = this.debug;
            config.tokenProvider = this.tokenProvider;
            config.reporter=reporter;
            return config;
        }
    }
}
