/*
 * Shows one tab per ViewPager page in a horizontally scrolling row and draws a small rounded bar
 * under the current tab that follows the pager's scroll. setViewPager installs an internal page
 * listener on the pager and builds the tabs from the adapter: icons, caller-supplied views, or
 * title text, with an optional fade form in which each tab stacks a normal and a selected TextView
 * whose alphas are cross-faded while swiping. Pager callbacks update the shared currentPage,
 * positionOffset and selectedPage fields, scroll the strip toward the active tab, restyle the tabs
 * and redraw the bar, then pass each event on to an optional outside listener. Fade mode must be
 * chosen before setViewPager, because tab building reads it; several styling setters then reapply
 * colors and sizes to the tabs already built.
 */
package com.yy.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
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
import android.view.ViewGroup;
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

/**
 * The scroll view's single child is tabContainer, and each tab view is added to that LinearLayout
 * at the same index as its pager page.
 */
public class RoundPagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Direction of a fade-mode swipe relative to anchorPosition: GOING_RIGHT means the visible
     * pair is the anchor page and the one after it, GOING_LEFT the pair before the anchor.
     */
    private enum State {IDLE, GOING_LEFT, GOING_RIGHT}

    /**
     * When the adapter implements this, populateTabs builds ImageButton tabs from the returned
     * drawable resource ids; it is checked before CustomTabProvider.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    /**
     * When the adapter implements this and not IconTabProvider, the returned view becomes the tab
     * itself, so it must be non-null and must not already have a parent.
     */
    public interface CustomTabProvider {
        View getPageViewLayout(int position);
    }

    /**
     * Maps a tab position to an indicator length in pixels; the default instance measures the
     * tab's title through getTextWidth.
     */
    public interface IndicatorSizeFetcher {
        float getLength(int position);
    }

    /**
     * Supplies the fixed length that onDraw uses for the bar under every tab, before
     * indicatorPadding is added on each side.
     */
    public interface IndicatorSizeDefault {
        float getDefaultLength();
    }

    /**
     * Called with each tab view and whether it is the current one, from updateTabStyles and from
     * onPageSelected when useFadeEffect is off, so custom tabs can restyle themselves.
     */
    public interface CustomTabDecorator {
        void onSelected(boolean selected, View tabView);
    }

    public interface CustomTabUpdateTextDecorator {
        void updateViewText(int pos, String text, int selectPos, View tabView);
    }

    /**
     * Notified when a tab is clicked while its position already equals currentPage, that is, a
     * repeated click on the active tab.
     */
    public interface OnClickCallBack{
        void notifyScrollToHead(int pos);
    }

    OnClickCallBack clickCallBack;

    public void setOnClickCallBack(OnClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Order matters: the constructor reads index 0 of the obtained array as the text size and
     * index 1 as the text color.
     */
    private static final int[] TEXT_ATTRS = {
            android.R.attr.textSize,
            android.R.attr.textColor
    };

    /**
     * The one listener setViewPager installs on the pager; it updates this strip first and then
     * forwards each event to pageChangeListener.
     */
    private final PageChangeListener internalPageListener = new PageChangeListener();
    private CustomTabUpdateTextDecorator tabUpdateTextDecorator;
    /**
     * Page the pager reports as the left one of the visible pair during a scroll; it drives the
     * bar position, the strip scroll and which tab updateTabStyles styles as selected.
     */
    private int currentPage = 0;
    /**
     * Fraction from 0 up to 1 of the way from currentPage to the next page, copied from
     * onPageScrolled; onDraw interpolates the bar with it.
     */
    private float positionOffset = 0;
    /**
     * Last page reported by onPageSelected; updateFadeTabStyles shows the selected text layer only
     * on this tab.
     */
    private int selectedPage = 0;

    private int indicatorColor = 0x00000000;
    private int underlineColor = 0x00000000;
    private int dividerColor = 0xfffffefd;
    private boolean smoothScroll = false;
    private boolean shouldExpand = false;
    private boolean expandWrap = false;
    private boolean allCaps = false;

    /**
     * These pixel sizes start as dp values and are converted to pixels in the constructor before
     * the XML attributes can override them.
     */
    private int indicatorHeight = 2;
    private int underlineHeight = 0;
    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 20;
    private int indicatorPadding = 5;
    private int dividerWidth = 1;
    private int lineBottomPadding = 4;
    private float indicatorRadiusX = 2;
    private float indicatorRadiusY = 2;
    private int textSize = 11;
    private int selectedTextSize = 11;
    private int textColor = 0xffa6a6a6;
    private int pressTextColor = 0xff303030;
    private Typeface typeface = null;
    private int typefaceStyle = Typeface.NORMAL;

    /**
     * Target of the last smoothScrollTo call, so scrollToTab does not restart the same scroll on
     * every scroll callback.
     */
    private int lastScrollX = 0;

    private int tabBackgroundResId = R.drawable.psts_round_tab_background;
    /**
     * Subtracted in full or halved from the tab's target x in scrollToTab; the constructor sets it
     * to the screen width in pixels.
     */
    private int scrollOffset;
    /**
     * Fade mode only: one map per tab with keys "normal" and "selected", holding the two stacked
     * TextViews whose alphas are cross-faded.
     */
    List<Map<String, View>> tabViews = new ArrayList();
    /**
     * Chooses fade tabs when populateTabs builds the strip, and chooses the fade path in
     * refreshTabStyles and onPageScrolled.
     */
    private boolean fadeEnabled = false;
    /**
     * True only between a fade-tab click and the pager's next idle state.
     */
    private boolean fadeSuspended = false;
    /**
     * When true, onPageSelected restyles fade tabs and pauses alpha updates, and each idle state
     * turns fadeEnabled back on.
     */
    private boolean useFadeEffect = false;
    /**
     * Chooses whether scrollToTab subtracts the whole scrollOffset or half of it.
     */
    private boolean offsetCentered = false;
    /**
     * Copy of the view's left padding taken in the constructor and added to the bar's x; later
     * padding changes are not picked up.
     */
    private int paddingLeft = 10;
    private int tabPaddingLeft = 10;
    private boolean wrapHeight = false;
    private int marginLeft = 0;
    public boolean clickScrolling = false;
    /**
     * Gates setFadeAlphas in onPageScrolled; cleared by onPageSelected in the useFadeEffect path
     * and set again when the pager goes idle with useFadeEffect on.
     */
    private boolean updateAlphaEnabled = true;
    /**
     * Starts as null, which is neither IDLE nor a direction: onPageScrolled records no anchor
     * until a zero offset sets IDLE, while setFadeAlphas treats null like a moving state.
     */
    private State scrollState;
    /**
     * Pager item at the moment a fade-mode swipe leaves IDLE; comparing the scrolled position
     * against it tells the swipe direction.
     */
    private int anchorPosition;

    /**
     * Paint for the indicator bar; onDraw sets its color from underlineColor on each draw.
     */
    private Paint textPaint;
    private RectF indicatorRect;
    private Paint dividerPaint;

    /**
     * Each kind of layout params is one instance shared by every tab of that kind; expanded tabs
     * share spare width by weight 1, and the kind is chosen when a tab is added.
     */
    private LinearLayout.LayoutParams tabLayoutParams;
    private LinearLayout.LayoutParams expandedLayoutParams;
    private LinearLayout.LayoutParams textLayoutParams;

    /**
     * For a TextView tab, or a FrameLayout tab whose first child is a TextView, returns
     * getTextWidth of its text; any other tab, or a position with no child, gets 14sp in pixels.
     */
    private IndicatorSizeFetcher indicatorLengthFetcher = new IndicatorSizeFetcher() {
        public float getLength(int pos) {
            View tab = tabContainer.getChildAt(pos);
            if (tab != null && tab instanceof TextView) {
                return getTextWidth(((TextView) tab).getText().toString());
            } else if (tab != null && tab instanceof FrameLayout) {
                if (((FrameLayout) tab).getChildAt(0) != null && ((FrameLayout) tab).getChildAt(0) instanceof TextView) {
                    return getTextWidth(((TextView) ((FrameLayout) tab).getChildAt(0)).getText().toString());
                }

            }

            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    getResources().getDisplayMetrics());
        }
    };
    /**
     * 9sp converted to pixels, so the bar grows with the user's font scale; for example 27 px when
     * scaledDensity is 3.
     */
    private IndicatorSizeDefault indicatorDefaultLength = new IndicatorSizeDefault() {
        public float getDefaultLength() {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9,
                    getResources().getDisplayMetrics());
        }
    };

    private CustomTabDecorator tabDecorator;
    private Context context;

    private float zoomMax = 0.2f;
    private LinearLayout tabContainer;
    private Locale locale;

    public RoundPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public RoundPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the tab container, converts default sizes from dp to pixels, reads android:textSize
     * and android:textColor and then the PagerSlidingTabStrip attributes, and creates the paints
     * and layout params that tabs use later.
     */
    public RoundPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Fill-viewport stretches tabContainer to at least the scroll view's width, which gives
        // weighted expanded tabs room to share.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; clearing the flag lets the indicator bar be
        // painted.
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(tabContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // A plain pixel count, not a dp value, so it is not converted below.
        scrollOffset = ScreenUtils.getScreenWidth(context);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        indicatorPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorPadding, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        tabPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeft, dm);
        lineBottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineBottomPadding, dm);
        marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, dm);

        // The radii are truncated to whole pixels although the fields are floats; 2dp at density
        // 2.625 gives 5.
        indicatorRadiusX =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorRadiusX, dm);
        indicatorRadiusY =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorRadiusY, dm);

        // get system attrs (android:textSize and android:textColor)
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);

        // textSize comes in as pixels here and is turned back into sp once the attributes are
        // read, because updateTabStyles passes it to TextView as sp and getTextWidth multiplies it
        // by the character count.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
        // android:textSize from XML replaces the converted default; getDimensionPixelSize returns
        // pixels.
        textSize = a.getDimensionPixelSize(0, textSize);
        textColor = a.getColor(1, textColor);

        a.recycle();

        // get custom attrs
        a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip);

        indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, indicatorColor);
        dividerColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsDividerColor, dividerColor);
        indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, indicatorHeight);
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsDividerPadding, dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, tabPaddingLeftRight);
        tabPaddingLeft = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeft, tabPaddingLeft);
        marginLeft = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsMarginLeft, marginLeft);
        indicatorPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorPadding, indicatorPadding);

        tabBackgroundResId = a.getResourceId(R.styleable.PagerSlidingTabStrip_pstsTabBackground,
                tabBackgroundResId);
        shouldExpand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, shouldExpand);
        expandWrap = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsExpandWrap, expandWrap);
        allCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, allCaps);
        smoothScroll = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsSmoothScroll, smoothScroll);
        wrapHeight = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsIsWrapHeight, wrapHeight);

        // pstsTextSize, when present, wins over android:textSize because it is read last.
        textSize = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTextSize, textSize);
        // Example: the default 11sp at scaledDensity 3 becomes 33 px above and round(33 / 3) = 11
        // here; an XML size of 16sp arrives as 48 px and becomes 16.
        textSize = Math.round(textSize / dm.scaledDensity);
        lineBottomPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsLineBottomPadding, lineBottomPadding);

        a.recycle();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

        indicatorRect = new RectF();
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        paddingLeft = getPaddingLeft();

        // Tabs are 24dp tall and vertically centered unless pstsIsWrapHeight asks for
        // wrap_content.
        tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : SizeUtils.dpToPx(24));
        tabLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Plain tabs get a left margin of pstsMarginLeft, or 15dp when that is zero or unset;
        // expanded tabs below take the same amount as a right margin instead.
        tabLayoutParams.setMargins(marginLeft > 0 ? marginLeft : SizeUtils.dpToPx(15), 0, 0, 0);

        expandedLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, wrapHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : SizeUtils.dpToPx(24), 1.0f);
        expandedLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        expandedLayoutParams.setMargins(0, 0, marginLeft > 0 ? marginLeft : SizeUtils.dpToPx(15), 0);

        textLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // locale starts null, so this always takes the configuration locale; it is used only for
        // upper-casing titles on old API levels.
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
    }

    public void setTabTextColor(int txtColor) {
        textColor = txtColor;
    }

    /**
     * Must be called after the pager has an adapter; the field is assigned before the check, so a
     * failed call still leaves viewPager set.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // setOnPageChangeListener replaces any listener set this way on the pager before; outside
        // code receives events through this class's setOnPageChangeListener instead.
        pager.setOnPageChangeListener(internalPageListener);
        populateTabs();
    }

    /**
     * The listener receives each pager event after the strip has handled it.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Rebuilds every tab from the adapter and needs setViewPager to have run first; each page
     * title must be non-null, since toString is called on it.
     */
    public void populateTabs() {
        tabContainer.removeAllViews();
        tabViews.clear();
        tabCount = viewPager.getAdapter().getCount();
        View tabView;
        for (int i = 0; i < tabCount; i++) {
            // The adapter type is tested for each tab, in the order icon provider, custom view
            // provider, then page titles.
            if (viewPager.getAdapter() instanceof IconTabProvider) {
                final IconTabProvider provider = (IconTabProvider) viewPager.getAdapter();
                addIconTab(i, provider.getPageIconResId(i));
            } else if (viewPager.getAdapter() instanceof CustomTabProvider) {
                final CustomTabProvider provider = (CustomTabProvider) viewPager.getAdapter();
                tabView = provider.getPageViewLayout(i);
                addViewTab(i, tabView);
            } else {
                CharSequence title = viewPager.getAdapter().getPageTitle(i);
                // fadeEnabled is read here, so it must be set before tabs are built for fade tabs
                // to be created.
                if (fadeEnabled) {
                    addFadeTextTab(i, title.toString());
                } else {
                    addTextTab(i, title.toString());
                }
            }
        }

        // Tab positions and widths exist only after layout, so the first scroll and styling wait
        // for the next global layout; the listener removes itself, so it runs once per
        // populateTabs.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressLint("NewApi")
            public void onGlobalLayout() {
                // removeGlobalOnLayoutListener is the name of the same call before API 16.
                if (Build.VERSION.SDK_INT < 16) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Takes the pager's current item here, replacing any value restored from saved
                // state.
                currentPage = viewPager.getCurrentItem();
                scrollToTab(currentPage, 0);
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
     * Builds two TextViews with the same title; the first carries the normal style and the second
     * the selected style, and addFadeTab stacks them.
     */
    private void addFadeTextTab(final int position, String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();

        TextView textViewPressed = new TextView(getContext());
        textViewPressed.setText(title);
        textViewPressed.setGravity(Gravity.CENTER);
        textViewPressed.setSingleLine();
        addFadeTab(position, textView, textViewPressed);
    }

    /**
     * Wraps the two views in a FrameLayout at tab index position, gives them the tab padding,
     * attaches the click handler and records both in tabViews with the normal one visible.
     */
    private void addFadeTab(final int position, final View view, final View viewPressed) {
        view.setPadding(tabPaddingLeft, 0, tabPaddingLeftRight, 0);
        viewPressed.setPadding(tabPaddingLeft, 0, tabPaddingLeftRight, 0);
        FrameLayout flayout = new FrameLayout(context);
        flayout.addView(view, 0, textLayoutParams);
        flayout.addView(viewPressed, 1, textLayoutParams);
        // Both children fill the frame, so the two texts lie exactly on top of each other and only
        // their alphas decide which one shows.
        tabContainer.addView(flayout, position, shouldExpand ? expandedLayoutParams : tabLayoutParams);
        flayout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Fade mode is turned off for the scroll that a click starts. onPageScrolled then
                // takes the plain branch and leaves the alphas alone until the pager is idle
                // again, when onPageScrollStateChanged turns it back on.
                fadeSuspended = true;
                fadeEnabled = false;
                viewPager.setCurrentItem(position, true);
                // Compared before currentPage is overwritten below, so a click on the tab already
                // at currentPage notifies clickCallBack.
                if(currentPage == position && clickCallBack != null){
                    clickCallBack.notifyScrollToHead(position);
                }
                currentPage = position;
                // Starts scrolling the strip toward the clicked tab at once; the onPageScrolled
                // calls that follow move it on from there.
                scrollToTab(position, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 添加到map里
        Map<String, View> items = new HashMap();
        view.setAlpha(1);// 设置成完全不透明
        items.put("normal", view);
        viewPressed.setAlpha(0);// 设置成完全透明
        items.put("selected", viewPressed);
        // tabViews is indexed by tab position, like tabContainer's children. Repopulating clears
        // the list first, so positions 0 to n-1 hold the newest views.
        tabViews.add(position, items);
    }

    /**
     * Estimates text width as one textSize unit per character; null or empty text gives 0, and if
     * NumberParser.filterText throws, the unfiltered text is measured.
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
        // Example: textSize 11 and the filtered text "Home" give 11 * 4 = 44.
        float width = textSize * text.length();
        return width;
    }

    private void addIconTab(final int position, int resId) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(resId);
        addViewTab(position, button);
    }

    /**
     * Adds a ready tab view at index position with a click handler; text, icon and custom tabs all
     * come through here.
     */
    private void addViewTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clickScrolling = true;
                // currentPage is compared before the pager is asked to move, so the head callback
                // fires for a click on the tab already active.
                if(currentPage == position && clickCallBack != null){
                    clickCallBack.notifyScrollToHead(position);
                }
                // Smooth or immediate according to pstsSmoothScroll; the strip itself is moved by
                // the onPageScrolled calls this produces.
                viewPager.setCurrentItem(position, smoothScroll);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Plain tabs use tabPaddingLeftRight on both sides, while fade tabs use tabPaddingLeft on
        // the left.
        tabView.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
        tabContainer.addView(tabView, position, shouldExpand ? expandedLayoutParams : tabLayoutParams);
    }

    /**
     * Non-fade styling pass over every tab: background, decorator callback, then for TextView tabs
     * color and size according to whether the index is currentPage.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            // tabCount is 0 before populateTabs, so calls made earlier do nothing.
            View v = tabContainer.getChildAt(i);
            v.setBackgroundResource(tabBackgroundResId);

            boolean isSelected = (i == currentPage);
            if (tabDecorator != null) {
                tabDecorator.onSelected(isSelected, v);
            }

            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                // The sp size and custom typeface set first are replaced just below: each TextView
                // tab ends with Typeface.DEFAULT and either selectedTextSize or textSize, both
                // taken as sp.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                tab.setTypeface(typeface, typefaceStyle);
                if (i == currentPage) {
                    tab.setTextColor(pressTextColor);
                    tab.setTextSize(selectedTextSize);
                    tab.setTypeface(Typeface.DEFAULT);
                } else {
                    tab.setTextColor(textColor);
                    tab.setTextSize(textSize);
                    tab.setTypeface(Typeface.DEFAULT);
                }
                if (allCaps) {
                    // setAllCaps exists from API 14; before that the title text itself is
                    // upper-cased with the constructor's locale.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        tab.setAllCaps(true);
                    } else {
                        tab.setText(tab.getText().toString().toUpperCase(locale));
                    }
                }
            }
        }

    }

    /**
     * Resets every fade tab to its normal layer, unscaled, then shows the selected layer on
     * selectedPage only.
     */
    private void updateFadeTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            // Tabs that are not FrameLayouts are skipped, so this pass leaves text, icon and
            // custom tabs untouched.
            if (tabContainer.getChildAt(i) == null || !(tabContainer.getChildAt(i) instanceof FrameLayout)) {
                continue;
            }
            FrameLayout flayout = (FrameLayout) tabContainer.getChildAt(i);
            for (int j = 0; j < flayout.getChildCount(); j++) {
                View v = flayout.getChildAt(j);
                if (!(v instanceof TextView)) {
                    continue;
                }
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                tab.setTypeface(typeface, typefaceStyle);
                // Child 0 is the normal layer added first by addFadeTab and child 1 the selected
                // layer.
                if (j == 0) {
                    tab.setTextColor(textColor);
                } else {
                    tab.setTextColor(pressTextColor);
                    tab.setTypeface(Typeface.DEFAULT);
                }

                // Runs once per TextView child, so each tab's alphas and scale are reset twice
                // with the same result; tabViews.get(i) needs tab i to have been built by
                // addFadeTab.
                Map<String, View> mapview = tabViews.get(i);
                View textView = mapview.get("normal");
                textView.setAlpha(1);// 设置成完全不透明
                View textViewPressed = mapview.get("selected");
                textViewPressed.setAlpha(0);// 设置成完全透明

                // Pivot at the frame's measured center so scale changes grow from the middle;
                // measured sizes are 0 before the first layout.
                flayout.setPivotX(flayout.getMeasuredWidth() * 0.5f);
                flayout.setPivotY(flayout.getMeasuredHeight() * 0.5f);
                flayout.setScaleY(1.0f);
                flayout.setScaleX(1.0f);

                if (allCaps) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        tab.setAllCaps(true);
                    } else {
                        tab.setText(tab.getText().toString().toUpperCase(locale));
                    }

                }

                // selectedPage comes from onPageSelected, not currentPage, so mid-swipe the
                // selected layer stays on the last selected page.
                if (i == selectedPage) {
                    // 设置成完全透明
                    textView = tabViews.get(i).get("normal");
                    textView.setAlpha(0);

                    textViewPressed = tabViews.get(i).get("selected");
                    textViewPressed.setAlpha(1);

                }
            }
        }
    }

    /**
     * setTextSize, setSelectedTextSize, setTextColor and setPressTextColor restyle through here,
     * so the pass matches the current mode.
     */
    private void refreshTabStyles() {
        if (fadeEnabled) {
            updateFadeTabStyles();
        } else {
            updateTabStyles();
        }
    }

    /**
     * Scrolls the strip toward a tab's target x. Example with scrollOffset 1080: tab 2 at left
     * 500, width 200, offset 0 gives 500 + 100 - 540 = 60, so the tab's center lands 540 px from
     * the strip's left edge.
     */
    private void scrollToTab(int position, int positionOffset) {
        if (tabCount == 0) {
            return;
        }

        // position must be a valid child index while tabCount is non-zero, since getChildAt
        // returns null otherwise.
        final int tabWidth = tabContainer.getChildAt(position).getWidth();
        final int shopLeft;
        final int tabWw = tabWidth/2;
        // Tab 0 uses its left edge and ignores positionOffset, so at rest the strip scrolls to
        // that edge with no centering.
        if (position > 0) {
            shopLeft = this.tabContainer.getChildAt(position).getLeft() + positionOffset + tabWw;
        } else {
            shopLeft = this.tabContainer.getChildAt(position).getLeft();
        }
        int newScrollX = shopLeft;
        // When tab 0 is being swiped away the centering amount is still subtracted from its left
        // edge; the scroll view's smooth scroll clamps negative targets to 0.
        if (position > 0 || positionOffset > 0) {
            if (offsetCentered) {
                newScrollX -= scrollOffset;
            } else {
                newScrollX -= scrollOffset / 2;
            }

        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            smoothScrollTo(newScrollX, 0);
        }

    }

    /**
     * Draws the indicator bar under currentPage, sliding it toward the next tab as positionOffset
     * grows; nothing is drawn in the layout editor or when there are no tabs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode() || tabCount == 0) {
            return;
        }

        final int height = getHeight();

        // 下面的圆点
        textPaint.setColor(underlineColor);
        // A restored or stale currentPage beyond the tab count falls back to tab 0 so the bar has
        // a tab to sit under.
        if (this.tabContainer.getChildAt(currentPage) == null) {
            currentPage = 0;
        }
        View currentTab = this.tabContainer.getChildAt(currentPage);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        float defaultLength = indicatorDefaultLength.getDefaultLength();
        // Half of the tab width left over beyond the bar, less indicatorPadding, so the bar is
        // defaultLength + 2 * indicatorPadding wide and centered. Example: tab from 100 to 300,
        // length 27, padding 15: (200 - 27) / 2 - 15 = 71.5, bar from 171.5 to 228.5.
        float _dl = (lineRight - lineLeft - defaultLength) / 2 - indicatorPadding;
        float indicatorLeft = lineLeft + _dl;
        float indicatorRight = lineRight - _dl;
        // if there is an offset, start interpolating left and right coordinates
        // between current and next tab
        if (positionOffset > 0f && currentPage < tabCount - 1) {

            View nextTab = this.tabContainer.getChildAt(currentPage + 1);
            final float lineLeftNext = nextTab.getLeft();
            final float lineRightNext = nextTab.getRight();
            final float defaultLengthNext = indicatorDefaultLength.getDefaultLength();
            final float _dlNext = (lineRightNext - lineLeftNext - defaultLengthNext) / 2 - indicatorPadding;
            final float indicatorLeftNext = lineLeftNext + _dlNext;
            final float indicatorRightNext = lineRightNext - _dlNext;

            // Linear blend: at positionOffset 0.25 each edge is a quarter of the way from this
            // tab's bar to the next tab's bar.
            indicatorLeft = (positionOffset * indicatorLeftNext + (1f - positionOffset) * indicatorLeft);
            indicatorRight = (positionOffset * indicatorRightNext + (1f - positionOffset) * indicatorRight);
        }

        // Tab positions are relative to tabContainer, which sits inside the scroll view's left
        // padding, so that padding is added back.
        indicatorRect.left = indicatorLeft + paddingLeft;
        // The bar's bottom sits lineBottomPadding above the view's bottom and the bar is
        // indicatorHeight tall.
        indicatorRect.top = height - lineBottomPadding - indicatorHeight;
        indicatorRect.right = indicatorRight + paddingLeft;
        indicatorRect.bottom = height - lineBottomPadding;

        canvas.drawRoundRect(indicatorRect, indicatorRadiusX, indicatorRadiusY, textPaint);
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

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public int getIndicatorHeight() {
        return indicatorHeight;
    }

    /**
     * This is the color onDraw paints the indicator bar with.
     */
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
     * Takes effect on the next scrollToTab call; invalidate alone does not move the strip.
     */
    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Tabs already added keep their layout params; the flag applies to tabs built by the next
     * populateTabs.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    /**
     * Applied on the next styling pass; this setter does not restyle the tabs itself.
     */
    public void setAllCaps(boolean textAllCaps) {
        this.allCaps = textAllCaps;
    }

    /**
     * The value is stored as is, applied by the styling pass as an sp size, and also used by
     * getTextWidth.
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        refreshTabStyles();
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Used for the selected TextView tab in the non-fade pass and in onPageSelected; fade tabs
     * keep textSize for both layers.
     */
    public void setSelectedTextSize(int textSizePx) {
        this.selectedTextSize = textSizePx;
        refreshTabStyles();
    }

    public void setTextColor(int textColorId) {
        this.textColor = textColorId;
        refreshTabStyles();
    }

    public void setPressTextColor(int textColorId) {
        this.pressTextColor = textColorId;
        refreshTabStyles();
    }

    /**
     * Restyles through the non-fade pass directly, whatever fadeEnabled is.
     */
    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Applied on the next non-fade styling pass.
     */
    public void setTabBackground(int resId) {
        this.tabBackgroundResId = resId;
    }

    public int getTabBackground() {
        return tabBackgroundResId;
    }

    /**
     * updateTabStyles does not reapply padding, so the new value reaches only tabs created
     * afterwards.
     */
    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        updateTabStyles();
    }

    public int getTabPaddingLeftRight() {
        return this.tabPaddingLeftRight;
    }

    public void setIndicatotLengthFetcher(IndicatorSizeFetcher fetcher) {
        this.indicatorLengthFetcher = fetcher;
    }

    public void setTabDecorator(CustomTabDecorator decorator) {
        this.tabDecorator = decorator;
    }

    public void setTabUpdateTextDecorator(CustomTabUpdateTextDecorator decorator) {
        this.tabUpdateTextDecorator = decorator;
    }

    /**
     * Call before setViewPager so populateTabs builds fade tabs; switching it afterwards changes
     * the styling path but not the tab views.
     */
    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    /**
     * Changes how onPageSelected restyles, and on each idle state turns fadeEnabled on and
     * re-enables alpha updates.
     */
    public void setUseFadeEffect(boolean useFadeEffect) {
        this.useFadeEffect = useFadeEffect;
    }

    public void setZoomMax(float zoomMax) {
        this.zoomMax = zoomMax;
    }

    /**
     * Keeps the strip in step with the pager: scroll callbacks move the strip and the bar,
     * selection restyles tabs, and idle states restore fade mode.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        private int lastSelectedPage;

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager reports the left page of the visible pair, so while swiping from page 3
            // toward page 2 this is 2, with an offset falling from 1 toward 0.
            currentPage = position;
            RoundPagerSlidingTabStrip.this.positionOffset = positionOffset;
            int offsetPixels;
            if (fadeEnabled) {
                // Example: pager item 3 at rest, drag toward page 4: position 3 equals the anchor,
                // GOING_RIGHT; drag toward page 2: position 2, GOING_LEFT.
                if (scrollState == State.IDLE && (double) positionOffset > 0.0D) {
                    anchorPosition = viewPager.getCurrentItem();
                    scrollState = position == anchorPosition ? State.GOING_RIGHT : State.GOING_LEFT;
                }

                // If the swipe crosses back over the anchor, the direction flips to match the new
                // visible pair.
                boolean scrollingToAchor = position == anchorPosition;
                if (scrollState == State.GOING_RIGHT && !scrollingToAchor) {
                    scrollState = State.GOING_LEFT;
                } else if (scrollState == State.GOING_LEFT && scrollingToAchor) {
                    scrollState = State.GOING_RIGHT;
                }

                float effectOffset;
                // Offsets within 0.0001 of zero count as rest, which sets IDLE below and stops
                // setFadeAlphas from changing alphas.
                if (isNearZero(positionOffset)) {
                    effectOffset = 0.0F;
                } else {
                    effectOffset = positionOffset;
                }

                View currentTab = tabContainer.getChildAt(position);
                View nextTab = tabContainer.getChildAt(position + 1);
                if (effectOffset == 0.0F) {
                    scrollState = State.IDLE;
                }

                if (updateAlphaEnabled) {
                    setFadeAlphas(currentTab, nextTab, effectOffset, position);
                }

                // Only fade tabs, whose first child is a TextView, move the strip from this
                // callback while fade mode is on; the pixel offset uses that inner TextView's
                // width.
                if (tabContainer.getChildAt(position) != null && tabContainer.getChildAt(position) instanceof FrameLayout
                        && ((FrameLayout) tabContainer.getChildAt(position)).getChildAt(0) != null
                        && ((FrameLayout) tabContainer.getChildAt(position)).getChildAt(0) instanceof TextView) {
                    View v = ((FrameLayout) tabContainer.getChildAt(position)).getChildAt(0);
                    offsetPixels = (int) (positionOffset * (float) v.getWidth());
                    scrollToTab(position, offsetPixels);
                    invalidate();
                }
            } else {
                offsetPixels = 0;
                View selectedTab = tabContainer.getChildAt(position);
                if (selectedTab != null) {
                    // The pixel offset is the swiped fraction of the left tab's width, for example
                    // 0.5 of a 200 px tab gives 100.
                    offsetPixels = (int) (positionOffset * (float) tabContainer.getChildAt(position).getWidth());
                }

                scrollToTab(position, offsetPixels);
                invalidate();
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        /**
         * State 0 is ViewPager's idle state.
         */
        public void onPageScrollStateChanged(int state) {
            if (useFadeEffect && state == 0) {
                updateAlphaEnabled = true;
                // At rest the strip is re-aimed at the pager's current item with no offset.
                scrollToTab(viewPager.getCurrentItem(), 0);
                fadeEnabled = true;
            }
            // Ends the suspension begun by a fade-tab click and restyles all fade tabs for the
            // settled page.
            if (fadeSuspended && state == 0) {
                fadeSuspended = false;
                fadeEnabled = true;
                refreshTabStyles();
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }

        }

        /**
         * Records selectedPage and restyles: TextView tabs directly when useFadeEffect is off, or
         * the fade layers when it is on.
         */
        public void onPageSelected(int position) {
            selectedPage = position;
            if (!useFadeEffect) {
                for (int i = 0; i <= tabCount - 1; ++i) {
                    View v = tabContainer.getChildAt(i);
                    if (v instanceof TextView) {
                        if (i == position) {
                            TextView tab = (TextView) v;
                            tab.setTextColor(pressTextColor);
                            tab.setTextSize(selectedTextSize);
                            tab.setTypeface(Typeface.DEFAULT);
                        } else {
                            TextView tab = (TextView) v;
                            tab.setTextColor(textColor);
                            tab.setTextSize(textSize);
                            tab.setTypeface(Typeface.DEFAULT);
                        }
                    }
                    // The decorator is called for every child, not only TextView tabs.
                    if (tabDecorator != null) {
                        tabDecorator.onSelected(i == position, v);
                    }
                }
            } else {
                // Snaps the layers to the new selection and pauses alpha cross-fading until the
                // pager is next idle.
                updateFadeTabStyles();
                updateAlphaEnabled = false;
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
            this.lastSelectedPage = selectedPage;
        }
    }

    /*
     * @return true if f is within epsilon of zero
     */
    private boolean isNearZero(float f) {
        // Example: 0.00005 counts as zero, 0.0002 does not.
        double EPSILON = 0.0001D;
        return Math.abs(f) < EPSILON;
    }

    /**
     * Sets the alpha values of the normal and selected views
     * of the current and the next tab.
     *
     * @param currentTab      the tab view that was selected
     * @param nextTab         the tab that will become visible
     * @param effectOffsetO   positon offset value
     * @param currentPosition the current position of the tabs
     */
    protected void setFadeAlphas(View currentTab, View nextTab, float effectOffsetO, int currentPosition) {
        // Acts only while a swipe direction, or the initial null state, is set. Example: offset
        // 0.25 gives the left tab normal 0.25 and selected 0.75, the right tab normal 0.75 and
        // selected 0.25; both tabs must have been built by addFadeTab.
        if (scrollState != State.IDLE) {
            float effectOffset = effectOffsetO;
            if (currentTab != null) {
                tabViews.get(currentPosition).get("normal").setAlpha(effectOffset);
                tabViews.get(currentPosition).get("selected").setAlpha(1.0F - effectOffset);
            }

            if (nextTab != null) {
                tabViews.get(currentPosition + 1).get("normal").setAlpha(1.0F - effectOffset);
                tabViews.get(currentPosition + 1).get("selected").setAlpha(effectOffset);
            }

        }
    }

    /**
     * Carries only currentPage across instance-state saves, alongside the superclass state.
     */
    static class SavedState extends View.BaseSavedState {
        int currentPosition;

        @SuppressWarnings("unused")
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // The restored page serves onDraw until a scroll callback or populateTabs' layout listener
        // replaces it.
        currentPage = savedState.currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPosition = currentPage;
        return savedState;
    }

    /**
     * Reads the pager rather than currentPage, and gives -1 before setViewPager.
     */
    public int getCurrentPosition() {
        if (viewPager == null) {
            return -1;
        }
        return viewPager.getCurrentItem();
    }

    /**
     * Set by setViewPager; populateTabs and the click handlers need it non-null.
     */
    private ViewPager viewPager;
    /**
     * Adapter page count at the last populateTabs; 0 before that, which makes scrollToTab and
     * onDraw return early.
     */
    private int tabCount;

}
