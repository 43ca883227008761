/*
 * Wires a HomeFragment to its inflated layout: the constructor looks up each required view under
 * source, stores it in the fragment's package-visible fields, and attaches debounced click
 * listeners that all forward to the fragment's single onViewClicked(View). unbind reverses that
 * work by clearing the fragment's view fields and detaching the four listeners, so the views stop
 * holding the fragment. The binding owns one HomeFragment reference plus the four clickable views.
 * It must be built once the view tree exists, and unbind may run only once.
 */
package com.yy.onepiece.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.common.ui.widget.PagerSlidingTabStrip;
import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.onepiece.R;
import com.yy.onepiece.ui.widget.SimpleStateLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The four click targets get their own fields so unbind can remove their listeners after the
     * fragment's fields are nulled. pageClickView has no matching fragment field at all.
     */
    private HomeFragment homeFragment;
    private View moreCategoryView;
    private View ivPlayView;
    private View officialServiceView;
    private View pageClickView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment homeFragment, View source) {
        this.homeFragment = homeFragment;
        // findRequiredViewAsType throws with the quoted description when the id is missing or the
        // view has another type. A layout lacking any of these views therefore fails at bind time,
        // not later.
        homeFragment.slidingStrip = Utils.findRequiredViewAsType(source, R.id.slidingStrip, "field 'slidingStrip'", PagerSlidingTabStrip.class);
        View view;
        // One lookup serves both the field and the click handler, and the description names both
        // uses so a missing view reports each of them.
        view = Utils.findRequiredView(source, R.id.layout_more_category, "field 'moreCategoryContainer' and method 'onViewClicked'");
        moreCategoryView = view;
        homeFragment.moreCategoryContainer = view;
        // The debouncing listener ignores clicks that arrive before its reset runs on the main
        // thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                homeFragment.onViewClicked(p);
            }
        });
        homeFragment.moreCategoryIcon = Utils.findRequiredViewAsType(source, R.id.icon_more_category, "field 'moreCategoryIcon'", ImageView.class);
        homeFragment.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        ivPlayView = view;
        // castView type-checks the view already found, so the field and the click listener refer
        // to the same object.
        homeFragment.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                homeFragment.onViewClicked(p);
            }
        });
        homeFragment.stateLayout = Utils.findRequiredViewAsType(source, 2131299654, "field 'stateLayout'", SimpleStateLayout.class);
        homeFragment.vHomeShowImg = Utils.findRequiredViewAsType(source, R.id.home_show_img, "field 'vHomeShowImg'", ImageView.class);
        homeFragment.vHomeShowImgClose = Utils.findRequiredViewAsType(source, R.id.home_show_img_close, "field 'vHomeShowImgClose'", ImageView.class);
        // Kept as a plain View, so no type check is made here.
        homeFragment.stubView = Utils.findRequiredView(source, R.id.red_dot_stub, "field 'stubView'");
        homeFragment.topBgView = Utils.findRequiredViewAsType(source, R.id.top_bg_view, "field 'topBgView'", ImageView.class);
        homeFragment.layoutHomeShowImage = Utils.findRequiredView(source, R.id.layout_home_show_image, "field 'layoutHomeShowImage'");
        view = Utils.findRequiredView(source, R.id.officialService, "field 'officialService' and method 'onViewClicked'");
        officialServiceView = view;
        homeFragment.officialService = Utils.castView(view, R.id.officialService, "field 'officialService'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                homeFragment.onViewClicked(p);
            }
        });
        homeFragment.serviceHead = Utils.findRequiredViewAsType(source, R.id.serviceHead, "field 'serviceHead'", CircleImageView.class);
        // The title bar is bound only for clicks: no fragment field receives it. Its taps go to
        // the same onViewClicked as the other three targets, each passing its own view as the
        // argument.
        view = Utils.findRequiredView(source, R.id.main_home_title_bar, "method 'onViewClicked'");
        pageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                homeFragment.onViewClicked(p);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = homeFragment;
        // Clearing homeFragment before anything else makes a second unbind fail here instead of
        // nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        homeFragment = null;

        // Every field the constructor filled is nulled, so the fragment can outlive its view tree
        // without keeping those views.
        target.slidingStrip = null;
        target.moreCategoryContainer = null;
        target.moreCategoryIcon = null;
        target.viewPager = null;
        target.ivPlay = null;
        target.stateLayout = null;
        target.vHomeShowImg = null;
        target.vHomeShowImgClose = null;
        target.stubView = null;
        target.topBgView = null;
        target.layoutHomeShowImage = null;
        target.officialService = null;
        target.serviceHead = null;

        // Each anonymous listener captures the fragment, so listeners are removed before the view
        // references are dropped.
        moreCategoryView.setOnClickListener(null);
        moreCategoryView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        officialServiceView.setOnClickListener(null);
        officialServiceView = null;
        pageClickView.setOnClickListener(null);
        pageClickView = null;
    }
}
