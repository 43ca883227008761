/*
 * Supplies one LivingHomePagerFragment per NavData tab and builds each tab's header view for
 * PagerSlidingTabStrip. setNavList replaces the list, picks the initially selected tab and
 * refreshes. getItem creates fragments and keeps weak references to them by position, which
 * destroyItem removes. Headers are either styled text or an image/SVGA view. One attention tab can
 * show a dot, which showAttentionDot and hideAttentionDot toggle; a pending flag covers the case
 * where no header exists yet.
 */
package com.yy.onepiece.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.PagerSlidingTabStrip;
import com.yy.onepiece.R;
import com.yy.onepiece.home.bean.NavData;
import com.yy.onepiece.home.view.HomeImageTabView;
import com.yy.onepiece.home.view.LivingHomePagerFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabDecorator, PagerSlidingTabStrip.CustomTabProvider {

    private List<NavData> navList = new ArrayList<>();
    private Context context;
    private Typeface typeface;
    private int selectedIndex = 0;

    private ArrayMap<Integer, WeakReference<LivingHomePagerFragment>> fragmentRefs = new ArrayMap<>();

    public HomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // The font is loaded from assets once here and reused for every text tab header.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/ShouKeSong.ttf");
    }

    @Override
    public int getCount() {
        return navList.size();
    }

    public void setNavList(List<NavData> data) {
        navList = data;
        updateSelectedIndex(navList);
        notifyDataSetChanged();
    }

    /**
     * The first tab with selected == 1 wins. If none is marked, selectedIndex keeps its previous
     * value, which is 0 at first.
     */
    private void updateSelectedIndex(List<NavData> navList) {
        if (navList != null) {
            for (int i = 0; i < navList.size(); i++) {
                NavData nav = navList.get(i);
                if (nav.selected == 1) {
                    selectedIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Returns null when no fragment was created at that position or the weak reference has been
     * cleared.
     */
    public LivingHomePagerFragment getFragment(int index) {
        if (fragmentRefs == null) {
            return null;
        }
        WeakReference<LivingHomePagerFragment> fragment = fragmentRefs.get(index);
        if (fragment != null) {
            return fragment.get();
        } else {
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return navList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // Only the tab at selectedIndex is created with the flag set to true.
        LivingHomePagerFragment fragment = LivingHomePagerFragment.Companion.newInstance(navList.get(position), position == selectedIndex);

        fragmentRefs.put(position, new WeakReference<>(fragment));

        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the entry keeps getFragment from returning a fragment the pager has released.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }

    private LivingHomePagerFragment currentFragment;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // showPage runs only when the primary page changes, not on every call the pager makes. The
        // cast relies on getItem creating only LivingHomePagerFragment pages.
        if (this.currentFragment != object) {
            this.currentFragment = (LivingHomePagerFragment) object;
            this.currentFragment.showPage();
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public View getPageViewLayout(int position) {
        NavData nav = navList.get(position);

        View v;

        // A text header is used only when the tab has neither an SVGA nor an image title.
        if (!nav.isSVGATitle() && !nav.isImageTitle()) {
            v = LayoutInflater.from(context).inflate(R.layout.layout_home_tab_item, null, false);
            String text = nav.name;
            TextView tvTitle = v.findViewById(com.prinoto.R.id.tv_title);
            tvTitle.setTypeface(typeface);
            tvTitle.setText(text);

            String textColor = "#000000";
            if (!TextUtils.isEmpty(nav.unselectedColor)) {
                // Color.parseColor only validates the configured color. An invalid string is
                // logged and the default #000000 is kept, and the chosen value is stored as a view
                // tag.
                try {
                    Color.parseColor(nav.unselectedColor);
                    textColor = nav.unselectedColor;
                } catch (Throwable e) {
                    LogHelper.logError("HomePagerAdapter", "Unknown color. NavData=" + nav, e);
                }
            }
            v.setTag(R.id.tab_text_default_color, textColor);

            String textSelectedColor = "#CEA878";
            if (!TextUtils.isEmpty(nav.selectedColor)) {
                // Same validation for the selected color, which defaults to #CEA878.
                try {
                    Color.parseColor(nav.selectedColor);
                    textSelectedColor = nav.selectedColor;
                } catch (Throwable e) {
                    LogHelper.logError("HomePagerAdapter", "Unknown color. NavData=" + nav, e);
                }
            }
            v.setTag(R.id.tab_text_selected_color, textSelectedColor);
            if (nav.beAttentionTab) {
                bindAttentionDot(position, v.findViewById(R.id.dot));
            }
        } else {

            // The size set here applies to both forms. The SVGA title wins when a tab has both.
            HomeImageTabView view = new HomeImageTabView(context);
            view.setImageSize(nav.width, nav.height);

            if (nav.isSVGATitle()) {
                view.setSVGAUrl(nav.getTitleSVGA());
            } else {
                view.setImageUrl(nav.getTitleImage());
            }

            if (nav.beAttentionTab) {
                bindAttentionDot(position, view.findViewById(R.id.dot));
            }
            v = view;
        }

        return v;
    }

    private View currentTabView;
    private boolean dotVisible;

    /**
     * Only one dot view is tracked, since each attention header replaces currentTabView. When the
     * attention tab is the selected one, the pending flag is cleared so its dot stays hidden.
     * Otherwise a flag set earlier by showAttentionDot is applied now.
     */
    private void bindAttentionDot(int position, View view) {
        if (position == selectedIndex) {
            this.dotVisible = false;
        }
        this.currentTabView = view;
        if (dotVisible) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public List<NavData> getNavList() {
        return navList;
    }

    public LivingHomePagerFragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Before any attention header exists, the request is stored in dotVisible and applied later by
     * bindAttentionDot.
     */
    public void showAttentionDot() {
        if (this.currentTabView != null) {
            this.currentTabView.setVisibility(View.VISIBLE);
        } else {
            this.dotVisible = true;
        }
    }

    /**
     * Clears the pending flag too, so a later header build does not show the dot.
     */
    public void hideAttentionDot() {
        if (this.currentTabView != null) {
            this.currentTabView.setVisibility(View.GONE);
        }
        this.dotVisible = false;
    }

    @Override
    public void onSelected(boolean selected, View tabView) {
        // Tabs without a bgAnim image are ignored. For the others, selection starts the frame
        // animation, and deselection stops it and hides the image.
        final ImageView imageView = tabView.findViewById(R.id.bgAnim);
        if (imageView == null) return;
        if (selected) {
            if (imageView.getVisibility() != View.VISIBLE) {
                imageView.setVisibility(View.VISIBLE);
            }
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        } else {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            if (imageView.getVisibility() == View.VISIBLE) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
