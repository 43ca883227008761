/*
 * Hosts one MessageListFragment titled "消息", with a back button, IM contacts only, and chats
 * opened in an activity.
 */
package com.yy.onepiece.im;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;

public class MessageListActivity extends BaseActivity {
    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_one_fragment);

        // commitAllowingStateLoss commits even after state is saved, accepting that the swap may
        // be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment,
                        MessageListFragment.newInstance("消息", true, true, true))
                .commitAllowingStateLoss();
    }
}
