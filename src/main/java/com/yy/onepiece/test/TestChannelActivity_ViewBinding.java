/*
 * Looks up TestChannelActivity's views in a source View, assigns them to the activity's fields and
 * wires the send button to onViewClicked; unbind reverses every assignment. The constructor needs
 * a view tree that already contains each id, because Utils.findRequired* throws when one is
 * absent, and the quoted field name appears in that error. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.yy.onepiece.test;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelix.core.media.view.YYVideoView;
import com.yy.onepiece.R;

public class TestChannelActivity_ViewBinding implements Unbinder {
    private TestChannelActivity target;

    /**
     * Kept separately so unbind can still detach the click listener after target.btSendMsg has
     * been set to null.
     */
    private View viewSendMsg;

    @UiThread
    public TestChannelActivity_ViewBinding(final TestChannelActivity target, View source) {
        this.target = target;

        target.lvOnline = Utils.findRequiredViewAsType(source, R.id.lv_online, "field 'lvOnline'", ListView.class);
        target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", ListView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
        // One lookup serves both the field and the click handler, so the description names both in
        // case the id is missing.
        View view = Utils.findRequiredView(source, R.id.bt_send_msg, "field 'btSendMsg' and method 'onViewClicked'");
        target.btSendMsg = Utils.castView(view, R.id.bt_send_msg, "field 'btSendMsg'", Button.class);
        viewSendMsg = view;
        // DebouncingOnClickListener ignores a further click that arrives before the first one has
        // been handled, so onViewClicked is not run twice by a double tap.
        viewSendMsg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", YYVideoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestChannelActivity target = this.target;
        // A null target means unbind already ran; the error makes a double unbind fail loudly
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvOnline = null;
        target.lvMessage = null;
        target.tvCount = null;
        target.etMsg = null;
        target.btSendMsg = null;
        target.video = null;

        // The anonymous listener captures target, so clearing it lets the activity be released
        // even if the button view outlives it.
        viewSendMsg.setOnClickListener(null);
        viewSendMsg = null;
    }
}
