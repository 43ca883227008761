/*
 * Displays a channel's bulletin board from a presenter's data and content list, with different
 * controls for the anchor and for viewers. Once the view exists, a multi-type adapter shows the
 * content list in a recycler view. showBulletinBoard then sets the visibility, title, status label
 * and which controls appear. Clicks can edit the board, close it through the presenter after
 * confirmation, follow its action URL, or collapse and expand it. showPopup first makes the
 * presenter load the data if it has not been requested yet, and otherwise opens a dialog.
 */
package com.yy.onepiece.watchlive.component;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.shapeview.ShapeConstraintLayout;
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout;
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.bean.BulletinBoardContent;
import com.yy.onepiece.watchlive.bean.BulletinBoardData;
import com.yy.onepiece.watchlive.component.presenter.BulletinBoardShowPresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IBulletinBoardShowComponentView;
import com.yy.onepiece.watchlive.component.vb.BulletinBoardContentViewBinder;
import com.yy.onepiece.watchlive.component.weiget.BulletinBoardEditDialog;
import com.yy.onepiece.watchlive.component.weiget.LiveBulletinBoardCurDialog;
import com.yy.onepiece.watchlive.component.weiget.LiveBulletinBoardHintDialog;

public class LiveBulletinBoardShowComponent extends Component implements IBulletinBoardShowComponentView {

    /**
     * Subclasses may supply another presenter, but every presenter cast in this class expects a
     * BulletinBoardShowPresenter.
     */
    protected BulletinBoardShowPresenter newPresenter() {
        return new BulletinBoardShowPresenter();
    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.rlShowStatus)
    View rlShowStatus;
    @BindView(R.id.rlShowContent)
    View rlShowContent;
    @BindView(R.id.rlBulletinBoardShowContent)
    ShapeRelativeLayout boardShowContent;
    @BindView(R.id.tvShowTitle)
    TextView tvShowTitle;
    @BindView(R.id.tvShowStatus)
    TextView tvShowStatus;
    @BindView(R.id.rlBulletinBoardShow)
    View rlBulletinBoardShow;
    @BindView(R.id.ivBulletinBoardShowClose)
    ImageView ivBulletinBoardShowClose;
    @BindView(R.id.rvBulletinBoard)
    RecyclerView rvBulletinBoardShow;
    @BindView(R.id.clBulletinBoard)
    ShapeConstraintLayout bulletinContent;
    @BindView(R.id.userCloseContainer)
    ShapeRelativeLayout closeContainer;
    @BindView(R.id.expandNoteTip)
    TextView expandNoteTip;
    @BindView(R.id.expandsContainer)
    ShapeLinearLayout expandsContainer;
    /**
     * Stays null until onComponentViewCreated runs, which is why notifyDataChanged checks it.
     */
    private MultiTypeAdapter adapter;

    @Nullable
    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.component_live_bulletin_board, container, false);
    }

    @Override
    public void onComponentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onComponentViewCreated(view, savedInstanceState);
        adapter = new MultiTypeAdapter();
        // Both the binder and the items come from the presenter's state, so the presenter must
        // exist before the view is set up.
        adapter.register(BulletinBoardContent.class, new BulletinBoardContentViewBinder(((BulletinBoardShowPresenter) presenter).getBulletinBoardData()));
        adapter.setItems(((BulletinBoardShowPresenter) presenter).getContentList());
        rvBulletinBoardShow.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBulletinBoardShow.setAdapter(adapter);
        rlShowStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Until the board data has been requested, clicks are ignored apart from tracking.
                if (!((BulletinBoardShowPresenter) presenter).getBulletinBoardData().isRequestData) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Only status 2 opens the edit dialog; any other status does nothing on click.
                if (((BulletinBoardShowPresenter) presenter).getBulletinBoardData().status == 2) {
                    //修改
                    BulletinBoardEditDialog.show(getFragmentManager(), ((BulletinBoardShowPresenter) presenter).getBulletinBoardData(),
                            ((BulletinBoardShowPresenter) presenter).getContentList());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivBulletinBoardShowClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Asks for confirmation first. Only OK makes the presenter close the board; cancel
                // does nothing.
                getDialogManager().showOkCancelTwoButtonDialog("是否关闭公告板？", "关闭", "不关闭", new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onOk() {
                        ((BulletinBoardShowPresenter) presenter).closeBulletinBoard();
                    }

                    @Override
                    public void cancel() {

                    }
                },false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        rlShowContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Navigates only when the data exists and has a non-empty action URL.
                if (((BulletinBoardShowPresenter) presenter).getBulletinBoardData()!=null&&!TextUtils.isEmpty(((BulletinBoardShowPresenter) presenter).getBulletinBoardData().actionUrl)){
                    NavigationUtils.handleNavString(getActivity(), ((BulletinBoardShowPresenter) presenter).getBulletinBoardData().actionUrl);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Collapses the board into the expand tab, and the expand tab's handler below
                // reverses this.
                expandsContainer.setVisibility(View.VISIBLE);
                boardShowContent.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        expandsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                expandsContainer.setVisibility(View.GONE);
                boardShowContent.setVisibility(View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void showBulletinBoard(BulletinBoardData bulletinBoardData) {
        if (bulletinBoardData == null) {
            return;
        }
        // The user counts as the anchor when the channel's anchor uid equals the logged-in user
        // id.
        boolean isAnchor = ChannelCore.getInstance().getCurrentChannelAnchorUid() == AuthCoreImpl.getInstance().getUserId();
        // The anchor sees the board in any status unless it is closed. A viewer sees it only when
        // it is open and its status is 2. For example, an open board with status 0 is visible to
        // the anchor and hidden from viewers.
        if (isAnchor) {
            rlBulletinBoardShow.setVisibility(bulletinBoardData.isClose ? View.GONE : View.VISIBLE);
        } else {
            boolean gone = bulletinBoardData.isClose || bulletinBoardData.status != 2;
            rlBulletinBoardShow.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
        // Show statistics are reported only when the board ends up visible.
        if (rlBulletinBoardShow.getVisibility()==View.VISIBLE){
            StatisticReporter.reportBulletinBoardShow();
        }
        tvShowTitle.setText(bulletinBoardData.title);
        expandNoteTip.setText("公告");
        // The anchor gets the close icon and the status button, while viewers get the collapse
        // control instead.
        ivBulletinBoardShowClose.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        rlShowStatus.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        ivBulletinBoardShowClose.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        closeContainer.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        // The status picks the button's label and color: 0 shows an under-review label in white, 1
        // a review-failed label in red, and 2 an edit label in white. Any other value hides the
        // button, even for the anchor.
        switch (bulletinBoardData.status) {
            case 0:
                tvShowStatus.setText("审核中");
                tvShowStatus.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;
            case 1:
                tvShowStatus.setText("审核失败请修改");
                tvShowStatus.setTextColor(Color.parseColor("#FFFF563A"));
                break;
            case 2:
                tvShowStatus.setText("修改公告");
                tvShowStatus.setTextColor(Color.parseColor("#FFFFFFFF"));
                break;
            default:
                rlShowStatus.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPopup() {
        // If the data has not been requested yet, this only triggers the request and shows
        // nothing, so a later call is needed to open a dialog.
        if (!((BulletinBoardShowPresenter) presenter).getBulletinBoardData().isRequestData) {
            ((BulletinBoardShowPresenter) presenter).requestBulletinBoard(true);
            return;
        }
        // With the data loaded, an existing board opens the current-board dialog; otherwise a hint
        // dialog opens.
        if (((BulletinBoardShowPresenter) presenter).hasBulletinBoard()) {
            LiveBulletinBoardCurDialog.Companion.show(getFragmentManager(), ((BulletinBoardShowPresenter) presenter).getBulletinBoardData(),
                    ((BulletinBoardShowPresenter) presenter).getContentList());
        } else {
            new LiveBulletinBoardHintDialog().show(getFragmentManager(),"");
        }
    }

    @Override
    public void showBulletinBoardEditDialog() {
        // Opens the editor without the request and status checks that the status button applies.
        BulletinBoardEditDialog.show(getFragmentManager(), ((BulletinBoardShowPresenter) presenter).getBulletinBoardData(),
                ((BulletinBoardShowPresenter) presenter).getContentList());
    }
}
