/*
 * Holds login feature flags that are built through AuthConfigBuilder and can still be changed
 * afterwards through setters; defaults are risk enabled, verify view disabled, SDK accomplish
 * enabled and overseas off.
 */
package com.yy.platform.loginlite;

public class AuthConfig {
    private boolean isEnableRisk;
    private boolean isVerifyViewEnable;
    private boolean isSdkAccomplish;
    @Deprecated
    private boolean isOverseas;

    public static class AuthConfigBuilder {
        private boolean isEnableRisk = true;
        private boolean isVerifyViewEnable = false;
        private boolean isBindMobile = false;
        private boolean isSdkAccomplish = true;
        private boolean isOverseas = false;

        public AuthConfigBuilder setEnableRisk(boolean isEnableRisk) {
            this.isEnableRisk = isEnableRisk;
            return this;
        }

        public AuthConfigBuilder setVerifyViewEnable(boolean isVerifyViewEnable) {
            this.isVerifyViewEnable = isVerifyViewEnable;
            return this;
        }

        /**
         * Each call makes a new AuthConfig from the builder's current flags, so one builder can be
         * reused, and later builder calls do not touch configs already built.
         */
        public AuthConfig build() {
            return new AuthConfig(this);
        }

        @Deprecated
        public AuthConfigBuilder setOverseas(boolean isOverseas) {
            this.isOverseas = isOverseas;
            return this;
        }

        public AuthConfigBuilder setSdkAccomplish(boolean isSdkAccomplish) {
            this.isSdkAccomplish = isSdkAccomplish;
            return this;
        }
    }

    /**
     * Fields take the defaults first, so a null builder yields the same values a fresh builder
     * would; otherwise each flag is copied from the builder.
     */
    public AuthConfig(AuthConfigBuilder builder) {
        this.isEnableRisk = true;
        this.isVerifyViewEnable = false;
        this.isSdkAccomplish = true;
        this.isOverseas = false;
        if (builder != null) {
            this.isEnableRisk = builder.isEnableRisk;
            this.isVerifyViewEnable = builder.isVerifyViewEnable;
            this.isSdkAccomplish = builder.isSdkAccomplish;
            this.isOverseas = builder.isOverseas;
        }
    }

    public boolean isEnableRisk() {
        return this.isEnableRisk;
    }

    public boolean isVerifyViewEnable() {
        return this.isVerifyViewEnable;
    }

    /**
     * Setters change this instance in place, so every holder of the same AuthConfig sees the new
     * value.
     */
    public void setEnableRisk(boolean enableRisk) {
        this.isEnableRisk = enableRisk;
    }

    public void setVerifyViewEnable(boolean verifyViewEnable) {
        this.isVerifyViewEnable = verifyViewEnable;
    }

    @Deprecated
    public boolean isOverseas() {
        return this.isOverseas;
    }

    @Deprecated
    public void setOverseas(boolean versImpl) {
        this.isOverseas = versImpl;
    }

    public boolean isSdkAccomplish() {
        return isSdkAccomplish;
    }

    public void setSdkAccomplish(boolean sdkAccomplish) {
        isSdkAccomplish = sdkAccomplish;
    }
}
