/*
 * Shows one image in a SubsamplingScaleImageView whose zoom can be switched off through arguments.
 * newInstance stores the path and zoom flag as arguments, and onCreate reads them back.
 * onCreateContentView picks the layout from the flag, and initViews loads the image and wires
 * clicks. URLs are first downloaded to a file through Glide and then handed to the view by
 * absolute path. Other paths go to the view directly with EXIF orientation. Taps on the image
 * reach whatever listener setClickListener stored.
 */
package com.yy.onepiece.album.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.yy.common.mLog.LogHelper;
import com.yy.common.richtext.media.MediaFilter;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.glide.GlideUtils;

import java.io.File;

public class PhotoPreviewPagerFragment extends BaseFragment {

    private static final String TAG = "PhotoPreviewPagerFragme";
    private static final String EXTRA_PATH = "EXTRA_PATH";
    private static final String EXTRA_DISABLE_ZOOM = "EXTRA_DISABLE_ZOOM";
    private String path;
    private boolean disableZoom;
    private SubsamplingScaleImageView imageView;
    private ProgressBar progressBar;
    private View.OnClickListener clickListener;

    /**
     * Values go into the arguments bundle, so they survive the system re-creating the fragment.
     */
    public static PhotoPreviewPagerFragment newInstance(String path, boolean disableZoom) {
        PhotoPreviewPagerFragment fragment = new PhotoPreviewPagerFragment();
        Bundle extra = new Bundle();
        extra.putString(EXTRA_PATH, path);
        extra.putBoolean(EXTRA_DISABLE_ZOOM, disableZoom);
        fragment.setArguments(extra);
        return fragment;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString(EXTRA_PATH);
            // The default is the field's current value, false on a fresh instance.
            disableZoom = getArguments().getBoolean(EXTRA_DISABLE_ZOOM, disableZoom);
        }
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (disableZoom) {
            // Both layouts must supply R.id.iv_pager, since initViews uses it without a null
            // check; R.id.pb_loading is null-checked.
            return inflater.inflate(R.layout.item_photo_preview_pager_no_zoom, container, false);
        }
        return inflater.inflate(R.layout.item_photo_preview_pager, container, false);
    }

    @Override
    public void initViews(View container, @Nullable Bundle savedInstanceState) {
        super.initViews(container, savedInstanceState);

        imageView = container.findViewById(R.id.iv_pager);
        progressBar = container.findViewById(R.id.pb_loading);

        // Zoom is also turned off on the view itself, not only by choosing the layout.
        imageView.setZoomEnabled(!disableZoom);

        if (MediaFilter.isUrl(path)) {
            // asFile makes Glide deliver the downloaded file, which the view then decodes from its
            // absolute path.
            GlideUtils.getGlideRequests(imageView.getContext()).asFile().load(path)
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.ic_no_data_750x750)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            LogHelper.logVerbose(TAG, "onResourceReady:" + resource);
                            if (imageView != null) {
                                imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
                            }

                            // In this branch the loading spinner is hidden only once the file is
                            // ready.
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            // Local images follow their EXIF orientation; the URL branch does not set orientation.
            imageView.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
            imageView.setImage(ImageSource.uri(path));
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        // The click goes through the field, so a listener set later still works; with none set,
        // taps do nothing.
        imageView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

}
