/*
 * Butter Knife binding that fills the adapter's four view fields from a given source view. Each
 * field is required and type-checked. unbind nulls the fields and throws on a second call.
 */
package com.yy.onepiece.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.onepiece.R;
import butterknife.internal.Utils;

public class VipListAdapter_ViewBinding implements Unbinder {
  private VipListAdapter target;

  @UiThread
  public VipListAdapter_ViewBinding(VipListAdapter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, and the quoted text names the
    // field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivBuyCount = Utils.findRequiredViewAsType(source, R.id.iv_buy_count, "field 'ivBuyCount'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipListAdapter target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivBuyCount = null;
  }
}
