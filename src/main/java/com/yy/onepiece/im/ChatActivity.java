package com.yy.onepiece.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Hosts the chat with one user; the intent's extras are the chat fragment's arguments.
 */
public class ChatActivity extends BaseActivity {

    public static Intent createIntent(Context context, long toUid, long originalToUid,
                                      @Nullable ArrayList<Serializable> insertBottomMessages, @Nullable String from) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("INTENT_TO_UID", toUid);
        intent.putExtra("INTENT_ORIGINAL_TO_UID", originalToUid);
        intent.putExtra("INTENT_FROM", from);
        if (insertBottomMessages != null) {
            intent.putExtra("INTENT_INSERT_BOTTOM_MESSAGES", insertBottomMessages);
        }
        return intent;
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_one_fragment);
        Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, ChatFragment.newInstance(args))
                .commitAllowingStateLoss();
    }
}
