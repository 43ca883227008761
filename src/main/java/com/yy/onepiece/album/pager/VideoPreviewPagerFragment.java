/*
 * Shows one video page: a cover image loaded through Glide, and a VodPlayer that starts on tap.
 * newInstance puts the path and the whole extras bundle into the arguments. A cover URI under
 * "extra_photos_first_video_COVER" therefore replaces the cover built from the path. Tapping the
 * player pauses, resumes or starts playback depending on its state. The player callback hides the
 * cover and play button at the first frame and shows the button again whenever playback is not
 * running. Playback is stopped when the page is hidden, when the fragment pauses, and when it is
 * destroyed.
 */
package com.yy.onepiece.album.pager;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.yy.common.richtext.media.MediaFilter;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseFragment;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.vod.DefaultPlayerCallback;
import com.yy.onepiece.vod.VodPlayer;

import java.io.File;

public class VideoPreviewPagerFragment extends BaseFragment {
    private static final String EXTRA_PATH = "EXTRA_PATH";

    private String path;

    private ImageView coverView;

    private VodPlayer player;

    private ProgressBar progressBar;

    private ImageView playButton;

    public static VideoPreviewPagerFragment newInstance(String path,Bundle extra) {
        VideoPreviewPagerFragment fragment = new VideoPreviewPagerFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_PATH, path);
        // putAll runs after the path is stored, so an extras entry under "EXTRA_PATH" would
        // overwrite it.
        if(extra != null)
            args.putAll(extra);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            path = getArguments().getString(EXTRA_PATH);
        }
    }

    @Nullable
    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_video_preview_pager, container, false);
    }

    @Override
    public void initViews(View container, @Nullable Bundle savedInstanceState) {
        super.initViews(container, savedInstanceState);

        coverView = (ImageView) container.findViewById(R.id.iv_pager);
        progressBar = container.findViewById(R.id.pb_loading);
        player = container.findViewById(R.id.video_player);
        playButton = container.findViewById(R.id.iv_play);

        Uri uri = null;
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance or given arguments some other way.
        if(getArguments().containsKey("extra_photos_first_video_COVER")) {
            uri = Uri.parse(getArguments().getString("extra_photos_first_video_COVER",""));
        } else {
            // If MediaFilter.isUrl(path) holds, the path is parsed as a URI; otherwise it is treated
            // as a local file.
            uri = MediaFilter.isUrl(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
        }

        GlideUtils.withView(coverView).load(uri)
                .thumbnail(0.1f)
                .error(R.drawable.ic_no_data_750x750).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // The raw RequestListener hands over Object; the cast relies on this request
                // producing a Drawable.
                return applyDrawable((Drawable) resource, model, target, dataSource, isFirstResource);
            }

            public boolean applyDrawable(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                coverView.setImageDrawable(resource);
                // Returning true tells Glide the listener has handled the resource, so the target
                // is not updated; that is why the drawable is set by hand above.
                return true;
            }
        }).into(coverView);

        player.setPlayerCallback(new DefaultPlayerCallback() {
            @Override
            public void onFirstFramePresented() {
                coverView.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
            }

            @Override
            public void onPlayStateChanged(boolean isPlaying, boolean isEnded) {
                // The button shows whenever playback is not running, whether paused or ended.
                if(!isPlaying){
                    playButton.setVisibility(View.VISIBLE);
                }else{
                    playButton.setVisibility(View.GONE);
                }
            }
        });

        player.setOnClickListener(v -> {
            // A played time above zero is taken as a stream that can be resumed; otherwise
            // playback starts fresh from path.
            if (player.getPlaying()) {
                player.pause();
            } else if (player.getPlayedTime() > 0) {
                player.resume();
            } else {
                player.play(path);
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            // This can run before initViews has set player, hence the null check.
            if(player != null)
                player.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same null guard as in setUserVisibleHint; onDestroy stops the player again in case it
        // was started after this.
        if(player != null)
            player.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(player != null)
            player.stop();
    }
}
