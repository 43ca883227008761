// Stand-in for android.support.v7.widget.BindAwareViewHolder: a support-library RecyclerView.ViewHolder to extend.
package android.support.v7.widget;

import android.view.View;

public abstract class BindAwareViewHolder extends RecyclerView.ViewHolder {
    public BindAwareViewHolder(View itemView) {
        super(itemView);
    }
}
