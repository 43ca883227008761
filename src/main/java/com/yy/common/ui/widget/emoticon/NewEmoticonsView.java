/*
 * Presents emoticons from several paged sources as one continuous horizontal pager. Two parallel
 * lists map each global pager position to a source adapter and to a page inside that adapter. The
 * inner pager adapter resolves every position through these lists before delegating. A separate
 * callback lets a caller report whether an emoticon key is restricted.
 */
package com.yy.common.ui.widget.emoticon;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.yy.common.ui.widget.emoticon.adapter.EmoticonsPageAdapter;

import java.util.List;

/**
 * 新的表情View，支持任意分页加载表情
 */
public class NewEmoticonsView {

    /**
     * 左右滑动表情适配器
     */
    public class ScrollEmoticonsPageAdapter extends PagerAdapter {

        private List<EmoticonsPageAdapter> pageAdapters;

        private NewEmoticonsView emoticonsView;

        /**
         * Both lists are read at the same position, so they must stay equal in length; for
         * example, entries 1 and 0 at one position mean page 0 of the second source adapter.
         */
        public int getAdapterIndex(int position) {
            return emoticonsView.adapterIndexes.get(position);
        }

        public int getPageIndex(int position) {
            return emoticonsView.pageIndexes.get(position);
        }

        @Override
        public int getCount() {
            return emoticonsView.adapterIndexes.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The delegate inflates the page and adds it to the container itself.
            return pageAdapters.get(getAdapterIndex(position)).instantiateItem(container, getPageIndex(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface IEmoticonLimitedListener {
        /**
         * 表情是否禁止接口
         *
         * @param key 表情key
         */
        boolean onEmoticonLimited(String key);
    }

    /**
     * 表情页的适配器索引
     */
    private List<Integer> adapterIndexes;

    /**
     * 表情页在其适配器中的页索引
     */
    private List<Integer> pageIndexes;

}
