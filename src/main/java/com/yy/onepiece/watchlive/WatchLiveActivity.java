/*
 * Hosts a live-room screen whose content is a ChannelTemplate applied into a container by
 * TemplateManager. onCreate, onNewIntent and onResume all route a Bundle through
 * handleIntentExtras. That method records source statistics and then calls loadTemplate, which
 * reuses the current template or applies a new one. onSaveInstanceState writes the template id,
 * channel ids and a recreate flag, so a restored activity rebuilds from the saved state and skips
 * the pre-join intercept. The start and stop hooks toggle background reporting while a channel is
 * joined, and onDestroy removes the template and resets the report context.
 */
package com.yy.onepiece.watchlive;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.channel.bean.JoinChannelExtra;
import com.cynelix.core.intendeduser.IntendedUserStatistic;
import com.cynelix.core.pcu.channel.TerminalChannelReportImpl;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.fragment.back.BackHandlerHelper;
import com.yy.common.util.StatusBarUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.statistic.ReportContext;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.watchlive.intercept.WatchRoomInterceptUtils;

public class WatchLiveActivity extends BaseActivity {

    /**
     * The template currently shown. It is null before the first apply and again after onDestroy.
     */
    private ChannelTemplate template;
    /**
     * The last Bundle passed to handleIntentExtras. onResume replays it if the template was
     * destroyed.
     */
    private Bundle savedBundle;
    public int fromType;
    public String searchToken = "";

    @Override
    protected void onInit(Bundle bundle) {
        setContentView(R.layout.activity_watch_live);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setupStatusBar(this);
        // Check the login intercept before entering the live room, only on a fresh start. A restore carries is_re_created from
        // onSaveInstanceState and skips this.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("is_re_created", false)) {
            WatchRoomInterceptUtils.interceptBeforeJoinRoom(this,getIntent());
        }
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        LogHelper.logVerbose("WatchLiveActivity", "getIntent:" + getIntent() + " savedInstanceState" + savedInstanceState);
        // A fresh start reads the launch extras. A restore uses the saved state, which holds what
        // onSaveInstanceState wrote.
        handleIntentExtras(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        String openLocation = getIntent().getStringExtra("WATCH_LIVE_WITH_TOAST");
        if (!TextUtils.isEmpty(openLocation)) {
            Toast.makeText(this , openLocation ,Toast.LENGTH_SHORT).show();
        }

        initStatistics();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the template was destroyed while the activity stayed alive, it is rebuilt from the
        // last handled bundle.
        if (template != null && template.isDestroyed()) {
            handleIntentExtras(savedBundle);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogHelper.logVerbose("WatchLiveActivity", "onNewIntent:" + intent.getExtras());
        Bundle bundle = intent.getExtras();
        // The flag is added to the new intent's extras, so it travels with the bundle into
        // applyTemplate. A null bundle still reaches handleIntentExtras and simply loads nothing.
        if (bundle != null) {
            bundle.putBoolean("WATCH_LIVE_RECREATE_ACTIVITY", true);
        }
        handleIntentExtras(bundle);
    }

    private void handleIntentExtras(Bundle bundle) {
        // Saved before any checks, so even a null or template-less bundle becomes what onResume
        // replays.
        savedBundle = bundle;

        // true when the requested channel is the one already joined
        boolean isSameChannel =  true;
        // Without a positive top sid the request counts as the same channel, so no forced reload
        // is triggered.
        if (bundle!=null&&bundle.getLong("watch_live_top_sid", -1) > 0) {
            long topSid = bundle.getLong("watch_live_top_sid", -1);
            long subSid = bundle.getLong("watch_live_sub_sid", 0);

            // Same top sid, and the sub sid is unspecified on either side or equal. For example,
            // if the current channel is 100/200, a request for 100/0 or 100/200 counts as the same
            // channel, while 100/300 or 101/200 forces a reload.
            if (ChannelCore.getInstance().getChannelInfo().topSid == topSid &&( subSid<=0|| ChannelCore.getInstance().getChannelInfo().subSid <= 0 || ChannelCore.getInstance().getChannelInfo().subSid == subSid)) {
                isSameChannel = true;
            } else {
                isSameChannel =false;
            }
        }

        if (bundle != null && bundle.containsKey("WATCH_LIVE_FROM_KEY")) {
            fromType = bundle.getInt("WATCH_LIVE_FROM_KEY");
            // Source 4 is refined by StatisticReporter.subChannelId: 1 keeps 4, 2 gives 5, 3 gives
            // 6, 4 gives 22 and 5 gives 19. Any other value leaves 4.
            if(fromType == 4){
                if(StatisticReporter.subChannelId == 1){
                    fromType = 4;
                }else if(StatisticReporter.subChannelId == 2){
                    fromType = 5;
                }else if(StatisticReporter.subChannelId == 3){
                    fromType = 6;
                }else if(StatisticReporter.subChannelId == 4){
                    fromType = 22;
                }else if(StatisticReporter.subChannelId == 5){
                    fromType = 19;
                }
            }

            // The remapped value is stored globally and also passed to IntendedUserStatistic.
            StatisticReporter.categoryId = fromType;

            IntendedUserStatistic.INSTANCE.setSourceType(fromType);
        }

        // Without the key, searchToken keeps its previous value, which is "" on a new instance.
        if (bundle != null && bundle.containsKey("WATCH_LIVE_SEATCH_TOKEN")) {
            searchToken = bundle.getString("WATCH_LIVE_SEATCH_TOKEN", "");
        }

        loadTemplate(bundle,!isSameChannel);

    }

    /**
     * Does nothing when the bundle has no template id. A live template with the same id is kept
     * unless isReload is set. Otherwise TemplateManager applies a new template into the container.
     */
    private void loadTemplate(Bundle bundle, boolean isReload) {
        if (bundle != null && bundle.containsKey("activity_template_id")) {
            int templateID = bundle.getInt("activity_template_id", 2);

            // Returning here keeps the existing template. A different id, a destroyed template or
            // a channel change all fall through to a fresh apply.
            if (template != null && !template.isDestroyed() && (int) template.getTemplateId() == templateID) {
                if(!isReload) {
                    return;
                }
            }
            template = TemplateManager.getInstance().applyTemplate(templateID, bundle, R.id.fl_watch_live_template, getSupportFragmentManager());
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The sids come from the template's arguments. getLong gives 0 when a key is absent, and a
        // 0 top sid later means no channel comparison.
        if (template != null && template.getArguments() != null) {
            outState.putInt("activity_template_id", (int) template.getTemplateId());
            outState.putLong("watch_live_top_sid", template.getArguments().getLong("watch_live_top_sid"));
            outState.putLong("watch_live_sub_sid", template.getArguments().getLong("watch_live_sub_sid"));
        }
        if (getIntent().hasExtra("live_share_info")) {
            outState.putParcelable("live_share_info", getIntent().getParcelableExtra("live_share_info"));
        }
        // The flag is read in onCreate to skip the pre-join intercept on restore.
        outState.putBoolean("is_re_created", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The template is removed before the reference is cleared, so TemplateManager still
        // receives the live instance.
        TemplateManager.getInstance().removeTemplate(template);
        template = null;
        clearStatistics();
        searchToken = "";

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Background reporting is switched only while joined, ending it when the screen becomes
        // visible again.
        if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel) {
            TerminalChannelReportImpl.getInstance().endBackGroupStatistic();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Background reporting starts when the screen is no longer visible and a channel is
        // joined.
        if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel) {
            TerminalChannelReportImpl.getInstance().startBackGroupStatistic();
        }
    }

    @Override
    public void onBackPressed() {
        // When a template fragment exists, BackHandlerHelper takes the back press. Otherwise the
        // default activity behaviour runs.
        if (template != null && template.getTemplateFragment() != null) {
            BackHandlerHelper.handleBackPress(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Copies the launch page, module and recommend token into ReportContext and into the
     * join-channel extra.
     */
    private void initStatistics() {
        String pageId = getIntent().getStringExtra("WATCH_LIVE_FROM_PAGE_ID");
        String mouduleId = getIntent().getStringExtra("WATCH_LIVE_FROM_MOUDLE_ID");
        String recomendToken = getIntent().getStringExtra("WATCH_LIVE_FROM_RECOMMEND_TOKEN");
        ReportContext.setPageId(pageId);
        ReportContext.setModuleId(mouduleId);
        ReportContext.setRecommendToken(recomendToken);
        TerminalChannelReportImpl.getInstance().setJoinChannelExtra(JoinChannelExtra.RecommendToken, recomendToken);
        // A non-empty StatisticReporter.extraInfo overwrites the recommend token just set under
        // the same key.
        if(!TextUtils.isEmpty(StatisticReporter.extraInfo)){
            TerminalChannelReportImpl.getInstance().setJoinChannelExtra(JoinChannelExtra.RecommendToken, StatisticReporter.extraInfo);
        }
    }

    /**
     * Resets every value initStatistics set to "", so the next room does not inherit this one's
     * source.
     */
    private void clearStatistics() {
        ReportContext.setPageId("");
        ReportContext.setModuleId("");
        ReportContext.setRecommendToken("");
        TerminalChannelReportImpl.getInstance().setJoinChannelExtra(JoinChannelExtra.RecommendToken, "");

    }
}
