/*
 * Holder for a personal-center function entry; it looks up the title text and red-dot views once,
 * when the holder is created.
 */
package com.yy.onepiece.personalcenter.viewBinder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.onepiece.R;

/**
 * 描述：个人中心模块功能响应ViewHolder
 */
public class PersonalFunctionVH extends RecyclerView.ViewHolder {
    public TextView functionName;
    public View redDotTag;

    public PersonalFunctionVH(View itemView) {
        super(itemView);
        functionName = itemView.findViewById(R.id.tv_function);
        redDotTag = itemView.findViewById(R.id.tagRedDot);
    }
}
