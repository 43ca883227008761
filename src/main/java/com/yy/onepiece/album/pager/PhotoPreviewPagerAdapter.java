/*
 * Pages through a list of media paths, building a video preview fragment or a photo preview
 * fragment per page. A page counts as video when MimeUtils.isVideo matches its path, when it is
 * page 0 and the extras flag the first item as video, or when the per-position flag list holds
 * "true" for it. Each video fragment receives the whole extras bundle. Each photo fragment gets
 * the zoom setting and a click relay to the item listener.
 */
package com.yy.onepiece.album.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.yy.common.util.MimeUtils;
import com.yy.onepiece.album.event.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> photoPaths = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    private Bundle extras = null;
    private boolean firstIsVideo = false;
    private List<String> videoFlags = null;


    private boolean disableZoom = false;

    public PhotoPreviewPagerAdapter(FragmentManager fm,Bundle extras) {
        super(fm);
        this.extras = extras;
        // A missing key reads as false.
        if (extras != null && extras.getBoolean("extra_photos_first_is_video",false)) {
            this.firstIsVideo = true;
        }
        if (extras != null)
            this.videoFlags = extras.getStringArrayList("extra_photos_or_video");
    }

    public void setPhotos(@NonNull List<String> paths) {
        photoPaths.clear();
        // The paths are copied into the adapter's own list, so later edits to the caller's list
        // show only after another setPhotos call.
        photoPaths.addAll(paths);
        notifyDataSetChanged();
    }

    public void setDisableZoom(boolean disable) {
        // getItem reads this when it creates a fragment, so existing pages keep their old setting.
        disableZoom = disable;
    }

    @Override
    public Fragment getItem(int position) {
        String path = photoPaths.get(position);
        boolean isVideoFlag =  false;
        // The flag list may be shorter than the paths; positions past its end count as unflagged.
        // For example, flags ["false", "true"] mark only page 1.
        if(videoFlags != null && position < videoFlags.size())
            isVideoFlag = "true".equals(videoFlags.get(position));

        if (MimeUtils.isVideo(path) || (firstIsVideo && position == 0) || isVideoFlag) {
            return VideoPreviewPagerFragment.newInstance(path,this.extras);
        }

        PhotoPreviewPagerFragment fragment = PhotoPreviewPagerFragment.newInstance(path, disableZoom);
        // The lambda reads itemClickListener at click time, so a listener set after the page was
        // created still receives clicks.
        fragment.setClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        });
        return fragment;
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
