package com.yy.common.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items of several classes: each item class is registered with the
 * {@link ItemViewBinder} (or, through a {@link ClassLinker}, the binders) that make and fill its views.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<?> items;
    private final TypePool typePool = new TypePool();
    /** Seconds since the list was last loaded; binders count their timers down by it. */
    public int secondsElapsed;

    public MultiTypeAdapter() {
        this(Collections.emptyList());
    }

    public MultiTypeAdapter(List<?> items) {
        this.items = items;
    }

    /** Shows items of the class (and of its subclasses) with the binder, in place of any earlier one. */
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        typePool.unregister(clazz);
        binder.adapter = this;
        typePool.register(clazz, binder, null);
    }

    /** Starts registering the class with several binders: {@code register(c).to(b1, b2).withClassLinker(l)}. */
    @CheckResult
    public <T> OneToManyFlow<T> register(Class<? extends T> clazz) {
        return new OneToManyFlow<>(this, clazz);
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    public TypePool getTypePool() {
        return typePool;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return indexInTypesOf(position, items.get(position));
    }

    @SuppressWarnings("unchecked")
    int indexInTypesOf(int position, Object item) {
        int index = typePool.firstIndexOf(item.getClass());
        if (index == -1) {
            throw new IllegalStateException("No ItemViewBinder registered for " + item.getClass().getName());
        }
        ClassLinker<Object> linker = (ClassLinker<Object>) typePool.getLinker(index);
        if (linker == null) {
            return index;
        }
        Class<?> binderClass = linker.index(position, item);
        Class<?> itemClass = typePool.getClass(index);
        for (int i = 0; i < typePool.size(); i++) {
            if (typePool.getClass(i).equals(itemClass) && typePool.getItemViewBinder(i).getClass().equals(binderClass)) {
                return i;
            }
        }
        throw new IllegalStateException(binderClass.getName() + " is not among the binders of " + itemClass.getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return binderOf(viewType).onCreateViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        binderOf(holder.getItemViewType()).onBindViewHolder(holder, items.get(position), payloads);
    }

    @Override
    public long getItemId(int position) {
        return binderOf(getItemViewType(position)).getItemId(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder.getItemViewType()).onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return binderOf(holder.getItemViewType()).onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }

    @SuppressWarnings("unchecked")
    private ItemViewBinder<Object, RecyclerView.ViewHolder> binderOf(int viewType) {
        return (ItemViewBinder<Object, RecyclerView.ViewHolder>) typePool.getItemViewBinder(viewType);
    }
}
