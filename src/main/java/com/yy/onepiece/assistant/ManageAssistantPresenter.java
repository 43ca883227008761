/*
 * Keeps the assistant-management list current. Attaching a view triggers a query. Later result,
 * delete, refresh and login notifications either render the returned list or query again. After
 * each successful load the cached list is checked, and if any assistant has status 1 another query
 * runs one minute later. Each of those loads checks again, so polling continues while a status-1
 * entry remains.
 */
package com.yy.onepiece.assistant;

import android.widget.Toast;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AssistantInfo;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 管理小二 Presenter
 */
public class ManageAssistantPresenter extends BasePresenter<IAssistantManageActivity> {

    /**
     * Holds the list from the last successful load; scheduleAutoRefresh reads it, so it must be
     * set before that call.
     */
    private List<AssistantInfo> assistants;

    @Override
    public void attachView(IAssistantManageActivity iView) {
        super.attachView(iView);
        refreshAssistants();
    }

    @Observe(cls = IAssistantNotify.class)
    public void onAssistantListLoaded(int code , String msg, List<AssistantInfo> assistantInfoList, int pageIndex, Map<String, String> exts){
        if (code == 0) {
            this.assistants = assistantInfoList;
            getView().loadData(assistantInfoList, pageIndex);
            scheduleAutoRefresh();
        } else {
            Toast.makeText(getView().getContext(), StringUtils.isEmpty(msg) ? "获取小二信息失败" : msg, Toast.LENGTH_SHORT).show();
            // On failure the cached list stays as it was and no timer is scheduled, so polling
            // stops until another load succeeds.
            getView().showError();
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onDeleteResult(int code, String msg, Map<String, String> exts) {
        if (code == 0) {
            // A successful delete reloads the whole list from the core rather than removing the
            // row locally.
            refreshAssistants();
            Toast.makeText(getView().getContext(), "删除成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getView().getContext(), StringUtils.isEmpty(msg) ? "删除失败" : msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onRefreshResult(int code, String msg, Map<String, String> exts) {
        if (code == 0) {
            refreshAssistants();
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onLoginStateChanged(long uid, boolean autoLogin) {
        refreshAssistants();
    }

    private void refreshAssistants() {
        AssistantCore.getInstance().queryAssistantList();
    }

    // 存在状态为1的小二时，一分钟后重新查询列表
    private void scheduleAutoRefresh() {
        boolean refresh = false;
        // Example: statuses [0, 1, 0] set refresh at the second entry and stop the loop, so one
        // query follows in 60 seconds. Statuses [0, 0] schedule nothing.
        for (AssistantInfo assistantInfo : assistants) {
            if (assistantInfo.status == 1) {
                refresh = true;
                break;
            }
        }

        if (refresh) {
            // Every successful load starts its own timer, so two loads within a minute give two
            // delayed queries. as(bindToLifecycle()) ties the timer to the presenter's lifecycle.
            Observable.timer(1, TimeUnit.MINUTES).as(bindToLifecycle()).subscribe(aLong -> {
                AssistantCore.getInstance().queryAssistantList();
            });
        }
    }

}
