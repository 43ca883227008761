package com.yy.common.ui.widget.emoticon;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.yy.common.richtext.EmoticonFilter;
import com.yy.common.ui.widget.emoticon.adapter.EmoticonsPageAdapter;

/**
 * The emoticon panel of a chat input: pages of emoticons in the given layout; a tap types the
 * emoticon's key into the input at the cursor, the delete key deletes back from the cursor.
 */
public class EmoticonsView {

    public interface IEmoticonsMessageListener {
        void sendMessageFromEmoticon(String message);
    }

    private static final String DELETE_KEY = "/{del";
    private static final int ITEMS_PER_PAGE = 21;
    private static final int COLUMNS = 7;

    private final View layout;

    public EmoticonsView(Context context, View layout, IEmoticonsMessageListener listener, EditText input) {
        this.layout = layout;
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new EmoticonsPageAdapter<EmoticonFilter.EmoticonItem>(context, EmoticonFilter.getEmoticons(context),
                item -> {
                    if (DELETE_KEY.equals(item.key)) {
                        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        int start = Math.max(input.getSelectionStart(), 0);
                        int end = Math.max(input.getSelectionEnd(), 0);
                        input.getText().replace(Math.min(start, end), Math.max(start, end), item.key);
                    }
                }, ITEMS_PER_PAGE, COLUMNS));
        if (layout instanceof ViewGroup) {
            ((ViewGroup) layout).addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setEmoticonVisibility(int visibility) {
        layout.setVisibility(visibility);
    }

    public int getEmoticonVisibility() {
        return layout.getVisibility();
    }
}
