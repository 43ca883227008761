/*
 * Supplies the item_flow_sub_item_live layout to the shared sub-item binder, which does all the
 * binding.
 */
package com.yy.onepiece.buyerData.vb;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yy.onepiece.R;

public class FlowSubItemLiveVb extends FlowSubItemBaseVb {

    @NonNull
    @Override
    protected FlowSubItemBaseVb.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    @Override
    protected FlowSubItemBaseVb.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates without attaching to the parent, because the RecyclerView adds the view itself;
        // the inner holder is created on this binder instance.
        return new FlowSubItemBaseVb.ViewHolder(inflater.inflate(R.layout.item_flow_sub_item_live, parent, false));
    }


}
