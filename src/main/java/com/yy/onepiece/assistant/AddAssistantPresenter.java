/*
 * Turns assistant search and invite results, delivered as notifications, into view updates. A
 * successful search hands the user list to the view's list, and a failed one shows its message.
 * Invite outcomes only ever appear as short toasts.
 */
package com.yy.onepiece.assistant;

import android.widget.Toast;

import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.SearchUser;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;

import java.util.List;
import java.util.Map;

/**
 * 添加小二 Presenter
 */
public class AddAssistantPresenter extends BasePresenter<IAddAssistantActivity> {


    @Observe(cls = IAssistantNotify.class)
    public void showAssistants(int code, String msg, List<SearchUser> searchUsers, Map<String, String> exts) {
        // Only a zero code updates the list. A failure shows a message and the previous results stay
        // shown.
        if (code == 0) {
            getView().showData(searchUsers);
        } else {
            getView().showError(msg);
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onInviteResult(int code, String msg, Map<String, String> exts) {
        if(code == 0) {
            Toast.makeText(getView().getContext(), "邀请成功", Toast.LENGTH_SHORT).show();
        } else {
            // A null or empty message from a failed invite falls back to the generic invite-failed
            // text, so the toast is never blank.
            Toast.makeText(getView().getContext(), StringUtils.isEmpty(msg) ? "邀请失败" : msg, Toast.LENGTH_SHORT).show();
        }
    }

}
