/*
 * Shows a swipeable full-screen preview of a list of photo paths or URLs, with optional
 * multi-select, a pick action, per-photo captions, a save-to-album icon and an embedded product
 * comment list. newInstance packs the list and flags into the arguments, onCreate reads them back
 * into fields, and initViews (run once views are bound) builds the pager and then syncs the title,
 * checkbox, action button, count and caption. Selection state lives in an external
 * SelectedHandler; the fragment only queries it and mirrors its answers. The listener, handler and
 * callback setters must be called before initViews, because checkbox and action button visibility
 * are decided only there.
 */
package com.yy.onepiece.album;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cynelix.core.util.DateFormatter;
import com.yy.common.richtext.media.MediaFilter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.MediaUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.album.event.OnItemClickListener;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.album.event.PreviewPhotoCallBack;
import com.yy.onepiece.album.event.SelectedHandler;
import com.yy.onepiece.album.pager.PhotoPreviewPagerAdapter;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.product.comment.ProductCommentListFragment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 支持图片下载
 *
 */
public class PhotoPreviewFragment extends BaseFragment {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.cb_title_right)
    CheckBox cbTitleRight;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.descripText)
    TextView descripTxt;

    private List<String> photos = new ArrayList<>();
    //扩展操作，第一次显示哪张图片
    private int curPosition = 0;
    //是否显示选择按钮
    private boolean showSelectBtn = false;
    //扩展按钮，是否显示保存按钮
    private boolean showSaveBtn = false;
    //扩展按钮，是否点击放大的图片返回
    private boolean clickGoBack = true;

    private boolean disableZoomBack = false;

    //底部按钮显示名称
    private String pickActionName = "";

    private PhotoPickListener pickListener;
    private SelectedHandler selectedHandler;
    private PhotoPreviewPagerAdapter pagerAdapter;
    private PreviewPhotoCallBack previewCallBack;

    private List<String> photoDescriptions = new ArrayList<>();


    /**
     * @param photos          图片列表
     * @param currentPosition 当前查看位置
     * @param showSelectBtn   是否显示选择按钮
     * @param args            其他参数，没有可传 null
     * @return Fragment
     */
    public static PhotoPreviewFragment newInstance(@NonNull List<String> photos, int currentPosition, boolean
            showSelectBtn, @Nullable Bundle args) {
        // Rejects a start index outside the list, so an empty list always throws, since every
        // index is then >= size.
        if (currentPosition >= photos.size() || currentPosition < 0) {
            throw new IllegalArgumentException("current position " + currentPosition + " out of bounds of photos size " +
                    photos.size());
        }
        // Bundle takes an ArrayList, so any other List type is copied into one, while an ArrayList
        // is passed through as is.
        ArrayList<String> photoList = photos instanceof ArrayList ? (ArrayList<String>) photos : new ArrayList
                (photos);
        PhotoPreviewFragment fragment = new PhotoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("extra_photos", photoList);
        bundle.putInt("extra_cur_position", currentPosition);
        bundle.putBoolean("extra_show_select_btn", showSelectBtn);
        // Merged last, so any key in args, including "extra_cur_position", overrides the values
        // written above, bypassing the bounds check.
        if (args != null) {
            bundle.putAll(args);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPhotoPickListener(PhotoPickListener listener) {
        this.pickListener = listener;
    }

    public void setSelectedHandler(SelectedHandler selectedHandler) {
        this.selectedHandler = selectedHandler;
    }

    public void setPreviewPhotoCallBack(PreviewPhotoCallBack callBack) {
        this.previewCallBack = callBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取传递过来的数据
        if (getArguments() != null) {
            if (getArguments().containsKey("extra_photos")) {
                // After reading, the key is set to null, so on recreation this reads null and
                // initViews leaves the screen instead of rebuilding.
                photos = getArguments().getStringArrayList("extra_photos");
                getArguments().putStringArrayList("extra_photos", null);
                setArguments(getArguments());
            }
            // Each missing key falls back to the field's initial value.
            curPosition = getArguments().getInt("extra_cur_position", curPosition);
            showSelectBtn = getArguments().getBoolean("extra_show_select_btn", showSelectBtn);
            showSaveBtn = getArguments().getBoolean("extra_show_save_btn", showSaveBtn);
            clickGoBack = getArguments().getBoolean("extra_click_go_back", clickGoBack);
            disableZoomBack = getArguments().getBoolean("extra_disable_zoom_back", disableZoomBack);
            pickActionName = getArguments().getString("extra_pick_action_name", pickActionName);
            if (getArguments().containsKey("extra_photo_description")) {
                photoDescriptions = getArguments().getStringArrayList("extra_photo_description");
            }
        }

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_preview, container, false);
    }

    @Override
    public void initViews(View rootView, @Nullable Bundle savedInstance) {
        super.initViews(rootView, savedInstance);
        // Null when the fragment is recreated from arguments whose photo list was cleared in
        // onCreate.
        if (photos == null) {
            onBackPressed();
            return;
        }
        //初始化title
        setupCheckBox();
        //初始化图片ViewPager
        setupViewPager();


        // Must follow setupViewPager, because updateTitle returns early while pagerAdapter is
        // null; the caption is shown only after its visibility is set, as showDescription writes
        // only into a visible view.
        updateActionButton();
        updateTitle();
        updateSelectedCount();
        addCommentFragment();
        updateDescriptionVisibility();
        showDescription(curPosition);
    }

    private void updateDescriptionVisibility() {
        // Visible whenever any caption exists, even if there are fewer captions than photos; pages
        // past the end keep the previous text (see showDescription).
        if (photoDescriptions.size() > 0) {
            descripTxt.setVisibility(View.VISIBLE);
        } else {
            descripTxt.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_title_left, R.id.iv_title_right, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                getActivity().onBackPressed();
                break;
            case R.id.iv_title_right:
                // Saves whichever page the pager is showing when tapped.
                String photo = photos.get(viewPager.getCurrentItem());
                savePhoto(photo);
                break;
            case R.id.tv_action:
                if (pickListener != null) {
                    // Returns just the current photo when there is no handler, the limit is 1, or
                    // nothing is selected yet; for example, with limit 9 and 3 photos already
                    // selected, the else branch returns those 3 instead.
                    if (selectedHandler == null || selectedHandler.getSelectedLimit() == 1 || selectedHandler
                            .getSelectedCount() == 0) {
                        if (selectedHandler != null) {
                            // The handler may veto picking the current photo, in which case
                            // nothing is reported.
                            boolean canRestult = selectedHandler.handleSelect(viewPager.getCurrentItem());
                            if (!canRestult) {
                                return;
                            }
                        }
                        ArrayList<String> single = new ArrayList<>();
                        single.add(photos.get(viewPager.getCurrentItem()));
                        pickListener.onPhotoPick(single);
                    } else {
                        pickListener.onPhotoPick(getSelectedPhotos());
                    }
                }
                break;
        }
    }

    private void setupCheckBox() {

        // The checkbox exists only for multi-select, that is, a handler with a limit above 1.
        if (isSelectionEnabled()) {
            cbTitleRight.setVisibility(View.VISIBLE);
            cbTitleRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (selectedHandler != null) {
                        boolean result = selectedHandler.onSelectedChanged(viewPager.getCurrentItem(), isChecked);
                        if (result) {
                            updateSelectedCount();
                        } else {
                            // Undoes a change the handler refused; setChecked fires this listener
                            // again with the reverted value, so the handler also receives that
                            // call.
                            compoundButton.setChecked(!isChecked);
                        }
                    }
                }

            });
        }
        //是否显示保存按钮
        if (showSaveBtn) {
            ivTitleRight.setVisibility(View.VISIBLE);
        }
    }

    private void updateTitle() {
        // Called from the page listener, so it tolerates views that unbind has already nulled and
        // an adapter not yet built.
        if (tvTitleCenter == null || viewPager == null || pagerAdapter == null) {
            return;
        }
        int position = viewPager.getCurrentItem();
        // For example, the first of five pages shows "1/5".
        tvTitleCenter.setText((position + 1) + "/" + pagerAdapter.getCount());
        // Per page, the save icon appears only for images, overriding the visibility set in
        // setupCheckBox.
        if (showSaveBtn && MediaFilter.isImage(photos.get(position))) {
            ivTitleRight.setVisibility(View.VISIBLE);
        } else {
            ivTitleRight.setVisibility(View.GONE);
        }

        if (isSelectionEnabled()) {
            // setChecked fires the checkbox listener only when the state changes, which then
            // reports this page's current selection back to the handler.
            cbTitleRight.setChecked(selectedHandler.isSelected(position));
        }
    }

    private void setupViewPager() {
        // The adapter receives the same arguments, so extra keys passed to newInstance also reach
        // it.
        pagerAdapter = new PhotoPreviewPagerAdapter(getChildFragmentManager(), getArguments());
        pagerAdapter.setDisableZoom(disableZoomBack);
        pagerAdapter.setPhotos(photos);
        pagerAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (getActivity() != null && clickGoBack) {
                    getActivity().onBackPressed();
                }
            }
        });
        viewPager.setAdapter(pagerAdapter);
        // Set before the page listener is added, so the first page triggers no onPageSelected;
        // initViews updates the title and caption for it itself.
        viewPager.setCurrentItem(curPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitle();
                showDescription(position);
                if (previewCallBack != null) {
                    previewCallBack.currentPhotoIndex(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Any exception, such as a position past the end of the captions or a null list, is swallowed,
     * leaving the caption text unchanged.
     */
    private void showDescription(int position) {
        try {
            if (descripTxt.getVisibility() == View.VISIBLE) {
                String photoDescription = photoDescriptions.get(position);
                descripTxt.setText(photoDescription);
            }
        } catch (Exception e) {
        }
    }

    private void updateActionButton() {
        tvAction.setText(pickActionName);
        // Shown for showSelectBtn or any handler, whether or not a pick listener is set; taps
        // without a listener do nothing.
        if (showSelectBtn || selectedHandler != null) {
            tvAction.setVisibility(View.VISIBLE);
        } else {
            tvAction.setVisibility(View.GONE);
        }
    }

    private void updateSelectedCount() {
        if (tvAction == null || tvCount == null) {
            return;
        }
        if (isSelectionEnabled()) {
            // The count badge is hidden at zero selections.
            boolean showCount = selectedHandler.getSelectedCount() > 0;
            tvCount.setText(String.valueOf(selectedHandler.getSelectedCount()));
            tvCount.setVisibility(showCount ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isSelectionEnabled() {
        return selectedHandler != null && selectedHandler.getSelectedLimit() > 1;
    }

    private ArrayList<String> getSelectedPhotos() {
        ArrayList<String> photos = new ArrayList<>();
        // Maps the handler's positions back to photo strings in the handler's order; the local
        // list shadows the field, hence this.photos.
        for (int position : selectedHandler.getSelectedPositions()) {
            photos.add(this.photos.get(position));
        }
        return photos;
    }

    /**
     * Downloads the photo through Glide into a file, copies it on an IO thread into the app image
     * directory under a time-based name, registers it with the media scanner, then shows a toast
     * on the main thread.
     */
    private void savePhoto(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String suffix;
        int lastIndex = url.lastIndexOf(".");
        // A URL with no dot after its first character gets a .png ending.
        if (lastIndex > 0) {
            suffix = url.substring(lastIndex - 1);
        } else {
            suffix = ".png";
        }
        String fileName = DateFormatter.getDateFormat("").format(new Date()) + suffix;
        final String targetPath = BasicConfig.getInstance().getImageDir().getAbsolutePath() + File.separator + fileName;

        GlideUtils
                .withFragment(PhotoPreviewFragment.this)
                .download(url)
                .into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        // The download request is expected to deliver a File, so the resource is
                        // cast directly.
                        saveToAlbum((File) resource, transition);
                    }

                    public void saveToAlbum(File file, Transition<? super File> transition) {
                        Observable
                                .just(file)
                                .map(new Function<File, String>() {
                                    @Override
                                    public String apply(@io.reactivex.annotations.NonNull File file) throws Exception {
                                        Source source = Okio.source(file);
                                        File targetFile = new File(targetPath);
                                        BufferedSink bufferedSink = Okio.buffer(Okio.sink(targetFile));
                                        try {
                                            bufferedSink.writeAll(source);
                                        } finally {
                                            // 关闭时写出缓冲区中剩余的数据
                                            bufferedSink.close();
                                            source.close();
                                        }
                                        // Scanning makes the copied file show up in the device
                                        // gallery.
                                        MediaUtils.scanFile(targetFile.getAbsolutePath());
                                        return targetFile.getAbsolutePath();
                                    }
                                })
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(@io.reactivex.annotations.NonNull String path) throws Exception {
                                        toast("已保存至相册");
                                    }
                                });
                    }
                });
    }

    //添加商品评论列表
    private void addCommentFragment() {
        // The comment list is added only when a non-empty comment sequence is passed in the
        // arguments, replacing whatever fragment already sits in flChatMessage.
        if (getArguments() != null && !getArguments().getString("video_with_product_comment_seq",
                "").equals("")) {
            // commitAllowingStateLoss lets the transaction run even after the fragment's state has
            // been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.flChatMessage, ProductCommentListFragment
                    .Companion.newInstance
                                    (getArguments().getString("video_with_product_comment_seq", "")),
                            "").commitAllowingStateLoss();
        }
    }
}
