/*
 * Builds a horizontally scrolling tab strip that follows a ViewPager and draws a sliding rounded
 * indicator under the active tab. setViewPager installs an internal page listener and calls
 * populateTabs. populateTabs creates one child per adapter page inside a horizontal LinearLayout:
 * an icon, a custom view, plain text, or a fade tab made of two stacked TextViews. Page scroll
 * callbacks store currentPosition and positionOffset; onDraw reads them to place the indicator,
 * and scrollToTab reads them to keep the active tab in view. Selection restyles tab text directly,
 * or by cross-fading the normal and selected layers in fade mode. setViewPager must run before any
 * method that reads viewPager.
 */
package com.yy.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.R;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    // @formatter:off
    private static final int[] TabTextAttrs = new int[]{
            android.R.attr.textSize, android.R.attr.textColor
    };
    // @formatter:on
    private LinearLayout.LayoutParams tabLayoutParams;
    /**
     * Has weight 1 and wrap-content width, so when shouldExpand is on, tabs share whatever width
     * the container has left over.
     */
    private LinearLayout.LayoutParams expandedTabLayoutParams;
    /**
     * Used for both layers of a fade tab, so the normal and selected TextViews overlap exactly
     * inside their FrameLayout.
     */
    private LinearLayout.LayoutParams fillLayoutParams;

    /**
     * 相邻Item距离最小值
     */
    private int minDistanceDp = 14;
    /**
     * The one listener installed on the ViewPager. It updates the strip first and then forwards
     * every event to pageChangeListener.
     */
    private final PageChangeListener pageListener = new PageChangeListener();
    /**
     * Outside observers register here rather than on the pager. The pager's legacy
     * setOnPageChangeListener keeps a single listener, so setting it directly would replace
     * pageListener.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;
    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int tabCount;
    /**
     * Tab that the indicator and scrolling start from. It is the left page of an in-progress
     * swipe, so during a drag it can differ from selectedPosition, which changes only in
     * onPageSelected.
     */
    private int currentPosition = 0;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next tab, copied from
     * onPageScrolled; onDraw interpolates between the two tabs with it.
     */
    private float positionOffset = 0;
    /**
     * Last page reported by onPageSelected; updateFadeTabStyles shows the selected layer only for
     * this tab.
     */
    private int selectedPosition = 0;
    private Paint indicatorPaint;
    private Paint dividerPaint;
    private RectF indicatorRect;
    private int indicatorColor = 0xFFFF8900;
    /**
     * Default fill colour of the indicator in onDraw, replaced for a tab that carries a
     * tab_text_selected_color tag.
     */
    private int underlineColor = 0xFF303030;
    private int dividerColor = 0xFFFFFEFD;
    /**
     * Passed to setCurrentItem when a plain, icon or custom tab is tapped; fade-tab taps always
     * animate.
     */
    private boolean smoothScroll = false;
    private Typeface textTypeface = Typeface.DEFAULT;
    private Typeface selectedTextTypeface = Typeface.DEFAULT_BOLD;
    /**
     * Read only when a tab is added, so tabs already in the container keep the params they were
     * given.
     */
    private boolean shouldExpand = false;
    private boolean expandWrap = false;
    private boolean allCaps = false;
    /**
     * Starts as the screen width. scrollToTab subtracts half of it (or all of it with
     * centerScrollOffset) from a tab's centre; with a 1080 px screen, a tab centred at 700 gives
     * scrollX 160, which places that tab mid-screen.
     */
    private int scrollOffset;
    /**
     * Thickness of the indicator in pixels, after the constructor converts the dp default.
     */
    private int indicatorHeight = 2;
    private int underlineHeight = 0;
    /**
     * Fixed indicator width in pixels. Zero means onDraw uses indicatorDefaultLength instead.
     */
    private int lineWidth = 0;
    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 22;
    /**
     * Added on both sides of the indicator, so the drawn width is lineWidth + 2 *
     * indicatorPadding.
     */
    private int indicatorPadding = 5;
    private int dividerWidth = 1;
    /**
     * Gap in pixels between the indicator's bottom edge and the bottom of this view.
     */
    private int lineBottomPadding = 4;
    /**
     * Corner radii for drawRoundRect, converted from dp in the constructor.
     */
    private float indicatorRadiusX = 2;
    private float indicatorRadiusY = 2;
    /**
     * After the constructor this holds an sp number, not pixels; every style update passes it to
     * setTextSize in sp units.
     */
    private int textSize = 13;
    /**
     * Used as an sp number as is; the constructor does not convert it.
     */
    private int selectedTextSize = 14;
    private int textColor = 0xFFA6A6A6;
    private int selectedTextColor = 0xFF303030;
    /**
     * Applied first to each tab TextView in the style updates, then overridden by the selected or
     * unselected typeface.
     */
    private Typeface defaultTypeface = null;
    private int defaultTypefaceStyle = Typeface.NORMAL;
    /**
     * Background applied to every tab on each updateTabStyles pass.
     */
    private int tabBackgroundRes;
    /**
     * Used only for the upper-case fallback on API levels below 14.
     */
    private Locale locale;
    // 上一次tab滑动距离
    private int lastScrollX = 0;
    // 保存每个渐变tab的normal和selected view
    List<Map<String, View>> tabViews = new ArrayList<>();
    private Context context;
    /**
     * Chooses fade tabs in populateTabs and the fade branches in onPageScrolled and
     * refreshTabStyles. It is switched off by fade-tab taps and switched back on at scroll idle.
     */
    private boolean fadeEnabled = false;
    /**
     * When true, onPageSelected resets fade styles and pauses alpha updates, and each idle state
     * turns fadeEnabled back on.
     */
    private boolean useFadeEffect = false;
    /**
     * Set by a fade-tab tap; the next idle state clears it, re-enables fadeEnabled and restyles
     * the tabs.
     */
    private boolean fadeSuspended = false;
    public boolean tabClicked = false;
    /**
     * When true, scrollToTab subtracts the whole scrollOffset instead of half of it.
     */
    private boolean centerScrollOffset = false;
    /**
     * Left padding of both fade-tab layers; their right padding uses tabPaddingLeftRight.
     */
    private int tabPaddingLeft = 10;
    private CustomTabDecorator tabDecorator;
    private CustomTabUpdateTextDecorator tabTextUpdateDecorator;
    /**
     * This view's left padding, captured at construction. onDraw adds it to tab coordinates, which
     * are relative to tabsContainer, which is laid out after that padding.
     */
    private int paddingLeft = 10;
    /**
     * When on, populateTabs spaces tabs with equal margins, and scrollToTab jumps straight to 0
     * for the first tab.
     */
    private boolean sameItemDistanceMode = false;
    /**
     * Gates updateFadeAlpha. onPageSelected clears it under useFadeEffect, and the next idle state
     * sets it again.
     */
    private boolean shouldUpdateIndicator = true;
    private boolean indicatorEnabled = true;
    /**
     * Estimates a tab's text width: a direct TextView uses its own text, a fade tab uses its first
     * layer, and anything else gets 14sp in pixels. It can be replaced with
     * setIndicatotLengthFetcher.
     */
    private IndicatorSizeFetcher indicatorLengthFetcher = new IndicatorSizeFetcher() {
        @Override
        public float getLength(int position) {
            View target = tabsContainer.getChildAt(position);
            if (target != null && target instanceof TextView) {
                return getTextWidth(((TextView) target).getText().toString());
            } else if (target != null && target instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) target;
                if (frameLayout.getChildAt(0) != null && frameLayout.getChildAt(0) instanceof TextView) {
                    return getTextWidth(((TextView) frameLayout.getChildAt(0)).getText().toString());
                }
            }
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        }
    };
    /**
     * Supplies the indicator width used when lineWidth is 0: 9sp converted to pixels, about 27 px
     * at a scaled density of 3.
     */
    private IndicatorSizeDefault indicatorDefaultLength = new IndicatorSizeDefault() {
        @Override
        public float getDefaultLength() {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics());
        }
    };
    /**
     * Drag direction while in fade mode. It starts as null, which updateFadeAlpha treats as not
     * idle.
     */
    private State scrollState;
    /**
     * The pager's current item, captured when a fade-mode drag begins; onPageScrolled compares the
     * scrolled position with it to tell the drag direction.
     */
    private int pendingPosition;
    private float zoomMax = .2f;
    OnScrollListener scrollListener;
    OnTabClickListener tabClickListener;
    OnClickCallBack clickCallBack;
    TabLayoutSizeListener sizeListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the single LinearLayout that holds all tabs. It then converts dp and sp defaults to
     * pixels, lets XML attributes override them, and creates the paints and the shared layout
     * params.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Stretches tabsContainer to at least the strip's width, so weighted tabs can fill it when
        // they are narrower than the screen.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this is needed for the indicator to be drawn.
        setWillNotDraw(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen width, not this view's width, is the reference for centring tabs in scrollToTab.
        scrollOffset = ScreenUtils.getScreenWidth(context);

        // The defaults are in dp and are converted to pixels before the attributes are read, so
        // any attribute value (already in pixels) replaces them. textSize is converted from sp and
        // turned back into sp once the attributes are read; selectedTextSize is not converted here.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        indicatorPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorPadding, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        tabPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeft, dm);
        lineBottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineBottomPadding, dm);
        // Converts to pixels so it matches getDimensionPixelSize below. Example: 13sp at scaled
        // density 3 becomes 39 px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
        indicatorRadiusX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorRadiusX, dm);
        indicatorRadiusY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorRadiusY, dm);

        // get system attrs (android:textSize and android:textColor)

        TypedArray ta = context.obtainStyledAttributes(attrs, TabTextAttrs);

        // Index 0 and 1 follow the order of TabTextAttrs: textSize, then textColor. Reordering
        // that array would swap these reads.
        textSize = ta.getDimensionPixelSize(0, textSize);
        textColor = ta.getColor(1, textColor);

        ta.recycle();

        // get custom attrs

        ta = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);

        indicatorColor = ta.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        dividerColor = ta.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);

        indicatorHeight = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight,
                indicatorHeight);

        underlineHeight = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight,
                underlineHeight);
        dividerPadding = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPaddingLeftRight = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight,
                tabPaddingLeftRight);
        tabPaddingLeft = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeft, tabPaddingLeft);
        indicatorPadding = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorPadding,
                indicatorPadding);

        tabBackgroundRes = ta.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground, tabBackgroundRes);
        lineWidth = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsLineWidth, lineWidth);

        shouldExpand = ta.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        expandWrap = ta.getBoolean(R.styleable.PagerSlidingTabStrip_pstsExpandWrap, expandWrap);
        allCaps = ta.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, allCaps);
        smoothScroll = ta.getBoolean(R.styleable.PagerSlidingTabStrip_pstsSmoothScroll, smoothScroll);

        textSize = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTextSize, textSize);
        // Turns the pixel size back into a whole sp number. Example: 39 px / 3.0 = 13, and an
        // attribute of 42 px gives 14.
        textSize = Math.round(textSize / dm.scaledDensity);

        lineBottomPadding = ta.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsLineBottomPadding,
                lineBottomPadding);

        ta.recycle();

        // Fill paint for the rounded indicator; its colour is set on every onDraw.
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        indicatorRect = new RectF();

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        // Read once here, so padding set on this view later does not move the indicator.
        paddingLeft = this.getPaddingLeft();
        tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, 1.0f);
        fillLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        // Uses the configuration locale for the pre-API-14 upper-casing in the style updates.
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setITabClickListener(OnTabClickListener onTabClickListener) {
        this.tabClickListener = onTabClickListener;
    }

    public void setOnClickCallBack(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public void setOnTabLayoutSizeChangedListener(TabLayoutSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    /**
     * Only stores the colour; it shows on the next restyle.
     */
    public void setTabTextColor(int color) {
        textColor = color;
    }

    /**
     * The adapter must already be set, because populateTabs reads its count and titles right away.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // Replaces the pager's single legacy listener with this strip's listener.
        pager.setOnPageChangeListener(pageListener);

        populateTabs();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * 填充标签
     */
    public void populateTabs() {
        // Clears both the views and tabViews so that tab positions, container indexes and tabViews
        // indexes start aligned from zero.
        tabsContainer.removeAllViews();
        tabViews.clear();

        tabCount = viewPager.getAdapter().getCount();

        for (int i = 0; i < tabCount; i++) {

            // IconTabProvider is checked before CustomTabProvider. A custom provider that returns
            // null for a page falls back to a title tab.
            if (viewPager.getAdapter() instanceof IconTabProvider) {
                addIconTab(i, ((IconTabProvider) viewPager.getAdapter()).getPageIconResId(i));
            } else if (viewPager.getAdapter() instanceof CustomTabProvider) {
                View custom = ((CustomTabProvider) viewPager.getAdapter()).getPageViewLayout(i);
                if (custom != null) {
                    addViewTab(i, custom);
                } else {
                    if (fadeEnabled) {
                        // getPageTitle must not return null here, since toString is called on its
                        // result.
                        addFadeTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
                    } else {
                        addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
                    }
                }
            } else {
                if (fadeEnabled) {
                    addFadeTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
                } else {
                    addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
                }
            }
        }
        // 重新布局下
        if (sameItemDistanceMode) {
            // Measures each tab unconstrained, sums their widths, and divides the leftover screen
            // width among tabCount + 1 gaps. Example: screen 1080, tabs totalling 780, 4 tabs →
            // 300 / 5 = 60 px left margin on each tab.
            float tabRelTotalWidth = 0;
            for (int i = 0; i < tabCount; i++) {
                View v = tabsContainer.getChildAt(i);
                v.measure(0, 0);

                tabRelTotalWidth += v.getMeasuredWidth();
            }

            int margin = (int) (ScreenUtils.getScreenWidth(context) - tabRelTotalWidth) / (tabCount + 1);
            // A negative or small gap, for example when tabs are wider than the screen, is clamped
            // to minDistanceDp in pixels, and the strip then scrolls.
            if (margin < SizeUtils.dpToPx((float) minDistanceDp))
                margin = SizeUtils.dpToPx((float) minDistanceDp);
            for (int i = 0; i < tabCount; i++) {
                View v = tabsContainer.getChildAt(i);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
                lp.setMargins(margin, 0, 0, 0);
                v.setLayoutParams(lp);
            }

            // Only when clamped, the last tab also gets a right margin so the strip ends with a
            // gap. With zero tabs, getChildAt(-1) gives null and the null check skips this step.
            if (margin == SizeUtils.dpToPx((float) minDistanceDp)) {
                // 最后一个marginRight 也设置为 minMargin
                View sub = tabsContainer.getChildAt(tabCount - 1);
                if (sub != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) sub.getLayoutParams();
                    LinearLayout.LayoutParams lpNew = new LinearLayout.LayoutParams(lp);
                    lpNew.setMargins(margin, 0, margin, 0);
                    sub.setLayoutParams(lpNew);
                }
            }

        }
        // Tab widths are known only after layout. This one-shot listener reports the container
        // width, removes itself, then scrolls to the pager's current item and restyles. Each
        // populateTabs call adds a fresh one.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressLint("NewApi")
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                if (sizeListener != null) {
                    sizeListener.dispatchSize(tabsContainer.getWidth());
                }

                // Before API 16 the removal method has the older name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                currentPosition = viewPager.getCurrentItem();
                scrollToTab(currentPosition, 0);
                refreshTabStyles();
            }
        });

    }

    private void addTextTab(final int position, String title) {

        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();

        addViewTab(position, textView);
    }

    /**
     * Creates two identical TextViews. updateFadeTabStyles later gives them different colours and
     * weights, and their alphas are cross-faded.
     */
    private void addFadeTextTab(final int position, String title) {

        TextView normal = new TextView(getContext());
        normal.setText(title);
        normal.setGravity(Gravity.CENTER);
        normal.setSingleLine();
        TextView selected = new TextView(getContext());
        selected.setText(title);
        selected.setGravity(Gravity.CENTER);
        selected.setSingleLine();

        addFadeTab(position, normal, selected);
    }

    /**
     * Wraps both layers in a FrameLayout at indexes 0 and 1. updateFadeTabStyles relies on index 0
     * being the normal layer.
     */
    private void addFadeTab(final int position, View tabView1, View tabView2) {

        tabView1.setPadding(tabPaddingLeft, 0, tabPaddingLeftRight, 0);
        tabView2.setPadding(tabPaddingLeft, 0, tabPaddingLeftRight, 0);
        FrameLayout wrapView = new FrameLayout(context);
        wrapView.addView(tabView1, 0, fillLayoutParams);
        wrapView.addView(tabView2, 1, fillLayoutParams);
        tabsContainer.addView(wrapView, position, shouldExpand ? expandedTabLayoutParams : tabLayoutParams);

        wrapView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap switches fade mode off, so the jump takes the non-fade scroll path.
                // onPageScrollStateChanged turns it back on at idle.
                fadeSuspended = true;
                fadeEnabled = false;
                viewPager.setCurrentItem(position, true);
                // Runs before currentPosition is updated below, so notifyScrollToHead fires only
                // when the tapped tab was already the current one.
                if (currentPosition == position && clickCallBack != null) {
                    clickCallBack.notifyScrollToHead(position);
                }
                if (tabClickListener != null) {
                    tabClickListener.onClick(position);
                }
                currentPosition = position;
                scrollToTab(position, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Map<String, View> map = new HashMap<>();
        // A new fade tab starts with the normal layer visible and the selected layer hidden.
        tabView1.setAlpha(1);
        map.put("normal", tabView1);
        tabView2.setAlpha(0);
        map.put("selected", tabView2);
        // tabViews is indexed by tab position and read with the keys "normal" and "selected". An
        // entry must exist for every fade tab; custom tabs before it get null.
        while (tabViews.size() < position) {
            tabViews.add(null);
        }
        tabViews.add(map);
    }

    /**
     * Estimates width as character count × textSize after NumberParser.filterText. Example: a
     * 4-character title with textSize 13 gives 52. Empty or null text gives 0, and if filtering
     * throws, the unfiltered text is measured.
     */
    public float getTextWidth(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0.0f;
        }
        try {
            text = NumberParser.filterText(text);
        } catch (Exception e) {
            LogHelper.logWarn(this, "getTextWidth text filter err = " + e.getMessage());
        }

        return text.length() * textSize;
    }

    private void addIconTab(final int position, int resId) {

        ImageButton imageButton = new ImageButton(getContext());
        imageButton.setImageResource(resId);

        addViewTab(position, imageButton);

    }

    /**
     * Shared by text, icon and custom tabs: sets the click handler and the padding, then appends
     * the view using the params that shouldExpand selects.
     */
    private void addViewTab(final int position, View tabView) {

        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                tabClicked = true;
                // The check comes before setCurrentItem, so it compares against the tab that was
                // current before this tap.
                if (currentPosition == position && clickCallBack != null) {
                    clickCallBack.notifyScrollToHead(position);
                }
                if (tabClickListener != null) {
                    tabClickListener.onClick(position);
                }
                viewPager.setCurrentItem(position, smoothScroll);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Replaces any padding the custom view had with tabPaddingLeftRight on both sides.
        tabView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        tabsContainer.addView(tabView, position, shouldExpand ? expandedTabLayoutParams : tabLayoutParams);
    }

    /**
     * Restyles every tab: background, decorator callback, and then text size, colour and typeface
     * for direct TextView children only. Fade and custom tabs receive only the background and the
     * decorator call.
     */
    private void updateTabStyles() {

        for (int i = 0; i < tabCount; i++) {

            View v = tabsContainer.getChildAt(i);

            v.setBackgroundResource(tabBackgroundRes);

            boolean isSelected = i == currentPosition;

            if (tabDecorator != null) {
                tabDecorator.onSelected(isSelected, v);
            }

            if (v instanceof TextView) {
                TextView view = (TextView) v;
                // Base size and typeface come first; the selected or unselected branch then
                // overrides them.
                int dpSize = textSize;
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, dpSize);
                view.setTypeface(defaultTypeface, defaultTypefaceStyle);

                if (i == currentPosition) {
                    view.setTextColor(selectedTextColor);
                    // setTextSize(float) uses sp units, the same as the explicit sp call above.
                    view.setTextSize(selectedTextSize);
                    view.setTypeface(selectedTextTypeface);
                } else {
                    view.setTextColor(textColor);
                    view.setTextSize(textSize);
                    view.setTypeface(textTypeface);
                }

                if (allCaps) {
                    // setAllCaps exists from API 14; older versions upper-case the text itself
                    // with the stored locale.
                    if (Build.VERSION.SDK_INT >= 14) {
                        view.setAllCaps(true);
                    } else {
                        view.setText(view.getText().toString().toUpperCase(locale));
                    }
                }
            }
        }

    }

    /**
     * 渐变整个指示style
     */
    private void updateFadeTabStyles() {
        // Resets every fade tab: the normal layer gets textColor, the selected layer gets
        // selectedTextColor in bold, the normal layer is shown, and scale returns to 1. It then
        // shows the selected layer for selectedPosition. Children that are not FrameLayouts are
        // skipped.
        for (int i = 0; i < tabCount; i++) {
            if (tabsContainer.getChildAt(i) == null ||
                    !(tabsContainer.getChildAt(i) instanceof FrameLayout)) {
                continue;
            }
            FrameLayout frameLayout = (FrameLayout) tabsContainer.getChildAt(i);
            for (int j = 0; j < frameLayout.getChildCount(); j++) {
                View frameChild = frameLayout.getChildAt(j);
                if (frameChild instanceof TextView) {
                    TextView view = (TextView) frameChild;
                    int dpSize = textSize;
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, dpSize);
                    view.setTypeface(defaultTypeface, defaultTypefaceStyle);
                    // FrameLayout child 0 is the normal layer, as added by addFadeTab.
                    if (j == 0) {
                        view.setTextColor(textColor);
                    } else {
                        // for fake bold text
                        view.setTextColor(selectedTextColor);
                        view.setTypeface(null, Typeface.BOLD);
                    }

                    tabViews.get(i).get("normal").setAlpha(1);
                    tabViews.get(i).get("selected").setAlpha(0);

                    // set pivot for zooming
                    frameLayout.setPivotX(frameLayout.getMeasuredWidth() * 0.5f);
                    frameLayout.setPivotY(frameLayout.getMeasuredHeight() * 0.5f);
                    // Clears any zoom, using the pivot set just above.
                    frameLayout.setScaleY(1f);
                    frameLayout.setScaleX(1f);

                    if (allCaps) {
                        if (Build.VERSION.SDK_INT >= 14) {
                            view.setAllCaps(true);
                        } else {
                            view.setText(view.getText().toString().toUpperCase(locale));
                        }
                    }
                    // 初始化選中的
                    if (i == selectedPosition) {
                        tabViews.get(i).get("normal").setAlpha(0);
                        tabViews.get(i).get("selected").setAlpha(1);
                    }
                }
            }
        }
    }

    /**
     * Fade tabs need the per-layer reset, and plain tabs need the direct restyle. fadeEnabled
     * picks which one runs at the time of the call.
     */
    private void refreshTabStyles() {
        if (fadeEnabled) {
            updateFadeTabStyles();
        } else {
            updateTabStyles();
        }
    }

    /**
     * Computes a target scrollX from the tab at tabPosition plus a pixel offset. Example: a tab
     * with left 600 and width 200, offset 0, scrollOffset 1080 → 600 + 100 = 700, minus 540 = 160.
     */
    private void scrollToTab(int tabPosition, int positionOffset) {
        // Without tabs there is no child to measure.
        if (tabCount == 0) {
            return;
        }
        // 最左边
        if (sameItemDistanceMode
                && tabPosition == 0) {
            smoothScrollTo(0, 0);
            return;
        }

        int newScrollX = this.tabsContainer.getChildAt(tabPosition) == null ? 0 : this.tabsContainer
                .getChildAt(tabPosition).getWidth() / 2;
        if (tabPosition > 0) {
            newScrollX = (tabsContainer.getChildAt(tabPosition).getLeft())
                    + positionOffset + newScrollX;
        } else {
            // For the first tab only its left edge counts, ignoring both positionOffset and half
            // its width.
            newScrollX = tabsContainer.getChildAt(tabPosition).getLeft();
        }
        // The first tab at offset 0 keeps scrollX at its left edge, 0, instead of being centred.
        if (tabPosition > 0 || positionOffset > 0) {
            if (centerScrollOffset) {
                newScrollX = newScrollX - scrollOffset;
            } else {
                newScrollX = newScrollX - scrollOffset / 2;
            }
        }
        // lastScrollX holds the last requested target, so asking for the same target again starts
        // no new scroll.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            smoothScrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Forwards the strip's own scroll to scrollListener after the default handling.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Places the indicator centred under currentPosition. Example: a tab from 100 to 300, default
     * width 27 px, indicatorPadding 15 px → offset (200 − 27) / 2 − 15 = 71.5, giving 171.5 to
     * 228.5, which is 57 px wide.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!indicatorEnabled) {
            return;
        }
        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        indicatorPaint.setColor(underlineColor);

        // Falls back to tab 0 when currentPosition points past the current children, for example
        // after a rebuild with fewer tabs.
        if (tabsContainer.getChildAt(currentPosition) == null) {
            currentPosition = 0;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        if (currentTab.getTag(R.id.tab_text_selected_color) != null) {
            // The tag must be a colour string that Color.parseColor accepts; otherwise it throws
            // IllegalArgumentException.
            indicatorPaint.setColor(Color.parseColor(currentTab.getTag(R.id.tab_text_selected_color).toString()));
        }

        float diffWidth = lineRight - lineLeft;
        float lineWidthSelected = lineWidth == 0 ? indicatorDefaultLength.getDefaultLength() : lineWidth;
        float indicatorLeftOffset = (diffWidth - lineWidthSelected) / 2.0f - indicatorPadding;

        lineLeft += indicatorLeftOffset;

        lineRight -= indicatorLeftOffset;

        // Blends linearly toward the next tab's indicator span. At offset 0.5 each edge sits
        // halfway between the two tabs' edges. The last tab has no right neighbour, so it never
        // blends.
        if (positionOffset > 0.f && currentPosition < tabCount - 1) {

            currentTab = tabsContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = currentTab.getLeft();
            final float nextTabRight = currentTab.getRight();
            float nextDiffWidth = nextTabRight - nextTabLeft;
            float nextLineWidthSelected = lineWidth == 0 ? indicatorDefaultLength.getDefaultLength() : lineWidth;
            float nextIndicatorLeftOffset = (nextDiffWidth - nextLineWidthSelected) / 2.0f - indicatorPadding;
            lineLeft = positionOffset * (nextTabLeft + nextIndicatorLeftOffset) + (1.0f - positionOffset) * lineLeft;
            lineRight = positionOffset * (nextTabRight - nextIndicatorLeftOffset) + (1.0f - positionOffset)
                    * lineRight;
        }

        indicatorRect.left = lineLeft + paddingLeft;
        // The indicator sits lineBottomPadding above the bottom edge and is indicatorHeight tall.
        indicatorRect.top = height - lineBottomPadding - indicatorHeight;
        indicatorRect.right = lineRight + paddingLeft;
        indicatorRect.bottom = height - lineBottomPadding;
        canvas.drawRoundRect(indicatorRect, indicatorRadiusX, indicatorRadiusY, indicatorPaint);

    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        this.indicatorColor = getResources().getColor(resId);
        invalidate();
    }

    public int getIndicatorColor() {
        return this.indicatorColor;
    }

    /**
     * Takes pixels; the new value shows on the next draw.
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    /**
     * Takes pixels; it is used on the next scrollToTab call.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Affects only tabs added by a later populateTabs, because existing tabs keep their layout
     * params.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    /**
     * Stored only; it applies on the next restyle.
     */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    /**
     * The value is applied in sp units by refreshTabStyles and by getTextWidth's estimate.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        refreshTabStyles();
    }

    public int getTextSize() {
        return textSize;
    }

    public void setSelectedTextSize(int selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        refreshTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        refreshTabStyles();
    }

    public void setPressTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        refreshTabStyles();
    }

    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
    }

    /**
     * No invalidate here, so the change appears on the next draw.
     */
    public void setIndicatorEnable(boolean indicatorEnable) {
        this.indicatorEnabled = indicatorEnable;
    }

    public void setSelectedTextTypeface(Typeface selectedTextTypeface) {
        this.selectedTextTypeface = selectedTextTypeface;
    }

    /**
     * Calls updateTabStyles directly, whatever fadeEnabled is.
     */
    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTabBackground(int resId) {
        this.tabBackgroundRes = resId;
    }

    public int getTabBackground() {
        return tabBackgroundRes;
    }

    /**
     * Existing tabs keep the padding they received when added; only tabs built by a later
     * populateTabs use the new value.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    /**
     * Read by onDraw on the next draw.
     */
    public void setLineBottomPadding(int paddingPx) {
        this.lineBottomPadding = paddingPx;
        updateTabStyles();
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    public void setIndicatotLengthFetcher(IndicatorSizeFetcher indicatorLengthFetcher) {
        this.indicatorLengthFetcher = indicatorLengthFetcher;
    }

    public void setTabDecorator(CustomTabDecorator decorator) {
        this.tabDecorator = decorator;
    }

    public void setTabUpdateTextDecorator(CustomTabUpdateTextDecorator tabUpdateTextDecorator) {
        this.tabTextUpdateDecorator = tabUpdateTextDecorator;
    }

    /**
     * 渐变模式
     *
     * @param enabled
     */
    public void setFadeEnabled(boolean enabled) {
        // Tab construction follows this value only on the next populateTabs; scroll handling and
        // restyling follow it immediately.
        this.fadeEnabled = enabled;
    }

    public void setUseFadeEffect(boolean useFadeEffect) {
        this.useFadeEffect = useFadeEffect;
    }

    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
    }

    /**
     * 设置pad间距一致模式
     */
    public void setSameItemDistanceMode(boolean isSameDistanceMode) {
        // Also turns shouldExpand off so weighted params don't fight the margins. The margins are
        // computed in populateTabs, so this must be set before tabs are built.
        this.sameItemDistanceMode = isSameDistanceMode;
        shouldExpand = false;
        invalidate();
    }

    /**
     * Tolerance is 1e-4, so an offset of 0.00005 counts as zero, which ends a fade scroll in
     * onPageScrolled.
     */
    private boolean isZero(float value) {
        return Math.abs(value) < 0.0001;
    }

    /**
     * 更新view的alpha
     *
     * @param left
     * @param right
     * @param positionOffset
     * @param position
     */
    protected void updateFadeAlpha(View left, View right, float positionOffset, int position) {

        // Skipped when idle. A scrollState of null still counts as not idle.
        if (scrollState != State.IDLE) {
            if (left != null && position < tabViews.size() && tabViews.get(position) != null) {
                // Example at offset 0.3: the left tab shows normal 0.3 / selected 0.7, and the
                // right tab normal 0.7 / selected 0.3, so the two cross-fade as the page moves.
                // Custom tabs have no entry in tabViews (null, or none past the last fade tab).
                tabViews.get(position).get("normal").setAlpha(positionOffset);
                tabViews.get(position).get("selected").setAlpha(1 - positionOffset);
            }
            // The right tab gets the mirror image of the left tab's alphas.
            if (right != null && position + 1 < tabViews.size() && tabViews.get(position + 1) != null) {
                tabViews.get(position + 1).get("normal").setAlpha(1 - positionOffset);
                tabViews.get(position + 1).get("selected").setAlpha(positionOffset);
            }
        }
    }

    /**
     * The state must have come from onSaveInstanceState, since it is cast to SavedState. Tab
     * margins are not rebuilt here; only the mode flag and position are restored.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        sameItemDistanceMode = savedState.isSameDistanceMode == 1;
        requestLayout();
    }

    /**
     * The boolean is stored as an int, 1 or 0, because SavedState writes it with writeInt.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPosition = currentPosition;
        savedState.isSameDistanceMode = sameItemDistanceMode ? 1 : 0;
        return savedState;
    }

    /**
     * 获取ViewPager中当前的pos
     *
     * @return pos
     */
    public int getCurrentPosition() {
        // Returns -1 before setViewPager. Otherwise it reads the pager, which can differ from
        // currentPosition during a drag.
        if (viewPager == null) {
            return -1;
        }
        return viewPager.getCurrentItem();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * An adapter may implement this to supply a view per page; returning null gives a title tab
     * instead.
     */
    public interface CustomTabProvider {

        View getPageViewLayout(int position);

    }

    /**
     * Takes precedence over CustomTabProvider when an adapter implements both.
     */
    public interface IconTabProvider {

        int getPageIconResId(int position);

    }

    public interface OnScrollListener {
        public void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnTabClickListener {
        public void onClick(int position);
    }

    /**
     * Called when the tapped tab is already the current one, before the page switch.
     */
    public interface OnClickCallBack {
        public void notifyScrollToHead(int position);
    }

    /**
     * Rebuilds the tabs when a pager with an adapter is attached; otherwise the value waits for
     * the next populateTabs.
     */
    public void setMinDistanceDp(int minDistanceDp) {
        this.minDistanceDp = minDistanceDp;

        // 重新填充标签
        if (viewPager != null && viewPager.getAdapter() != null) {
            populateTabs();
        }
    }

    public interface IndicatorSizeFetcher {
        public float getLength(int position);
    }

    public interface IndicatorSizeDefault {
        public float getDefaultLength();
    }

    /**
     * Called for each tab on every updateTabStyles pass and on non-fade page selection.
     */
    public interface CustomTabDecorator {
        public void onSelected(boolean isSelected, View view);
    }

    public interface CustomTabUpdateTextDecorator {
        public void updateViewText(int position, String content, int size, View view);
    }

    /**
     * The fields are written and read in the same order, currentPosition then isSameDistanceMode;
     * both sides must keep that order.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        // 存储当前view的position position为选中的view
        int currentPosition;
        int isSameDistanceMode;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
            isSameDistanceMode = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
            dest.writeInt(isSameDistanceMode);
        }
    }

    /**
     * Direction of a fade-mode drag relative to pendingPosition; IDLE once the offset returns to
     * zero.
     */
    private enum State {
        IDLE, GOING_LEFT, GOING_RIGHT
    }

    /**
     * Reports the tab container's width only when it differs from the last reported value. The
     * first call always fires because lastSize starts as null.
     */
    public static abstract class TabLayoutSizeListener {
        private Integer lastSize;

        private void dispatchSize(int size) {
            // Example: widths 1080 then 1080 produce one callback, and a later 1200 produces a
            // second one.
            if (lastSize == null || lastSize != size) {
                lastSize = size;
                onSizeChanged(size);
            }
        }

        public abstract void onSizeChanged(int size);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        private int lastSelected;

        /**
         * ViewPager passes the left page and the fraction toward the next page. This updates the
         * indicator state and then scrolls the strip by a matching amount.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;

            if (fadeEnabled) {
                // tab was dragged, but the scroll state is still 'SCROLLING_STATE_IDLE'
                // so we have no pendingPosition information yet
                if (scrollState == State.IDLE && positionOffset > 0.f) {
                    // The drag starts from the pager's current item. Dragging from page 2 toward
                    // page 3 reports position 2, which equals pendingPosition, so the direction is
                    // GOING_RIGHT. Dragging toward page 1 reports position 1, so it is GOING_LEFT.
                    pendingPosition = viewPager.getCurrentItem();
                    scrollState = position == pendingPosition ? State.GOING_RIGHT : State.GOING_LEFT;
                }
                final boolean going_right = position == pendingPosition;
                // change the direction of the view movement if user changes scroll direction
                if (scrollState == State.GOING_RIGHT && !going_right) {
                    scrollState = State.GOING_LEFT;
                } else if (scrollState == State.GOING_LEFT && going_right) {
                    scrollState = State.GOING_RIGHT;
                }

                // Tiny offsets snap to exactly 0 so the test below can end the scroll.
                float fadeOffset = isZero(positionOffset) ? 0.f : positionOffset;

                final View left = tabsContainer.getChildAt(position);
                final View right = tabsContainer.getChildAt(position + 1);
                if (fadeOffset == 0.f) {
                    // scroll has completed
                    scrollState = State.IDLE;
                }
                if (shouldUpdateIndicator) {
                    updateFadeAlpha(left, right, fadeOffset, position);
                }
                // Only fade tabs whose first layer is a TextView scroll here. The pixel offset is
                // that layer's width × positionOffset; for example 150 × 0.4 = 60.
                if (tabsContainer.getChildAt(position) != null
                        && tabsContainer.getChildAt(position) instanceof FrameLayout) {
                    FrameLayout frameLayout = (FrameLayout) tabsContainer.getChildAt(position);
                    if (frameLayout.getChildAt(0) != null && frameLayout.getChildAt(0) instanceof TextView) {
                        int nextWidth = frameLayout.getChildAt(0).getWidth();
                        scrollToTab(position, (int) (nextWidth * positionOffset));
                        invalidate();
                    }
                }

            } else {
                // Estimates the distance between the centres of the current and next tabs: half of
                // each width plus the gap between tab 0 and tab 1, which serves as the common
                // spacing. Example: widths 200 and 160, gap 20 → 200. At offset 0.5 this passes
                // 100 to scrollToTab.
                View currentTab = tabsContainer.getChildAt(position);
                View nextTab = null;

                if (positionOffset > 0.f && tabsContainer.getChildCount() > position + 1) {
                    nextTab = tabsContainer.getChildAt(position + 1);
                } else if (positionOffset < 0.f && tabsContainer.getChildCount() > position - 1 && position - 1 >= 0) {
                    nextTab = tabsContainer.getChildAt(position - 1);
                }

                int newScrollX = 0;
                if (currentTab != null) {
                    if (nextTab == null) {
                        // With no neighbour, the distance is the full current width plus the gap.
                        // currentTab being non-null means child 0 exists.
                        newScrollX = currentTab.getWidth() +
                                ((tabsContainer.getChildCount() < 2) ? 0 : tabsContainer.getChildAt(1).getLeft()) -
                                tabsContainer.getChildAt(0).getRight();
                    } else {
                        newScrollX = currentTab.getWidth() / 2 + nextTab.getWidth() / 2 +
                                ((tabsContainer.getChildCount() < 2) ? 0 : tabsContainer.getChildAt(1).getLeft()) -
                                tabsContainer.getChildAt(0).getRight();
                    }

                }
                scrollToTab(position, (int) (newScrollX * positionOffset));
                invalidate();
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // At idle, fade mode and alpha updates return, and the strip scrolls to the pager's
            // current item.
            if (useFadeEffect && state == ViewPager.SCROLL_STATE_IDLE) {
                shouldUpdateIndicator = true;
                scrollToTab(viewPager.getCurrentItem(), 0);
                fadeEnabled = true;
                // 恢复成渐变模式
            }
            // Ends the suspension that a fade-tab tap started, then rebuilds the fade styles.
            if (fadeSuspended && state == ViewPager.SCROLL_STATE_IDLE) {
                fadeSuspended = false;
                fadeEnabled = true;
                refreshTabStyles();
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Restyles every tab. Custom tabs are styled through their R.id.tv_title child, and
            // colour strings in their tags override the strip's colours.
            selectedPosition = position;
            if (!useFadeEffect) {
                for (int i = 0; i <= tabCount - 1; i++) {
                    int textColor = PagerSlidingTabStrip.this.textColor;
                    int selectedTextColor = PagerSlidingTabStrip.this.selectedTextColor;
                    View tabView = tabsContainer.getChildAt(i);
                    TextView textView = null;
                    if (tabView instanceof TextView) {
                        textView = (TextView) tabView;
                    } else {
                        textView = (TextView) tabView.findViewById(R.id.tv_title);
                        if (textView != null) {
                            if(tabView.getTag(R.id.tab_text_default_color) != null) {
                                textColor = Color.parseColor(tabView.getTag(R.id.tab_text_default_color).toString());
                            }
                            if(tabView.getTag(R.id.tab_text_selected_color) != null) {
                                selectedTextColor = Color.parseColor(tabView.getTag(R.id.tab_text_selected_color).toString());
                            }
                        }
                    }

                    if(textView != null) {
                        if (i == position) {
                            textView.setTextColor(selectedTextColor);
                            textView.setTextSize(selectedTextSize);
                            textView.setTypeface(selectedTextTypeface);
                        } else {
                            textView.setTextColor(textColor);
                            textView.setTextSize(textSize);
                            textView.setTypeface(textTypeface);
                        }
                    }


                    if (tabDecorator != null) {
                        tabDecorator.onSelected(i == position, tabView);
                    }
                }
            } else {
                // Resets the fade layers to the new selection, then pauses updateFadeAlpha until
                // idle so that the rest of this swipe cannot overwrite the reset.
                updateFadeTabStyles();
                shouldUpdateIndicator = false;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }

            lastSelected = selectedPosition;
        }
    }

}
