/*
 * Draws the title bar shown above a web page: a back button, a title that is either text or an
 * icon, a divider, and a row of right-hand buttons built from TabItem data. Title values set
 * before the views are bound are kept in fields and replayed by initViews. The back and
 * right-button methods touch the bound views directly, so they need initViews to have run first.
 * Taps on back go to whatever listener setBackClickListener stored. Each right button gets its own
 * listener, its TabItem as tag, and an entry in rightButtons until clearRightButtons empties both.
 */
package com.yy.onepiece.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yy.common.ui.widget.image.RecycleImageView;
import com.yy.common.util.BitmapUtils;
import com.yy.common.util.FP;
import com.yy.common.util.NumberParser;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.web.model.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> WebView 的公共头部
 */
public class CommonTitleFragment extends BaseFragment {

    @BindView(R.id.text_title)
    public TextView mTextTitle;
    @BindView(R.id.image_title)
    public ImageView mImageTitle;
    //右侧按钮布局的根容器
    @BindView(R.id.right_container)
    public ViewGroup mRightContainer;

    @BindView(R.id.back)
    public RecycleImageView mBack;

    //分割线
    @BindView(R.id.divider)
    public View mDivider;

    @BindView(com.prinoto.R.id.root)
    public View mRootView;


    /**
     * Captured in onCreate and used as the Glide context when right-button images load.
     */
    private Context context;
    private String title;
    /**
     * Negative until an icon is set; any value above zero makes initViews show the icon instead of
     * the text.
     */
    private int titleIconRes = -1;

    private View.OnClickListener backClickListener;

    /**
     * Holds the TabItems in the order addRightButton added them; cleared together with the
     * container's views.
     */
    private List<TabItem> rightButtons = new ArrayList<>();

    public static CommonTitleFragment newInstance() {
        return new CommonTitleFragment();
    }

    public CommonTitleFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_common_title, container, false);
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // An icon wins over text: with titleIconRes 5 and title "Shop", only setTitleIcon runs
        // here and the stored text is not applied.
        if (titleIconRes > 0) {
            setTitleIcon(titleIconRes);
        } else if (!FP.isEmpty(title)) {
            setTitleText(title);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back view is wired to this handler; with no listener stored, the tap does
        // nothing here.
        switch (view.getId()) {
            case R.id.back:
                if (backClickListener != null) {
                    backClickListener.onClick(view);
                }
                break;
            default:
        }
    }


    /**
     * An iconRes of zero or less hides the image with INVISIBLE, so it still takes up space next
     * to the text.
     */
    public void setTitle(String title, int iconRes) {
        setTitleText(title);
        setTitleIcon(iconRes);
    }

    private void setTitleText(String title) {
        // Stored first so that a call made before the views exist is still shown once initViews
        // runs.
        this.title = title;
        if (mTextTitle != null) {
            mTextTitle.setText(title);
            mTextTitle.setVisibility(View.VISIBLE);
        }
    }

    private void setTitleIcon(int titleIconRes) {
        this.titleIconRes = titleIconRes;
        if (mImageTitle != null) {
            // Made visible first and switched to INVISIBLE below when there is no icon.
            mImageTitle.setVisibility(View.VISIBLE);
            if (titleIconRes > 0) {
                mImageTitle.setImageResource(this.titleIconRes);
            } else {
                mImageTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Takes a View visibility constant; the back view must already be bound.
     */
    public void setBackVisibility(int visibility) {
        mBack.setVisibility(visibility);
    }

    public void setBackEnabled(boolean enable) {
        // Cleared first so re-enabling removes the grey tint left by an earlier disable.
        mBack.clearColorFilter();
        if (enable) {
            mBack.setEnabled(true);
        } else {
            mBack.setEnabled(false);
            mBack.setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setBackClickListener(View.OnClickListener l) {
        backClickListener = l;
    }

    public void addRightButton(final TabItem btn, final View.OnClickListener clickListener) {
        if (btn == null) {
            return;
        }

        float longWidth = getResources().getDimension(R.dimen.web_title_right_btn_long_width);

        if (btn.icon != RightBtnIcon.ICON_POST) {
            longWidth = getResources().getDimension(R.dimen.web_title_right_btn_long_width);
        } else {
            longWidth = getResources().getDimension(R.dimen.web_title_right_btn_short_width);
        }
        // Recorded before the view is built, so rightButtons and the container keep the same
        // order.
        rightButtons.add(btn);
        View titleBarRightBtn = TitleBarInflater.inflate(LayoutInflater.from(getActivity()), R.layout.layout_web_titilebar_right_btn);
        final ImageView imageBtn = titleBarRightBtn.findViewById(R.id.image_btn);
        final TextView textBtn = titleBarRightBtn.findViewById(R.id.text_btn);
        if (!NumberParser.isEmpty(btn.imageUrl)) {
            // The image loads asynchronously; when it arrives it is scaled to a 22dp square and
            // set as the left drawable of the text button, so icon and label share one view.
            GlideUtils.getGlideRequests(context).asBitmap().load(btn.imageUrl).into(new SimpleTarget() {
                @Override
                public void onResourceReady(Object bitmap, Transition transition) {
                    final int sizeInPx = SizeUtils.dpToPx(22.0F);
                    Bitmap newSizeBitmap = BitmapUtils.resize((Bitmap) bitmap, sizeInPx, sizeInPx);
                    if (newSizeBitmap != null) {
                        // Skipped when the fragment has no activity by the time the load finishes.
                        if (getActivity() != null) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getActivity().getResources(), newSizeBitmap);
                            bitmapDrawable.setBounds(0, 0, sizeInPx, sizeInPx);
                            textBtn.setCompoundDrawables(bitmapDrawable, null, null, null);
                        }
                    }
                }
            });
        }
        textBtn.setText(btn.title);
        textBtn.setTextSize(15);
        textBtn.setVisibility(View.VISIBLE);
        // The separate image view starts hidden; updateButtonIcon below may show it again for a
        // selectable post button.
        imageBtn.setVisibility(View.GONE);
        if (!btn.visible) {
            // A button that is not visible keeps its place but shows grey text and, further down,
            // is disabled.
            textBtn.setTextColor(Color.parseColor("#cccccc"));
        }
        TextView newsView = titleBarRightBtn.findViewById(R.id.news);
        // Giving the badge the button's identifier lets it be found later with findViewById on
        // that id.
        newsView.setId(btn.identifier);
        if (FP.isEmpty(btn.badge)) {
            newsView.setVisibility(View.INVISIBLE);
        } else {
            newsView.setVisibility(View.VISIBLE);
            newsView.setText(btn.badge);
        }
        if (btn.selectable) {
            updateButtonIcon(titleBarRightBtn, btn, false);
        }
        if (btn.visible) {
            titleBarRightBtn.setEnabled(true);
        } else {
            titleBarRightBtn.setEnabled(false);
        }
        // The listener goes on the inner layout, not on the inflated root that carries the tag.
        titleBarRightBtn.findViewById(R.id.right_btn_layout).setOnClickListener(clickListener);
        titleBarRightBtn.setTag(btn);

        int headHeight=(int)getResources().getDimension(R.dimen.web_title_top_header_height);
        titleBarRightBtn.setTag(btn);
        // Width wraps the content; height matches the header height dimension.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  headHeight);
        // hidden removes the button from layout with GONE, unlike visible, which only greys it out
        // and disables it.
        if (btn.hidden) {
            titleBarRightBtn.setVisibility(View.GONE);
        } else {
            titleBarRightBtn.setVisibility(View.VISIBLE);
        }
        mRightContainer.addView(titleBarRightBtn, layoutParams);
    }

    /**
     * With toggle true the TabItem's selected flag is flipped in place, and that same object is
     * the view's tag, so later reads see the new state. Only ICON_POST maps to a drawable:
     * selected false plus toggle gives true and the pressed post image; any other icon returns
     * before the tag or image changes.
     */
    public void updateButtonIcon(View buttonRoot, TabItem btn, boolean toggle) {
        if (buttonRoot == null || btn == null) {
            return;
        }
        if (toggle) {
            //设置开关状态反转
            btn.selected = !btn.selected;
        }
        int iconTag = -1;
        if (btn.icon == RightBtnIcon.ICON_POST) {
            iconTag = btn.selected ? R.drawable.ic_webtitle_post_pressed : R.drawable.icon_webtitle_post_unpressed;
        }
        if (iconTag < 0) {
            return;
        }
        buttonRoot.setTag(btn);
        final ImageView buttonImageView = buttonRoot.findViewById(R.id.image_btn);
        buttonImageView.setImageResource(iconTag);
        buttonImageView.setVisibility(View.VISIBLE);
    }

    public void clearRightButtons(){
        // Does nothing before the container is bound.
        if(mRightContainer!=null && rightButtons!=null){
            mRightContainer.removeAllViews();
            rightButtons.clear();
        }
    }

    /**
     * Icon code matched against TabItem.icon; only this value gets a selectable image in
     * updateButtonIcon.
     */
    private interface RightBtnIcon {
        int ICON_POST = 1000;  //发帖
    }

    /**
     * 右侧按钮的加载view
     */
    public static class TitleBarInflater {
        public static View inflate(LayoutInflater inflater, int layoutResId) {
            // A null parent means the layout root's own layout params are dropped; addRightButton
            // supplies LinearLayout params when adding the view.
            return inflater.inflate(layoutResId, null);
        }
    }
}
