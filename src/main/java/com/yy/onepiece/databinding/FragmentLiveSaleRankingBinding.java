/*
 * Declares typed references to the live sale ranking layout's views and a bindable slot for its
 * view model. The concrete binding subclass finds each view and passes it to the constructor. It
 * later writes view-model values into these views. Each view field is final and set once during
 * construction, so a reference stays fixed for the binding's lifetime.
 */
package com.yy.onepiece.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yy.onepiece.mobilelive.template.component.viewmodel.LiveSaleRankingViewModel;
import com.yy.onepiece.ui.widget.autotext.AutoTextView;

public abstract class FragmentLiveSaleRankingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RelativeLayout layoutWeekRank;

  @NonNull
  public final AutoTextView dayGmvText;

  @NonNull
  public final AutoTextView yesterdayGmvText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AutoTextView dayOrderCountText;

  @NonNull
  public final AutoTextView yesterdayOrderCountText;

  @NonNull
  public final TextView weekTitleText;

  @NonNull
  public final TextView weekRankLabel;

  @NonNull
  public final TextView title3Text;

  @NonNull
  public final AutoTextView weekRankText;

  /**
   * The subclass setter writes this field, marks the binding dirty and requests a rebind.
   * Assigning the field directly skips both steps, so the views would not refresh.
   */
  @Bindable
  protected LiveSaleRankingViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the concrete
   * subclass passes 2, one for each LiveData it watches. The view arguments are positional and
   * several share a type, so callers must pass them in exactly this order.
   */
  protected FragmentLiveSaleRankingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView rankIcon, RelativeLayout emptyLayout,
      RelativeLayout layoutWeekRank, AutoTextView dayGmvText, AutoTextView yesterdayGmvText,
      TextView titleText, AutoTextView dayOrderCountText, AutoTextView yesterdayOrderCountText,
      TextView weekTitleText, TextView weekRankLabel, TextView title3Text,
      AutoTextView weekRankText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankIcon = rankIcon;
    this.emptyLayout = emptyLayout;
    this.layoutWeekRank = layoutWeekRank;
    this.dayGmvText = dayGmvText;
    this.yesterdayGmvText = yesterdayGmvText;
    this.titleText = titleText;
    this.dayOrderCountText = dayOrderCountText;
    this.yesterdayOrderCountText = yesterdayOrderCountText;
    this.weekTitleText = weekTitleText;
    this.weekRankLabel = weekRankLabel;
    this.title3Text = title3Text;
    this.weekRankText = weekRankText;
  }
}
