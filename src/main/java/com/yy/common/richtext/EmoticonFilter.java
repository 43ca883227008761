package com.yy.common.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.yy.common.ui.widget.emoticon.IEmoticonsDataInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoticons in text: each is written as its key ("/{" and two letters) and shown as its picture. The
 * emoticon set's own pictures are not in the project: each key has a plain coloured disc for now.
 */
public class EmoticonFilter extends BaseRichTextFilter {

    /** One emoticon: its key in text and its picture. */
    public static class EmoticonItem implements IEmoticonsDataInterface {
        public String key;
        public Bitmap bitmap;

        @Override
        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public String getText() {
            return key;
        }

        @Override
        public int getAlphaValue() {
            return 255;
        }
    }

    private static final String[] KEYS = {"/{wx", "/{dx", "/{ku", "/{hx", "/{ng", "/{fn", "/{zk", "/{se"};
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF9800, 0xFF03A9F4, 0xFFE91E63,
            0xFF607D8B, 0xFFF44336, 0xFF9C27B0, 0xFFFF5722};
    private static final int SIZE_DP = 20;
    private static List<EmoticonItem> emoticons;

    /** The emoticons in the order a panel shows them. */
    public static synchronized List<EmoticonItem> getEmoticons(Context context) {
        if (emoticons == null) {
            int size = Math.round(SIZE_DP * context.getResources().getDisplayMetrics().density);
            emoticons = new ArrayList<>();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            for (int i = 0; i < KEYS.length; i++) {
                EmoticonItem item = new EmoticonItem();
                item.key = KEYS[i];
                item.bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                item.bitmap.eraseColor(Color.TRANSPARENT);
                paint.setColor(COLORS[i]);
                new Canvas(item.bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
                emoticons.add(item);
            }
        }
        return emoticons;
    }

    /** The text with every emoticon key replaced by the replacement. */
    public static String filter(String text, String replacement) {
        if (text == null) {
            return null;
        }
        String result = text;
        for (String key : KEYS) {
            result = result.replace(key, replacement);
        }
        return result;
    }

    @Override
    public void applyFilter(Context context, Spannable spannable, int iconWidth) {
        String text = spannable.toString();
        for (EmoticonItem item : getEmoticons(context)) {
            for (int start = text.indexOf(item.key); start >= 0; start = text.indexOf(item.key, start + item.key.length())) {
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), item.bitmap);
                int size = Math.min(iconWidth, item.bitmap.getWidth());
                drawable.setBounds(0, 0, size, size);
                setSpan(new ImageSpan(drawable), spannable, start, start + item.key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
