/*
 * Holder for order-management entries that adds a count badge. The field redDotTag2 looks up the
 * same tagRedDot id as the parent's redDotTag.
 */
package com.yy.onepiece.personalcenter.viewBinder;

import android.view.View;
import android.widget.TextView;

import com.yy.onepiece.R;

public class OrderManageFunctionVH extends PersonalFunctionVH {
    public TextView redDotCount;
    public View redDotTag2;

    public OrderManageFunctionVH(View itemView) {
        super(itemView);
        redDotCount = itemView.findViewById(R.id.tv_red_dot);
        redDotTag2 = itemView.findViewById(R.id.tagRedDot);
    }
}
