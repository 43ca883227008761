/*
 * Shows a test screen that lists incoming channel messages and sends typed text. onInit sets the
 * layout, and onCreate binds its views and attaches a MessageAdapter over each list. Channel
 * callbacks marked with @Observe append to the message list and refresh its ListView, and the send
 * button passes the input text to AthenaEventHandler. Destroying the screen leaves the channel
 * through ChannelCore.
 */
package com.yy.onepiece.test;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelMessage;
import com.cynelix.core.channel.client.IChannelMessageClient;
import com.cynelix.core.im.athena.AthenaEventHandler;
import com.cynelix.core.media.view.YYVideoView;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.BaseActivity;

import java.util.LinkedList;

public class TestChannelActivity extends BaseActivity {

    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.bt_send_msg)
    Button btSendMsg;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.lv_online)
    ListView lvOnline;
    @BindView(R.id.video)
    YYVideoView video;
    @BindView(R.id.tvCount)
    TextView tvCount;

    /**
     * Backing lists shared by reference with their adapters, so changing a list and then calling
     * notifyDataSetChanged updates its ListView.
     */
    LinkedList<String> onlineMessages;
    LinkedList<String> messages;

    MessageAdapter onlineAdapter;
    MessageAdapter messageAdapter;


    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_channel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up the @BindView ids in the current content view, so the layout set in onInit
        // must already be in place when this line runs.
        ButterKnife.bind(this);

        onlineMessages = new LinkedList<>();
        messages = new LinkedList<>();

        onlineAdapter = new MessageAdapter(onlineMessages);
        messageAdapter = new MessageAdapter(messages);

        lvOnline.setAdapter(onlineAdapter);
        lvMessage.setAdapter(messageAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelCore.getInstance().leaveChannel();
    }

    @Observe(cls = IChannelMessageClient.class)
    public void onChannelMessage(ChannelMessage message) {
        // Caps the history: once the list holds 101 items the oldest is removed before the add, so
        // the size goes 101 → 100 → 101 and never exceeds 101.
        if (messages.size() > 100) {
            messages.removeFirst();
        }
        messages.add(message.content);
        messageAdapter.notifyDataSetChanged();
        // Scrolls to the index of the item just added.
        lvMessage.smoothScrollToPosition(messages.size() - 1);
    }

    @Observe(cls = IChannelMessageClient.class)
    public void onToastMessage(int result, String message) {
        // result is not used; empty or null text shows no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(this, message);
        }
    }

    /**
     * Inner (non-static) class so getView can use the activity's base context.
     */
    public class MessageAdapter extends BaseAdapter {

        private LinkedList<String> items;

        public MessageAdapter(LinkedList<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so after removeFirst the same text gets a new id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored; each call builds a new TextView with white text and 20 px
            // padding on every side.
            TextView textView = new TextView(getBaseContext());
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setPadding(20, 20, 20, 20);
            textView.setText(items.get(position));
            textView.setTextColor(Color.WHITE);
            return textView;
        }
    }

    @OnClick(R.id.bt_send_msg)
    public void onViewClicked() {
        // Sends the current input as it is, including an empty string; the field is not cleared
        // afterwards.
        AthenaEventHandler.INSTANCE.sendMessage(etMsg.getText().toString());
    }
}
