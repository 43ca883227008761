/*
 * Shows a bottom-sheet dialog where the user picks a camera filter from a horizontal list and
 * tunes beauty and thin-face strength with two seek bars. Each choice is passed to the template's
 * IMobileLiveVideoComponentBehavior, but only when both the template and that behavior exist;
 * otherwise nothing is sent. Starting seek bar levels and the selected filter are read from
 * BeautyEffectManager when the view is built. The adapter adds one to the stored filter index
 * because list position 0 is the no-filter entry. The visibility listener is told true when the
 * view is created and false when the dialog is dismissed.
 */
package com.yy.onepiece.mobilelive.template.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelix.core.mobilelive.MobLiveConfig;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.MLog;
import com.yy.common.util.SizeUtils;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveVideoComponentBehavior;
import com.yy.onepiece.stream.anchor.video.beauty.BeautyEffectManager;
import com.yy.onepiece.ui.widget.horizontallist.HListView;

public class MobileLiveFilterSelectComponent extends PopupComponent implements SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "MobileLiveFilterSelectComponent";

    /**
     * 美颜
     */
    private View beautyLayout;
    private SeekBar beautySeekBar;
    private TextView beautyProgress;

    /**
     * 瘦脸
     */
    private View thinFaceLayout;
    private SeekBar thinFaceSeekBar;
    private TextView thinFaceProgress;

    /**
     * 是否拖动过seekBar
     */
    private boolean seekBarTouched = false;
    /**
     * The outer area. It gets dismissClickListener only while the no-filter entry is selected, so
     * a tap outside the adjustment panel then closes the dialog.
     */
    private ViewGroup filterContainer;
    private ViewGroup filterLayout;
    private View rootView;
    /**
     * Told true when the view is built and false in onDismiss; every call is null-guarded.
     */
    private FragmentShowOrHideListener visibilityListener;

    private HListView filterList;
    private FilterAdapter filterAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen black theme without a title bar; onCreateDialog then reshapes the window
        // into a bottom panel.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateComponentView(LayoutInflater localLayoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = localLayoutInflater.inflate(R.layout.mobile_live_filter_select, container, false);
        filterContainer = (RelativeLayout) rootView.findViewById(R.id.mobile_live_filter);
        filterList = rootView.findViewById(R.id.mobile_live_filter_list);
        filterLayout = rootView.findViewById(R.id.mobile_live_filter_layout);

        // When the current user is not in mobile live, the adjustment panel background becomes
        // fully transparent (color 0).
        if (!MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) {
            filterLayout.setBackgroundColor(0);
        }

        beautyLayout = rootView.findViewById(R.id.layout_beauty_adjust);
        beautySeekBar = (SeekBar) rootView.findViewById(R.id.sb_beauty_adjust);
        beautyProgress = (TextView) rootView.findViewById(R.id.tv_beauty_progress);

        thinFaceLayout = rootView.findViewById(R.id.layout_thin_face_adjust);
        thinFaceSeekBar = (SeekBar) rootView.findViewById(R.id.sb_thin_face_adjust);
        thinFaceProgress = (TextView) rootView.findViewById(R.id.tv_thin_face_progress);

        // Both bars get their stored levels before the listener is attached, so these calls never
        // reach onProgressChanged and nothing is sent back to the behavior.
        beautySeekBar.setProgress(BeautyEffectManager.INSTANCE.getBeautyParam().getBeautyLevel());
        thinFaceSeekBar.setProgress(BeautyEffectManager.INSTANCE.getBeautyParam().getThinFaceLevel());
        beautySeekBar.setOnSeekBarChangeListener(this);
        thinFaceSeekBar.setOnSeekBarChangeListener(this);

        // The thin-face row shows only when face tracking is enabled in the config; the
        // beauty-level check further down can still hide it.
        thinFaceLayout.setVisibility(MobLiveConfig.createRequest().faceTrackOption ? View.VISIBLE : View.GONE);

        if(visibilityListener != null) {
            visibilityListener.onFragmentVisiable(true);
        }

        // The adapter must be created after filterLayout and filterContainer are assigned, because
        // its constructor changes their visibility and click handling.
        filterAdapter = new FilterAdapter();
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(new com.yy.onepiece.ui.widget.horizontallist.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(com.yy.onepiece.ui.widget.horizontallist.AdapterView<?> adapterView, View view, int i, long l) {
                Property property = new Property();
                // key1 is the list position, so 0 means the no-filter entry.
                property.putString("key1", String.valueOf(i));

                //点击日志添加美颜值
                property.putString("key2", String.valueOf(BeautyEffectManager.INSTANCE.getBeautyParam().getBeautyLevel() / 100f));
                // List position i maps to effect table i - 1, so tapping position 0 sends -1 and
                // position 3 sends 2. The key2 value above logs the beauty level divided by 100,
                // so a level of 80 is logged as 0.8.
                if(MobileLiveFilterSelectComponent.this.getTemplate() != null && MobileLiveFilterSelectComponent.this.getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class) != null) {
                    MobileLiveFilterSelectComponent.this.getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class).onApplyEffectTable(i - 1);
                }

                filterAdapter.selectedIndex = i;
                // Choosing the no-filter entry hides the adjustment panel and makes a tap on the
                // container dismiss the dialog. Any real filter shows the panel and removes that
                // dismiss handler.
                if(filterAdapter.selectedIndex == 0){
                    filterLayout.setVisibility(View.GONE);
                    filterContainer.setOnClickListener(dismissClickListener);
                }else{
                    filterLayout.setVisibility(View.VISIBLE);
                    filterContainer.setOnClickListener(null);
                }
                // Redraws the rows so the selection mark moves to the new position.
                filterAdapter.notifyDataSetChanged();
            }
        });

        // This runs after the face-tracking check, so it can only hide the thin-face row, never
        // show it.
        if (BeautyEffectManager.INSTANCE.getBeautyParam().getBeautyLevel() == 2) {
            // 美颜等级为2时不显示瘦脸
            if (thinFaceLayout != null) {
                thinFaceLayout.setVisibility(View.GONE);
            }
        }

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside the window cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);

        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // With the dim flag cleared, the live preview behind the panel stays at full brightness.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The window is full width. Its height wraps the content when face tracking is on and is a
        // fixed 180 dp otherwise; BOTTOM gravity below pins it to the screen edge.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                MobLiveConfig.createRequest().faceTrackOption ? WindowManager.LayoutParams.WRAP_CONTENT : SizeUtils.dpToPx(180.0F));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // A change is forwarded only once seekBarTouched has been set by a touch on a bar; the
        // label is updated on every change either way.
        if (seekBar == beautySeekBar) {
            if (seekBarTouched) {
                MLog.info(TAG, "Beauty filter progress bar onProgressChanged : " + progress);
                if (getTemplate() != null && getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class) != null) {
                    // The raw progress value is passed on unchanged, while the label shows it
                    // divided by ten.
                    getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class).onSetBeautyParam(progress);
                }
            }

            updateProgressLabel(seekBar);
        } else if (seekBar == thinFaceSeekBar){
            if (seekBarTouched) {
                MLog.info(TAG, "ThinFace filter progress bar onProgressChanged : " + progress);
                if (getTemplate() != null && getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class) != null) {
                    getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class).onSetThinFaceParam(progress);
                }
            }

            updateProgressLabel(seekBar);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Setting this flag is what lets onProgressChanged forward values; nothing in this class
        // sets it back to false.
        seekBarTouched = true;
        updateProgressLabel(seekBar);
        if (seekBar == beautySeekBar) {
            // The floating label is visible only while a finger is on its bar. onStopTrackingTouch
            // hides it again as INVISIBLE, so it keeps its layout space.
            beautyProgress.setVisibility(View.VISIBLE);
        } else if (seekBar == thinFaceSeekBar){
            thinFaceProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarTouched = true;
        if (seekBar == beautySeekBar) {
            beautyProgress.setVisibility(View.INVISIBLE);
        } else if (seekBar == thinFaceSeekBar) {
            thinFaceProgress.setVisibility(View.INVISIBLE);
        }

        // Reports the seek bar interaction to the Sensors analytics helper as a click.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    /**
     * Sets the label text to progress / 10 using integer division, so 55 shows as 5. It then moves
     * the label so its center sits over the thumb.
     */
    private void updateProgressLabel(SeekBar seekbar) {
        if (seekbar == beautySeekBar) {
            beautyProgress.setText(String.valueOf(seekbar.getProgress() / 10));

            //获取控件thumb宽度
            int thumbWidth = 38;
            // On API 16 and later the thumb drawable's own width is used; before that a width of
            // 38 pixels is assumed.
            if (Build.VERSION.SDK_INT >= 16) {
                thumbWidth = seekbar.getThumb().getIntrinsicWidth();
            }

            RelativeLayout.LayoutParams paramProgressLabel = (RelativeLayout.LayoutParams) beautyProgress.getLayoutParams();
            // Margin = bar left + track width * progress / max - half the label width + half the
            // thumb width. For example, left 20, width 500, paddings 10 and 10, progress 50 of
            // 100, a label 30 wide and a thumb 38 wide give 20 + 480*50/100 - 15 + 19 = 264. The
            // label's measured width only counts once the label has been measured.
            paramProgressLabel.leftMargin = (seekbar.getLeft() + (seekbar.getWidth() - seekbar.getPaddingLeft() - seekbar.getPaddingRight()) * seekbar.getProgress() / seekbar.getMax() - beautyProgress.getMeasuredWidth() / 2 + thumbWidth / 2);
        } else if (seekbar == thinFaceSeekBar) {
            thinFaceProgress.setText(String.valueOf(seekbar.getProgress() / 10));
            //获取控件thumb宽度
            int thumbWidth = 38;
            if (Build.VERSION.SDK_INT >= 16) {
                thumbWidth = seekbar.getThumb().getIntrinsicWidth();
            }

            RelativeLayout.LayoutParams paramProgressLabel = (RelativeLayout.LayoutParams) thinFaceProgress.getLayoutParams();
            // Same placement rule as the beauty label, using the thin-face label's measured width.
            paramProgressLabel.leftMargin = (seekbar.getLeft() + (seekbar.getWidth() - seekbar.getPaddingLeft() - seekbar.getPaddingRight()) * seekbar.getProgress() / seekbar.getMax() - thinFaceProgress.getMeasuredWidth() / 2 + thumbWidth / 2);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // After the parent's dismiss handling, the listener is told the panel is hidden, matching
        // the true sent when the view was created.
        super.onDismiss(dialog);
        if(visibilityListener != null) {
            visibilityListener.onFragmentVisiable(false);
        }
    }

    /**
     * Set on filterContainer only while the no-filter entry is selected.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            MobileLiveFilterSelectComponent.this.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Backs the horizontal filter list. Row positions index filterIcons and filterNames in
     * parallel, so both arrays must keep the same length and order. selectedIndex is a list
     * position, one more than the stored filter index.
     */
    private  class FilterAdapter extends BaseAdapter {
        private int[] filterIcons = new int[] {
                R.drawable.sticker_disabled,
                R.drawable.mobile_live_filter1,
                R.drawable.mobile_live_filter2,
                R.drawable.mobile_live_filter3,
                R.drawable.mobile_live_filter4,
                R.drawable.mobile_live_filter5,
        };
        private String[] filterNames = new String[] {"原图", "自然", "初夏", "暖阳", "春日", "甜美"};
        /**
         * Read once when the adapter is built; the constructor then turns it from a stored filter
         * index into a list position.
         */
        protected int selectedIndex = BeautyEffectManager.INSTANCE.getFilterIndex();

        FilterAdapter() {
            // 滤镜若未设置，则默认初始化为自然，即第一个真正的滤镜
            if (selectedIndex == -1) {
                selectedIndex = 1;
            } else {
                selectedIndex++;
            }
            notifyDataSetChanged();
            // Re-applies the restored filter as the panel opens. A stored index of -1 becomes
            // position 1 and applies table 0; a stored index of 2 becomes position 3 and applies
            // table 2.
            if (MobileLiveFilterSelectComponent.this.getTemplate() != null && MobileLiveFilterSelectComponent.this.getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class) != null) {
                MobileLiveFilterSelectComponent.this.getTemplate().getBehavior(IMobileLiveVideoComponentBehavior.class).onApplyEffectTable(selectedIndex - 1);
            }
            // Only the no-filter position changes the panel here; for any other position the
            // layout keeps its inflated state.
            if (selectedIndex == 0) {
                filterLayout.setVisibility(View.GONE);
                filterContainer.setOnClickListener(dismissClickListener);
            }
        }

        @Override
        public int getCount() {
            // The row count follows filterIcons.
            return filterIcons.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Rows are inflated once and reused through the ViewHolder kept in the tag. Every
            // bound field is set below because a recycled row still carries the previous row's
            // state.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView =  LayoutInflater.from(getContext()).inflate(R.layout.filter_item,null);
                holder.filterIcon = convertView.findViewById(R.id.filter_item_icon);
                holder.selectIcon = convertView.findViewById(R.id.filter_item_icon_select);
                holder.filterText = convertView.findViewById(R.id.filter_item_text);

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            holder.filterText.setText(filterNames[position]);
            holder.filterIcon.setImageResource(filterIcons[position]);
            // Only the row equal to selectedIndex shows the selection mark and gold text; all
            // other rows get the translucent color.
            if (selectedIndex != position){
                holder.selectIcon.setVisibility(View.GONE);
                holder.filterText.setTextColor(getResources().getColor(R.color.common_color_11_transparent_40));
            }else{
                holder.selectIcon.setVisibility(View.VISIBLE);
                holder.filterText.setTextColor(getResources().getColor(R.color.common_new_gold_color));
            }

            return convertView;
        }

        private class ViewHolder{
            public ImageView filterIcon;
            public ImageView selectIcon;
            public TextView filterText;
        }
    }
}
