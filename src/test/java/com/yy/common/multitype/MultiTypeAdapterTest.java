package com.yy.common.multitype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiTypeAdapterTest {

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    static class TextBinder<T> extends ItemViewBinder<T, Holder> {
        private final String prefix;

        TextBinder(String prefix) {
            this.prefix = prefix;
        }

        @Override
        protected Holder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
            return new Holder(new TextView(parent.getContext()));
        }

        @Override
        protected void onBindViewHolder(Holder holder, T item) {
            ((TextView) holder.itemView).setText(prefix + item + "@" + getPosition(holder));
        }
    }

    static class EvenBinder extends TextBinder<Integer> {
        EvenBinder() {
            super("even:");
        }
    }

    static class OddBinder extends TextBinder<Integer> {
        OddBinder() {
            super("odd:");
        }
    }

    private static String textAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView).getText().toString();
    }

    private static RecyclerView laidOut(MultiTypeAdapter adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        new FrameLayout(list.getContext()).addView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void bindsEachItemWithTheBinderOfItsClass() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(String.class, new TextBinder<String>("text:"));
        adapter.register(Integer.class, new TextBinder<Integer>("number:"));
        adapter.setItems(Arrays.asList("a", 7, "b"));

        RecyclerView list = laidOut(adapter);

        assertEquals("text:a@0", textAt(list, 0));
        assertEquals("number:7@1", textAt(list, 1));
        assertEquals("text:b@2", textAt(list, 2));
    }

    @Test
    public void classLinkerPicksOneOfTheBindersOfAClass() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(Integer.class).to(new EvenBinder(), new OddBinder())
                .withClassLinker((position, item) -> item % 2 == 0 ? EvenBinder.class : OddBinder.class);
        adapter.setItems(Arrays.asList(2, 3));

        RecyclerView list = laidOut(adapter);

        assertEquals("even:2@0", textAt(list, 0));
        assertEquals("odd:3@1", textAt(list, 1));
    }

    @Test
    public void subclassItemsUseTheBinderOfTheirSuperclassAndALaterRegistrationReplaces() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(Number.class, new TextBinder<Number>("old:"));
        adapter.register(Number.class, new TextBinder<Number>("n:"));
        adapter.setItems(Arrays.asList(1L, 2.5));

        RecyclerView list = laidOut(adapter);

        assertEquals(1, adapter.getTypePool().size());
        assertEquals("n:1@0", textAt(list, 0));
        assertEquals("n:2.5@1", textAt(list, 1));
    }

    @Test
    public void anItemWithoutABinderIsRefused() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(String.class, new TextBinder<String>(""));
        adapter.setItems(Arrays.asList("a", 1));
        try {
            adapter.getItemViewType(1);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("java.lang.Integer"));
        }
    }
}
