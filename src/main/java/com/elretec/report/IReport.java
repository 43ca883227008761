package com.elretec.report;

import com.elretec.base.IBiz;
import com.elretec.base.IWatcher;
import com.elretec.base.Request;

public interface IReport extends IBiz {
    @Override
    public void watch(IWatcher watcher);
    @Override
    public void revoke(IWatcher watcher);
    @Override
    public int sendRequest(Request request);
}
