// Stand-in for the push SDK's option builder.
package com.yy.push.option;

public class OptionConfigBuilder {
    private int testModle;

    public OptionConfigBuilder withOptTestModle(int testModle) {
        this.testModle = testModle;
        return this;
    }

    public OptionConfig build() {
        return new OptionConfig(testModle, 0);
    }
}
