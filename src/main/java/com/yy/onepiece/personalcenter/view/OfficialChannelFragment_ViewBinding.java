/*
 * Looks up the fragment's RecyclerView and title bar in the source view and stores them in its
 * fields, throwing at bind time if either id is missing. unbind nulls both fields and throws if
 * the binding was already cleared.
 */
package com.yy.onepiece.personalcenter.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.onepiece.R;

public class OfficialChannelFragment_ViewBinding implements Unbinder {
  private OfficialChannelFragment target;

  @UiThread
  public OfficialChannelFragment_ViewBinding(OfficialChannelFragment target, View source) {
    this.target = target;

    target.officialChannelRecyclerview = Utils.findRequiredViewAsType(source, R.id.official_channel_recyclerview, "field 'officialChannelRecyclerview'", RecyclerView.class);
    target.mStbOfficialChannel = Utils.findRequiredViewAsType(source, R.id.stb_official_channel, "field 'mStbOfficialChannel'", SimpleTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails fast.
    this.target = null;

    target.officialChannelRecyclerview = null;
    target.mStbOfficialChannel = null;
  }
}
