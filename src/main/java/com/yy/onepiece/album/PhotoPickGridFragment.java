/*
 * Shows one media directory as a four-column grid where the user picks photos and, when enabled,
 * videos. onCreate reads limits and toast texts from the arguments and builds a
 * LimitedSelectedHandler subclass that checks each video against count, duration and file-size
 * limits before the base selection logic runs. That one handler is shared by the photo and video
 * item binders and by preview pages, and its callbacks update the count badge and the bottom
 * buttons. Selected paths leave through the PhotoPickListener from the action button, or are shown
 * in a PhotoPreviewFragment added on the fragment back stack.
 */
package com.yy.onepiece.album;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.mLog.LogHelper;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.fragment.back.FragmentBackHandler;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.common.ui.widget.recyclerview.NoChangeItemAnimator;
import com.yy.onepiece.album.event.OnItemClickListener;
import com.yy.common.util.CommonFileUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.album.entity.MediaDirectory;
import com.yy.onepiece.album.entity.MediaEntity;
import com.yy.onepiece.album.entity.Photo;
import com.yy.onepiece.album.entity.Video;
import com.yy.onepiece.album.event.LimitedSelectedHandler;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.album.event.SelectedHandler;
import com.yy.onepiece.album.event.SnapshotSelectedHandler;
import com.yy.onepiece.album.vb.PhotoGridVB;
import com.yy.onepiece.album.vb.VideoGridVB;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.statistic.EventStatisticReporter;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickGridFragment extends BaseFragment implements FragmentBackHandler, OnItemClickListener {

    /**
     * Grid column count, also used by the item decoration to find the first row.
     */
    private static final int COLUMN = 4;

    @BindView(R.id.title_bar)
    SimpleRightTextTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.layout_bottom)
    ViewGroup layoutBottom;

    /**
     * Receives the picked paths or a cancel; may be null, so each use is null-checked.
     */
    PhotoPickListener pickListener;
    RecyclerView.LayoutManager layoutManager;
    MultiTypeAdapter adapter;
    MediaDirectory album;
    /**
     * Defaults to 1 when no argument is given; a value of 1 or less hides the bottom bar in
     * initBottomBar.
     */
    int selectedLimit = 1;
    String actionButtonText;
    SelectedHandler selectionHandler;
    boolean showVideo;
    //视频选择限制参数：数量、最大时长、文件大小
    int selectedVideoLimit = -1;
    String selectedVideoLimitToast = "";
    /**
     * A value of 0 or less turns off the minimum-duration check; it is compared directly with
     * Video.getDuration().
     */
    long videoMinDuration;
    String videoMinDurationToast = "";
    long videoMaxDuration;
    String videoMaxDurationToast = "";
    /**
     * A value of 0 or less turns off the size check; it is compared with
     * CommonFileUtils.fileLength of the video path.
     */
    long videoMaxFileLength;
    String videoFileLengthToast = "";
    boolean createProduct;//是否来源于创建作品

    /**
     * Adapter and an empty album exist from construction, so setAlbum can run before or after the
     * views are built.
     */
    public PhotoPickGridFragment() {
        adapter = new MultiTypeAdapter();
        album = new MediaDirectory();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: single selection, no action text, no videos and no
        // video limits.
        if (getArguments() != null) {
            selectedLimit = getArguments().getInt("extra_selected_limit", 1);
            actionButtonText = getArguments().getString("extra_pick_action_name", "确定");
            showVideo = getArguments().getBoolean("SHOW_VIDEO", false);
            selectedVideoLimit = getArguments().getInt("extra_selected_video_limit", -1);
            selectedVideoLimitToast = getArguments().getString("extra_selected_video_limit_toast", "");

            videoMinDuration = getArguments().getLong("extra_video_duration_min_limit", 0);
            videoMinDurationToast = getArguments().getString("extra_video_duration_min_limit_toast", "");

            videoMaxDuration = getArguments().getLong("extra_video_duration_max_limit", 0);
            videoMaxDurationToast = getArguments().getString("extra_video_duration_max_limit_toast", "");

            videoMaxFileLength = getArguments().getLong("extra_video_file_length_limit", 0);
            videoFileLengthToast = getArguments().getString("extra_video_file_length_limit_toast", "");

            createProduct = getArguments().getBoolean("extra_create_product", false);
        }
        // Built before the views exist; its callbacks touch tvCount, tvAction and tvPreview, so
        // selection must only change once the views are bound.
        selectionHandler = new LimitedSelectedHandler(selectedLimit) {
            @Override
            public void onSelectionCountChanged(int position, int selectCount, int totalCount) {
                boolean anySelected = selectCount > 0;
                tvCount.setText(String.valueOf(selectCount));
                tvCount.setVisibility(anySelected ? View.VISIBLE : View.GONE);
                tvAction.setEnabled(anySelected);
                tvPreview.setEnabled(anySelected);
                // RecyclerView rejects notifyItemChanged while it is computing a layout, so the
                // redraw is skipped in that case.
                if (recyclerView.isComputingLayout()) return;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onSelectionLimitReached(int limit) {
                toast("您最多选择" + limit + "张图片" + (showVideo ? "或视频" : ""));
            }

            @Override
            public boolean handleSelect(int position) {
                if (showVideo) {
                    //视频处理
                    MediaEntity entity = album.getEntities().get(position);
                    if (entity instanceof Video) {
                        //视频限制最多选择数量
                        if (selectedVideoLimit >= 0 && getSelectedVideoCount() >= selectedVideoLimit) {
                            if (!TextUtils.isEmpty(selectedVideoLimitToast)) {
                                ToastUtil.showToast(selectedVideoLimitToast);
                            }
                            return false;
                        }
                        //视频最小时长
                        if (videoMinDuration > 0
                                && ((Video) entity).getDuration() < videoMinDuration) {
                            if (!TextUtils.isEmpty(videoMinDurationToast)) {
                                ToastUtil.showToast(videoMinDurationToast);
                            }
                            return false;
                        }

                        //视频最长时长
                        if (videoMaxDuration > 0
                                && ((Video) entity).getDuration() > videoMaxDuration) {
                            // Reports the rejected duration only for the create-product flow,
                            // before the toast.
                            if (createProduct) {//视频选时长
                                Video video = (Video) entity;
                                EventStatisticReporter.INSTANCE.reportTypedDuration("2_1", video.getDuration());
                            }
                            if (!TextUtils.isEmpty(videoMaxDurationToast)) {
                                ToastUtil.showToast(videoMaxDurationToast);
                            }
                            return false;
                        }

                        //视频文件大小
                        if (videoMaxFileLength > 0
                                && CommonFileUtils.fileLength(entity.getPath()) > videoMaxFileLength) {
                            if (!TextUtils.isEmpty(videoFileLengthToast)) {
                                ToastUtil.showToast(videoFileLengthToast);
                            }
                            return false;
                        }
                    }
                }
                // Photos, and every item when videos are off, go straight to the base limit check.
                return super.handleSelect(position);
            }

            // 已选中的视频数量
            private int getSelectedVideoCount() {
                int selectedVideoCount = 0;
                for (Integer pos : selectedPositionList()) {
                    if (album.getEntities().get(pos) instanceof Video) {
                        selectedVideoCount++;
                    }
                }
                return selectedVideoCount;
            }
        };
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_photo_picker, container, false);
        return contentView;
    }

    @Override
    public void initViews(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initRecyclerView registers binders with selectionHandler, so onCreate
        // must already have built it.
        super.initViews(view, savedInstanceState);
        initTitleBar();
        initRecyclerView();
        initBottomBar();
    }

    @OnClick({R.id.tv_preview, R.id.tv_action})
    public void onViewClicked(View view) {
        // Preview shows only the selected items from the first one, through a
        // SnapshotSelectedHandler wrapping the live handler; action sends the selected paths to
        // the listener.
        switch (view.getId()) {
            case R.id.tv_preview:
                openPreview(getSelectedPaths(), 0, new SnapshotSelectedHandler(selectionHandler));
                break;
            case R.id.tv_action:
                if (pickListener != null) pickListener.onPhotoPick(getSelectedPaths());
                break;
            default:
        }
    }

    /**
     * Replaces the grid items and redraws everything; existing selected positions are not cleared
     * here. The title is set only when the views exist, otherwise initTitleBar picks it up.
     */
    public void setAlbum(@NonNull MediaDirectory album) {
        this.album = album;
        this.adapter.setItems(this.album.getEntities());
        this.adapter.notifyDataSetChanged();
        if (titleBar != null) {
            titleBar.setTitle(this.album.getName());
        }
    }

    public void setPickListener(PhotoPickListener pickListener) {
        this.pickListener = pickListener;
    }

    private void initTitleBar() {
        titleBar.setTitle(album.getName());
        titleBar.setLeftBtnWithListener(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getActivity().onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Cancel only notifies the listener; it does not pop the fragment itself.
        titleBar.setRightTextWithListener("取消", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (pickListener != null) pickListener.onPickCancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initRecyclerView() {
        adapter.register(Photo.class, new PhotoGridVB(this, selectionHandler));
        adapter.register(Video.class, new VideoGridVB(this, selectionHandler));
        adapter.setItems(album.getEntities());
        layoutManager = new GridLayoutManager(getContext(), COLUMN);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new NoChangeItemAnimator());
        // Every item gets 4dp left and bottom spacing and no right spacing; only the first row
        // (positions 0 to 3 with four columns) also gets top spacing.
        int spacing = SizeUtils.dp2px(4.0F);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 只有第一行留出顶部间距
                if (parent.getChildAdapterPosition(view) / COLUMN == 0) {
                    outRect.top = spacing;
                }
                outRect.left = outRect.bottom = spacing;
                outRect.right = 0;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initBottomBar() {
        // Single selection hides the bar, but its texts and states are still set below.
        if (selectedLimit <= 1) {
            layoutBottom.setVisibility(View.GONE);
        }
        tvCount.setText("0");
        tvPreview.setEnabled(false);
        tvAction.setEnabled(false);
        tvAction.setText(actionButtonText);
    }

    private ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        // Positions beyond the current album size are skipped, e.g. after setAlbum swapped in a
        // smaller directory.
        for (int pos : selectionHandler.getSelectedPositions()) {
            if (pos >= album.getEntities().size()) continue;
            paths.add(album.getEntities().get(pos).getPath());
        }
        return paths;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping an item previews the whole album from that item with the live handler, so
        // toggles in the preview change the grid selection.
        openPreview(album.getPaths(), position, selectionHandler);
    }

    private void openPreview(List<String> paths, int initialIndex, SelectedHandler selectedHandler) {
        // The arguments are both passed to newInstance and merged into the preview's own arguments
        // with putAll, so every picker limit travels with it.
        PhotoPreviewFragment previewFragment = PhotoPreviewFragment.newInstance(paths, initialIndex, true, getArguments());
        if (getArguments() != null) {
            previewFragment.getArguments().putAll(getArguments());
        }
        previewFragment.setPhotoPickListener(pickListener);
        previewFragment.setSelectedHandler(selectedHandler);
        // Added over layout_root in this fragment's FragmentManager and put on the back stack.
        getFragmentManager().beginTransaction().add(R.id.layout_root, previewFragment).
                addToBackStack(null).
                commitAllowingStateLoss();
    }

    @Override
    public boolean onBackPressed() {
        try {
            // A child fragment on the back stack is popped first; any error is logged and handling
            // falls through to the base class.
            if (getChildFragmentManager().popBackStackImmediate()) {
                // 如果删除对应的fragment
                return true;
            }
        } catch (Throwable e) {
            LogHelper.logError(this, "onBackPressed: ", e);
        }
        return super.onBackPressed();
    }
}
