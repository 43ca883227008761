package com.yy.onepiece.im;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.im.voice.VoiceRecordView;

/**
 * Binds the chat's title bar, message list and input views, and sends the taps of the input bar,
 * the seller tabs, the title's back button and the FAQ entry to onViewClicked.
 */
public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View viewBtnEmoticon;

  private View viewBtnImage;

  private View viewEtInput;

  private View viewBtnVoice;

  private View viewBtnVoiceHide;

  private View viewBtnVoiceShow;

  private View viewStvSendOrder;

  private View viewSendProductList;

  private View viewTransfer;

  private View viewHisOrder;

  private View viewMyStoreOrder;

  private View viewTvAutoReply;

  private View viewTvUserIntent;

  private View viewSimpleTitleLeft;

  private View viewTvFAQ;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", SimpleTitleBar.class);
    target.tabCointainer = Utils.findRequiredViewAsType(source, R.id.tab_cointainer, "field 'tabCointainer'", LinearLayout.class);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'chatRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_emoticon, "field 'btnEmoticon' and method 'onViewClicked'");
    target.btnEmoticon = Utils.castView(view, R.id.btn_emoticon, "field 'btnEmoticon'", ToggleButton.class);
    viewBtnEmoticon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emoticonLayout = Utils.findRequiredView(source, R.id.emoticon_layout, "field 'emoticonLayout'");
    view = Utils.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'onViewClicked'");
    target.btnImage = Utils.castView(view, R.id.btn_image, "field 'btnImage'", ImageButton.class);
    viewBtnImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etInput, "field 'etInput' and method 'onViewClicked'");
    target.etInput = Utils.castView(view, R.id.etInput, "field 'etInput'", EditText.class);
    viewEtInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVoice, "field 'btnVoice' and method 'onViewClicked'");
    target.btnVoice = Utils.castView(view, R.id.btnVoice, "field 'btnVoice'", ToggleButton.class);
    viewBtnVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVoiceHide, "field 'btnVoiceHide' and method 'onViewClicked'");
    target.btnVoiceHide = Utils.castView(view, R.id.btnVoiceHide, "field 'btnVoiceHide'", ImageButton.class);
    viewBtnVoiceHide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVoiceShow, "field 'btnVoiceShow' and method 'onViewClicked'");
    target.btnVoiceShow = Utils.castView(view, R.id.btnVoiceShow, "field 'btnVoiceShow'", ImageButton.class);
    viewBtnVoiceShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", Button.class);
    target.voiceRecordView = Utils.findRequiredViewAsType(source, R.id.layoutVoice, "field 'voiceRecordView'", VoiceRecordView.class);
    target.flVoiceTranlsate = Utils.findRequiredView(source, R.id.flVoiceTranlsate, "field 'flVoiceTranlsate'");
    target.flMobileLive = Utils.findRequiredView(source, R.id.flMobileLive, "field 'flMobileLive'");
    view = Utils.findRequiredView(source, R.id.send_order, "field 'stvSendOrder' and method 'onViewClicked'");
    target.stvSendOrder = Utils.castView(view, R.id.send_order, "field 'stvSendOrder'", TextView.class);
    viewStvSendOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_product_list, "field 'sendProductList' and method 'onViewClicked'");
    target.sendProductList = Utils.castView(view, R.id.send_product_list, "field 'sendProductList'", TextView.class);
    viewSendProductList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer, "field 'transfer' and method 'onViewClicked'");
    target.transfer = Utils.castView(view, R.id.transfer, "field 'transfer'", TextView.class);
    viewTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.his_order, "field 'hisOrder' and method 'onViewClicked'");
    target.hisOrder = Utils.castView(view, R.id.his_order, "field 'hisOrder'", TextView.class);
    viewHisOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_store_order, "field 'myStoreOrder' and method 'onViewClicked'");
    target.myStoreOrder = Utils.castView(view, R.id.my_store_order, "field 'myStoreOrder'", TextView.class);
    viewMyStoreOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAutoReply, "field 'tvAutoReply' and method 'onViewClicked'");
    target.tvAutoReply = Utils.castView(view, R.id.tvAutoReply, "field 'tvAutoReply'", TextView.class);
    viewTvAutoReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserIntent, "field 'tvUserIntent' and method 'onViewClicked'");
    target.tvUserIntent = Utils.castView(view, R.id.tvUserIntent, "field 'tvUserIntent'", TextView.class);
    viewTvUserIntent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.simple_title_left, "method 'onViewClicked'");
    viewSimpleTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFAQ, "method 'onViewClicked'");
    viewTvFAQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabCointainer = null;
    target.chatRecyclerView = null;
    target.btnEmoticon = null;
    target.emoticonLayout = null;
    target.btnImage = null;
    target.etInput = null;
    target.btnVoice = null;
    target.btnVoiceHide = null;
    target.btnVoiceShow = null;
    target.btnSend = null;
    target.voiceRecordView = null;
    target.flVoiceTranlsate = null;
    target.flMobileLive = null;
    target.stvSendOrder = null;
    target.sendProductList = null;
    target.transfer = null;
    target.hisOrder = null;
    target.myStoreOrder = null;
    target.tvAutoReply = null;
    target.tvUserIntent = null;

    viewBtnEmoticon.setOnClickListener(null);
    viewBtnEmoticon = null;
    viewBtnImage.setOnClickListener(null);
    viewBtnImage = null;
    viewEtInput.setOnClickListener(null);
    viewEtInput = null;
    viewBtnVoice.setOnClickListener(null);
    viewBtnVoice = null;
    viewBtnVoiceHide.setOnClickListener(null);
    viewBtnVoiceHide = null;
    viewBtnVoiceShow.setOnClickListener(null);
    viewBtnVoiceShow = null;
    viewStvSendOrder.setOnClickListener(null);
    viewStvSendOrder = null;
    viewSendProductList.setOnClickListener(null);
    viewSendProductList = null;
    viewTransfer.setOnClickListener(null);
    viewTransfer = null;
    viewHisOrder.setOnClickListener(null);
    viewHisOrder = null;
    viewMyStoreOrder.setOnClickListener(null);
    viewMyStoreOrder = null;
    viewTvAutoReply.setOnClickListener(null);
    viewTvAutoReply = null;
    viewTvUserIntent.setOnClickListener(null);
    viewTvUserIntent = null;
    viewSimpleTitleLeft.setOnClickListener(null);
    viewSimpleTitleLeft = null;
    viewTvFAQ.setOnClickListener(null);
    viewTvFAQ = null;
  }
}
