/*
 * Connects each view field of UserJoinChannelComponent to its view, looked up by id under the
 * given root, and clears those fields again on unbind. The constructor fills every field at once
 * and fails when a required view is missing or has the wrong type. unbind nulls the same fields
 * and can succeed only once.
 */
package com.yy.onepiece.watchlive.component.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.onepiece.R;

public class UserJoinChannelComponent_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private UserJoinChannelComponent target;

  @UiThread
  public UserJoinChannelComponent_ViewBinding(UserJoinChannelComponent target, View source) {
    this.target = target;

    target.mTvChatContent = Utils.findRequiredViewAsType(source, R.id.tv_chat_content, "field 'mTvChatContent'", TextView.class);
    target.mFlUserJoinChannel = Utils.findRequiredViewAsType(source, R.id.fl_user_join_channel, "field 'mFlUserJoinChannel'", ViewGroup.class);
    // rlUserLevelJoin is a plain View field, so it is looked up without a type check.
    target.rlUserLevelJoin = Utils.findRequiredView(source, R.id.rlUserLevelJoin, "field 'rlUserLevelJoin'");
    target.userLevelBg = Utils.findRequiredViewAsType(source, R.id.levelBgContainer, "field 'userLevelBg'", LinearLayout.class);
    target.tvUserLevelJoinMsg = Utils.findRequiredViewAsType(source, R.id.tvUserLevelJoinMsg, "field 'tvUserLevelJoinMsg'", TextView.class);
    target.bigFansContainer = Utils.findRequiredViewAsType(source, R.id.bigFansContainerJoin, "field 'bigFansContainer'", RelativeLayout.class);
    target.bigFansJoin = Utils.findRequiredViewAsType(source, R.id.bigFansJoin, "field 'bigFansJoin'", TextView.class);
    target.userLevelIcon = Utils.findRequiredViewAsType(source, R.id.userLevelIcon, "field 'userLevelIcon'", ImageView.class);
    target.bigFanIcon = Utils.findRequiredViewAsType(source, R.id.bigFanIcon_new, "field 'bigFanIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserJoinChannelComponent target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChatContent = null;
    target.mFlUserJoinChannel = null;
    target.rlUserLevelJoin = null;
    target.userLevelBg = null;
    target.tvUserLevelJoinMsg = null;
    target.bigFansContainer = null;
    target.bigFansJoin = null;
    target.userLevelIcon = null;
    target.bigFanIcon = null;
  }
}
