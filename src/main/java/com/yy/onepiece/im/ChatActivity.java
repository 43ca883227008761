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
 * The chat screen: hosts ChatFragment with the intent's extras (the other side, the assistant who serves
 * for it, messages to put at the bottom, where the chat was opened from).
 */
public class ChatActivity extends BaseActivity {

    public static Intent createIntent(Context context, long toUid, long assistantUid,
                                      @Nullable ArrayList<Serializable> insertBottomMessages, @Nullable String from) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("INTENT_TO_UID", toUid);
        intent.putExtra("INTENT_ORIGINAL_TO_UID", assistantUid);
        intent.putExtra("INTENT_INSERT_BOTTOM_MESSAGES", insertBottomMessages);
        intent.putExtra("INTENT_FROM", from);
        return intent;
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_one_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, ChatFragment.newInstance(getIntent().getExtras())).commitNow();
        }
    }
}
