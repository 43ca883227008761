/*
 * Shows a queue of bulletins one at a time in a scrolling bar. startScrollBulletin replaces the
 * queue and restarts. showNextBulletin takes the head, fills and tags the bar, and posts a
 * runnable that builds and starts a scroll animator. The animator's end callback resets the offset
 * and recurses while items remain. Clicking the bar follows the tagged bulletin's command and
 * reports it.
 */
package com.yy.onepiece.watchlive.component;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.ScreenUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.bean.BulletinScrollBar;
import com.yy.onepiece.watchlive.component.presenter.BulletinScrollPresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IBulletinBoardScrollComponentView;
import com.yy.onepiece.watchlive.component.weiget.BulletinScrollAnim;

import java.util.ArrayList;

public class LiveBulletinBoardScrollComponent extends Component implements IBulletinBoardScrollComponentView {

    protected BulletinScrollPresenter newPresenter() {
        return new BulletinScrollPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @BindView(R.id.rlBulletinScrollBar)
    @Nullable View rlBulletinScrollBar;

    @BindView(R.id.tvDetail)
    TextView tvDetail;

    @BindView(R.id.tvBulletinScrollBar)
    TextView tvBulletinScrollBar;

    /**
     * The queue is consumed from the front. This same list object is what the animation chain
     * reads, so clearing it stops the chain after the current bulletin.
     */
    private ArrayList<BulletinScrollBar> bulletins = new ArrayList<>();
    private  ObjectAnimator animator;
    /**
     * Holds the last posted start runnable so that a restart or teardown can remove it before it
     * runs.
     */
    private Runnable pendingAnimatorStart;

    @Override
    public View onCreateComponentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.component_live_bulletin_board_srcoll, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rlBulletinScrollBar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The tag holds the bulletin currently shown. Before the first bulletin there is
                // no tag, so the click is only tracked.
                Object tag = view.getTag();
                if (tag instanceof BulletinScrollBar) {
                    BulletinScrollBar bulletin = (BulletinScrollBar) tag;
                    NavigationUtils.handleNavString(getActivity(), bulletin.actionCommand);
                    EventStatisticReporter.INSTANCE.reportTextEvent("2", bulletin.content, bulletin.actionCommand);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The queue is emptied before cancel because cancel also delivers onAnimationEnd, which
        // would otherwise advance to the next bulletin.
        bulletins.clear();
        if (rlBulletinScrollBar != null) {
            rlBulletinScrollBar.removeCallbacks(pendingAnimatorStart);
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void startScrollBulletin(ArrayList<BulletinScrollBar> bulletins) {
        // Clearing before the cancel below matters: the cancelled animator's end callback then
        // sees an empty queue and does not chain into an old bulletin.
        this.bulletins.clear();
        if (rlBulletinScrollBar != null) {
            rlBulletinScrollBar.removeCallbacks(pendingAnimatorStart);
        }
        if (animator != null) {
            animator.cancel();
        }
        // For example, passing [A, B, C] shows A, then B when A's animation ends, then C, and then
        // stops.
        this.bulletins.addAll(bulletins);
        showNextBulletin(ScreenUtils.getScreenWidth(getContext()), this.bulletins, rlBulletinScrollBar, tvBulletinScrollBar);
    }

    public void showNextBulletin(final int width, final ArrayList<BulletinScrollBar> bulletins,
                                 final View view, final TextView textView) {
        // A null or empty queue does nothing, so the last bulletin stays as the bar's text and
        // tag.
        if (bulletins != null && bulletins.size() > 0) {
            // remove(0) consumes the head, so each queued bulletin is shown once.
            final BulletinScrollBar bar = bulletins.remove(0);
            EventStatisticReporter.INSTANCE.reportTextEvent("1", bar.content, null);
            textView.setText(bar.content);
            view.setTag(bar);
            boolean isEmpty = TextUtils.isEmpty(bar.actionCommand);
            // The detail marker appears only when the bulletin has an action command, and the same
            // flag is passed to the animator factory.
            tvDetail.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            // Building the animator is deferred to the view's queue. The runnable is kept so it
            // can be removed before it runs.
            view.post(pendingAnimatorStart = new Runnable() {
                @Override
                public void run() {
                    animator = BulletinScrollAnim.createScrollAnimator(bar, view, width, !isEmpty);
                    animator.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            view.clearAnimation();
                            // Forces translationX back to 0 with a 1 ms animator so the next
                            // bulletin starts from the unshifted position.
                            ObjectAnimator.ofFloat(view, "translationX", new float[] { 0f, 0f, 0f, 0f }).setDuration(1L).start();
                            // The chain ends once the queue is drained.
                            if (bulletins.size() > 0) {
                                showNextBulletin(width, bulletins, view, textView);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });

                    animator.start();
                }
            });
        }
    }
}
