package com.yy.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.common.ui.widget.image.CircleImageView;
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener;
import com.yy.common.ui.widget.recyclerview.autodispose.AutoDisposeViewHolderKotlin;
import com.yy.common.ui.widget.tagview.TagItem;
import com.yy.common.ui.widget.tagview.TagView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListWidgetsTest {

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static RecyclerView listOf(int count) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        new FrameLayout(list.getContext()).addView(list);
        layout(list, 400, 500);
        return list;
    }

    @Test
    public void loadMoreFiresOnlyWhenAScrollDownReachesTheThreshold() {
        final List<String> calls = new ArrayList<>();
        OnLoadMoreScrollListener listener = new OnLoadMoreScrollListener(2, 0) {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }

            @Override
            public void onLoadPrevious() {
                calls.add("previous");
            }
        };
        RecyclerView list = listOf(20);

        listener.onScrolled(list, 0, 10);          // rows 0-4 shown, 15 more below
        list.scrollToPosition(14);                 // rows 10-14 shown: 5 below, threshold 2
        layout(list, 400, 500);
        listener.onScrolled(list, 0, 10);
        list.scrollToPosition(17);                 // rows 13-17: 2 below
        layout(list, 400, 500);
        listener.onScrolled(list, 0, 10);
        listener.onScrolled(list, 0, -10);         // scrolling up far from the top
        list.scrollToPosition(0);
        layout(list, 400, 500);
        listener.onScrolled(list, 0, -10);

        assertEquals("[more, previous]", calls.toString());
    }

    @Test
    public void anAutoDisposeViewHolderIsBuiltOnItsItemView() {
        View row = new View(RuntimeEnvironment.getApplication());
        AutoDisposeViewHolderKotlin holder = new AutoDisposeViewHolderKotlin(row) {
            @Override
            public Observable<ViewHolderEvent> lifecycle() {
                return Observable.never();
            }

            @Override
            public Function<ViewHolderEvent, ViewHolderEvent> correspondingEvents() {
                return event -> event;
            }

            @Override
            public ViewHolderEvent peekLifecycle() {
                return null;
            }
        };

        assertSame(row, holder.itemView);
    }

    @Test
    public void tagViewWrapsRowsAndReportsTheTappedTag() {
        TagView tagView = new TagView(RuntimeEnvironment.getApplication());
        final Object[] clicked = new Object[2];
        tagView.setOnTagClickListener((position, tag) -> {
            clicked[0] = position;
            clicked[1] = tag;
        });
        for (int i = 0; i < 6; i++) {
            tagView.addTag(new TagItem("tag number " + i));
        }
        TagItem first = new TagItem("newest");
        tagView.popTag(first);
        tagView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tagView.layout(0, 0, 300, tagView.getMeasuredHeight());

        View last = tagView.getChildAt(6);
        assertEquals(0, tagView.getChildAt(0).getTop());
        assertEquals(true, last.getTop() > 0);
        assertEquals(true, last.getRight() <= 300);
        tagView.getChildAt(0).performClick();
        assertEquals(0, clicked[0]);
        assertSame(first, clicked[1]);
        tagView.getChildAt(3).performClick();
        assertEquals(3, clicked[0]);

        tagView.removeAllTags();
        assertEquals(0, tagView.getChildCount());
    }

    @Test
    public void circleImageViewClipsItsDrawableToACircle() {
        CircleImageView view = new CircleImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        layout(view, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 2));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(3, 3));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(96, 96));
    }
}
