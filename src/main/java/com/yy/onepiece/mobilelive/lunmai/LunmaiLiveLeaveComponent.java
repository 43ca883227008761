/*
 * Leave screen for Lunmai live: it inflates activity_lunmai_leave, has its close button and two
 * text views bound by its ViewBinding class, and finishes the host activity when close is tapped.
 */
package com.yy.onepiece.mobilelive.lunmai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.yy.onepiece.R;
import com.yy.onepiece.mobilelive.template.component.MobileLiveLeaveComponent;

public class LunmaiLiveLeaveComponent extends MobileLiveLeaveComponent {

    @BindView(R.id.bt_close)
    Button btClose;
    @BindView(R.id.tv_guest_count)
    TextView tvGuestCount;
    @BindView(R.id.tv_live_length)
    TextView tvLiveLength;

    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot lets container supply layout params while attaching is
        // left to the caller.
        View rootView = inflater.inflate(R.layout.activity_lunmai_leave , container , false);
        return rootView;
    }

    @OnClick(R.id.bt_close)
    public void onViewClicked() {
        getActivity().finish();
    }
}
