package com.elretec.outlet;

import com.elretec.base.IWatcher;

public interface IQosReport {
    void watch(IWatcher watcher);

    void revoke(IWatcher watcher);
}
