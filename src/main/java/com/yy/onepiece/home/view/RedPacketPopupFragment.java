/*
 * Shows a red-packet image in a centered, dimmed, full-width dialog. showRedPacket puts the info
 * into the arguments before showing, and onCreate reads it back without a null check, so the
 * dialog must be opened through showRedPacket. initViews loads the popup image with Glide and
 * sizes the cover from it. A cover tap reports a statistic, runs the packet's action and
 * dismisses; a close tap stores the close time under a key holding the packet id. Each dismissal,
 * by either button or otherwise, posts a new RedPacketDialogItem on RxBus.
 */
package com.yy.onepiece.home.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yy.common.rx.RxBus;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseDialogFragment;
import com.yy.onepiece.glide.GlideUtil;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.bean.RedPacketInfo;
import com.yy.onepiece.home.maindialog.item.RedPacketDialogItem;
import com.yy.onepiece.statistic.StatisticReporter;

public class RedPacketPopupFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_cover)
    ImageView ivCover;

    private RedPacketInfo redPacketInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Normal style on a no-title light theme; onCreateDialog then overrides the window's
        // background, size and dimming.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
        redPacketInfo = getArguments().getParcelable("RED_PACKET_INFO");
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_red_packet_popup, container, false);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside do not close it, so dismissal comes from the buttons or back.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims content behind the dialog to 55 percent.
        dialog.getWindow().getAttributes().dimAmount = 0.55f;
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The posted item carries no packet info; it only signals that this dialog is gone.
        RxBus.getDefault().post(new RedPacketDialogItem());
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Loading is skipped when GlideUtil reports the activity context is not usable, leaving
        // the cover empty.
        if (GlideUtil.isValidContext(getActivity())) {
            Glide.with(getContext())
                .load(redPacketInfo.popup).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object o, Transition transition) {
                    showDrawable((Drawable) o, transition);
                }

                public void showDrawable(Drawable resource, Transition<? super Drawable> transition) {
                    int drawableWidth = resource.getIntrinsicWidth();
                    int drawableHeight = resource.getIntrinsicHeight();
                    // 视图已销毁时不再处理
                    if (ivCover == null) {
                        return;
                    }
                    // Intrinsic pixels are halved with integer division and treated as dp: a 601
                    // by 800 image becomes 300 by 400 dp before conversion to pixels.
                    ivCover.getLayoutParams().width = SizeUtils.dpToPx((float) (drawableWidth / 2));
                    ivCover.getLayoutParams().height = SizeUtils.dpToPx((float) (drawableHeight / 2));
                    ivCover.setImageDrawable(resource);
                    if (resource instanceof GifDrawable) {
                        GifDrawable drawable = (GifDrawable) resource;
                        // An animated GIF is started by hand so it plays in the cover.
                        drawable.start();
                    }
                }
            });
        }
    }

    public void showRedPacket(RedPacketInfo redPacketInfo1, FragmentManager fm) {
        Bundle args = new Bundle();
        args.putParcelable("RED_PACKET_INFO", redPacketInfo1);
        // Replaces any existing arguments; this must come before show so onCreate finds the info.
        setArguments(args);
        super.show(fm, "");
    }

    @OnClick({R.id.iv_cover, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                StatisticReporter.reportHomeNewUserSecond();
                // The cover tap hands the packet's action type, value and the packet itself to
                // HomeActionUtils with the current activity.
                HomeActionUtils.executeActionSimple(getActivity(), redPacketInfo.actionType, redPacketInfo.actionValue, redPacketInfo);
                // State-loss dismissal lets the dialog close even after the activity has saved its
                // state.
                dismissAllowingStateLoss();
                break;
            case R.id.iv_close:
                // Wall-clock time in milliseconds, stored per packet id.
                CommonPreferences.getInstance().putLong("PREF_LAST_RED_PACKET_DIALOG_CLOSE_TIME" + redPacketInfo.id, System.currentTimeMillis());
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }
}
