// Stand-in for the push SDK's settings holder: the options the app hands to PushMgr.
package com.yy.config;

import com.yy.push.option.OptionConfig;
import com.yy.push.option.OptionConfigBuilder;

public class PushConfig2 {
    private static final PushConfig2 INSTANCE = new PushConfig2();
    private volatile OptionConfig optionConfig = new OptionConfigBuilder().build();

    public static PushConfig2 getInstance() {
        return INSTANCE;
    }

    public OptionConfig getOptionConfig() {
        return optionConfig;
    }

    public void setOptionConfig(OptionConfig optionConfig) {
        this.optionConfig = optionConfig;
    }
}
