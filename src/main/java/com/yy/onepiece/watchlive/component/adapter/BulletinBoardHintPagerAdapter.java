/*
 * Pages through three fixed example images in a ViewPager, one inflated item view per page. The
 * constructor fills imageIds, getCount reports its size, and instantiateItem and destroyItem add
 * and remove page views, which isViewFromObject matches by identity. moveToPrevious and moveToNext
 * step a stored index and scroll the pager with animation, refusing to leave the 0 to 2 range.
 */
package com.yy.onepiece.watchlive.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yy.onepiece.R;

import java.util.ArrayList;

public class BulletinBoardHintPagerAdapter extends PagerAdapter {

    private ArrayList<Integer> imageIds = new ArrayList<>(); //新公告示例图片id
    /**
     * Index of the page last selected through moveToPrevious or moveToNext; it starts at 0 and
     * changes only in those two methods.
     */
    private int currentPosition = 0;
    Context context;

    public BulletinBoardHintPagerAdapter(Context context) {
        this.context = context;
        imageIds.add(R.drawable.icon_bulletin_board_example1);
        imageIds.add(R.drawable.icon_bulletin_board_example2);
        imageIds.add(R.drawable.icon_bulletin_board_example3);
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Inflated without a parent so that the next step can attach it to the container itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bulletin_board_hint, null, false);
        // A position outside imageIds still gets a page, just without an image set.
        if (position < imageIds.size()) {
            ImageView imageView = itemView.findViewById(R.id.ivExample);
            imageView.setImageResource(imageIds.get(position));
        }
        container.addView(itemView);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts it back to View.
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void moveToPrevious(ViewPager viewPager) {
        // At index 0 the target is -1, so the method returns and nothing changes.
        int next = currentPosition - 1;
        if (next < 0 || next >= imageIds.size()) {
            return;
        }
        currentPosition = next;
        viewPager.setCurrentItem(currentPosition, true);
    }

    public void moveToNext(ViewPager viewPager) {
        // From index 2 the target is 3, which equals the size of 3, so the method returns and
        // nothing changes.
        int next = currentPosition + 1;
        if (next < 0 || next >= imageIds.size()) {
            return;
        }
        currentPosition = next;
        // Scrolls with animation; the ViewPager then calls instantiateItem for any page it has not
        // yet built.
        viewPager.setCurrentItem(currentPosition, true);
    }
}
