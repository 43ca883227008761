/*
 * Shows a bottom-anchored popup with up to four radio buttons for choosing a live-stream quality.
 * When the content view is created, it reads the list of stream configs and the current stream
 * definition from the template's video behavior. It hides buttons past the end of the list, binds
 * each visible button to the config at the same index through the presenter, and checks the button
 * whose config matches the current definition. The radio-group listener is registered only after
 * that, so the initial check does not apply a quality. A later user pick sends the button's index,
 * 0 for low up to 3 for super, to the presenter and hides the popup.
 */
package com.yy.onepiece.mobilelive.template.component.popup;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveVideoComponentBehavior;
import com.yy.onepiece.mobilelive.template.component.presenter.LiveQualityPresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveChangeLiveQualityView;

import java.util.List;

import tv.athena.streammanager.api.layout.StreamConfig;

public class MobileLiveChangeLiveQualityPopupComponent extends PopupComponent implements RadioGroup.OnCheckedChangeListener, IMobileLiveChangeLiveQualityView {
    @BindView(R.id.rb_low_quality)
    RadioButton rbLowQuality;
    @BindView(R.id.rb_medium_quality)
    RadioButton rbMediumQuality;
    @BindView(R.id.rb_high_quality)
    RadioButton rbHighQuality;
    @BindView(R.id.rg_choose_live_quality)
    RadioGroup rgChooseLiveQuality;
    @BindView(R.id.rb_super_quality)
    RadioButton rbSuperQuality;

    /**
     * Subclasses may override this to supply their own presenter; it must still be a
     * LiveQualityPresenter, because the methods below cast the presenter to that type.
     */
    protected LiveQualityPresenter createQualityPresenter() {
        return new LiveQualityPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createQualityPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_change_live_quality, container, false);
        return view;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // If the list is null, all four buttons stay visible and unbound and none is checked, but
        // the listener is still attached below.
        List<StreamConfig> clookLiveConfig2List = getLiveConfigs();
        if (clookLiveConfig2List != null) {
            // Each button is shown only if the list reaches its index. For example, with two
            // configs, super and high are hidden, medium is bound to index 1 and low to index 0.
            if (clookLiveConfig2List.size() < 4) {
                rbSuperQuality.setVisibility(View.GONE);
            } else {
                ((LiveQualityPresenter) presenter).bindQualityButton(rbSuperQuality, clookLiveConfig2List.get(3));
            }
            if (clookLiveConfig2List.size() < 3) {
                rbHighQuality.setVisibility(View.GONE);
            } else {
                ((LiveQualityPresenter) presenter).bindQualityButton(rbHighQuality, clookLiveConfig2List.get(2));
            }
            if (clookLiveConfig2List.size() < 2) {
                rbMediumQuality.setVisibility(View.GONE);
            } else {
                ((LiveQualityPresenter) presenter).bindQualityButton(rbMediumQuality, clookLiveConfig2List.get(1));
            }
            if (clookLiveConfig2List.size() < 1) {
                rbLowQuality.setVisibility(View.GONE);
            } else {
                ((LiveQualityPresenter) presenter).bindQualityButton(rbLowQuality, clookLiveConfig2List.get(0));
            }
            // The first config whose stream definition equals the current value wins. If none
            // matches, no button is checked.
            if (getCurrentLiveConfig() != null) {
                Integer currentConfig = getCurrentLiveConfig();
                // Check the button whose config matches the one currently in use
                StreamConfig targetConfig = null;
                for (StreamConfig item : clookLiveConfig2List) {
                    if (currentConfig.intValue() == item.getStreamDefinition()) {
                        targetConfig = item;
                        break;
                    }
                }
                if (targetConfig != null) {
                    // The config's position in the list is the level, which matches the index its
                    // button was bound to above.
                    int level = clookLiveConfig2List.indexOf(targetConfig);
                    setCurrentLevel(level);
                }
            }
        }
        // This is set after setCurrentLevel so that checking the current button programmatically
        // does not trigger applyLiveQuality.
        rgChooseLiveQuality.setOnCheckedChangeListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The index passed on is the same list position the button was bound to. An unknown id
        // applies nothing, but the popup is still hidden and tracked.
        switch (id) {
            case R.id.rb_low_quality:
                ((LiveQualityPresenter) presenter).applyLiveQuality(0);
                break;
            case R.id.rb_medium_quality:
                ((LiveQualityPresenter) presenter).applyLiveQuality(1);
                break;
            case R.id.rb_high_quality:
                ((LiveQualityPresenter) presenter).applyLiveQuality(2);
                break;
            case R.id.rb_super_quality:
                ((LiveQualityPresenter) presenter).applyLiveQuality(3);
                break;
        }
        hide();
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
    }

    @Override
    public void setCurrentLevel(int level) {
        // Levels outside 0 to 3 leave the check state unchanged.
        switch (level) {
            case 0:
                rbLowQuality.setChecked(true);
                break;
            case 1:
                rbMediumQuality.setChecked(true);
                break;
            case 2:
                rbHighQuality.setChecked(true);
                break;
            case 3:
                rbSuperQuality.setChecked(true);
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is a full-width, undimmed, transparent-backed window at the bottom of the
        // screen. Its height comes from a dimension resource, and it closes when touched outside.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.height_live_setting));
        return dialog;
    }

    @Nullable
    private List<StreamConfig> getLiveConfigs() {
        return getTemplate() != null && getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class) != null ? getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class).getLiveConfigs() : null;
    }

    @Nullable
    private Integer getCurrentLiveConfig() {
        return getTemplate() != null && getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class) != null ? getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class).getCurrentLiveConfig() : null;
    }
}
