/*
 * Binds image chat messages on top of the base chat row. It strips the bubble background, sets the
 * image view's direction from the message side, shows an upload overlay and loads the first image
 * found in the message text. Display sizes are derived once per message from the downloaded file's
 * pixel dimensions and kept in imageSizeCache by sequence id, so later binds size the view and
 * load it directly. Tapping an image opens a full-screen preview of every image message in the
 * list, starting at the tapped one.
 */
package com.yy.onepiece.im.binder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.db.bean.ImMsgType;
import com.cynelix.core.im.ImMsgState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.image.compress.ImageFileUtils;
import com.yy.common.richtext.media.ImageFilter;
import com.yy.common.richtext.media.MediaFilter;
import com.yy.common.ui.widget.image.ChatImageView;
import com.yy.common.util.FP;
import com.yy.onepiece.R;
import com.yy.onepiece.album.PhotoPreviewActivity;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.im.ChatHandler;
import com.yy.onepiece.im.diff.ChatPayload;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageMsgVB extends BaseImChatMsgVB<ImageMsgVB.ImageContentVH>{

    /**
     * Maps a message seqId to the display width and height chosen by calcImageSize. It is filled
     * in the download callback, read on later binds, and lives as long as this binder.
     */
    private LongSparseArray<Pair<Integer, Integer>> imageSizeCache = new LongSparseArray<>();

    public static boolean isImageMsg(ImChatMsg item) {
        // A null message is not an image message.
        return item!=null&&item.msgType == ImMsgType.Image;
    }

    public ImageMsgVB(ChatHandler chatHandler) {
        super(chatHandler);
    }

    class ImageContentVH extends ChatContentVH {
        ChatImageView imageView;
        ViewGroup loadingLayout;
        TextView progressText;
        /**
         * Uri set by the latest loadImage call, or null when no image was parsed; the async
         * download callback compares against it to detect that the holder was rebound.
         */
        Uri boundUri;

        ImageContentVH(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            loadingLayout = itemView.findViewById(R.id.layout_loading);
            progressText = itemView.findViewById(R.id.tv_progress);
        }
    }


    @Override
    protected ChatContentVH createContentHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean forSend) {
        return createImageHolder(inflater, parent, forSend);
    }

    protected ImageContentVH createImageHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean forSend) {
        View view = inflater.inflate(R.layout.chat_content_image, parent, false);
        return new ImageContentVH(view);
    }

    @Override
    protected void bindContent(@NonNull ImageContentVH holder, @NonNull ViewGroup parent,
                               @NonNull ViewHolder itemVH, @NonNull ImChatMsg item) {
        // Image rows have no bubble, so on each bind the side's content frame loses its background
        // and padding.
        clearBackground(parent);

        setDirection(holder, item);

        updateLoading(holder, item);

        loadImage(holder, item);
    }

    private void clearBackground(@NonNull ViewGroup parent) {
        parent.setBackground(null);
        parent.setPadding(0, 0, 0, 0);
    }

    private void setDirection(@NonNull ImageContentVH holder, @NonNull ImChatMsg item) {
        if (item.isSend) {
            holder.imageView.setDirection(1);
        } else {
            holder.imageView.setDirection(0);
        }
    }

    @SuppressLint("CheckResult")
    private void loadImage(@NonNull ImageContentVH holder, @NonNull ImChatMsg item) {
        List <MediaFilter.MediaInfo> images = ImageFilter.parseImages(item.msgText);
        // Cleared first so that a pending download for an earlier message on this recycled holder
        // sees a mismatch and stops.
        holder.boundUri = null;
        if (images != null && images.size() > 0) {

            String imgUrl = images.get(0).content;
            Uri uri;
            // Content that is not a URL is treated as a local file path.
            if (ImageFilter.isUrl(imgUrl)) {
                uri = Uri.parse(imgUrl);
            } else {
                uri = Uri.fromFile(new File(imgUrl));
            }
            holder.boundUri = uri;

            Pair<Integer, Integer> size = imageSizeCache.get(item.getSeqId());
            // With a cached size, the view is fixed to it and Glide loads at that size straight
            // away.
            if (size != null) {
                holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(size.first, size.second));
                GlideUtils.getGlideRequests(holder.imageView.getContext()).load(uri)
                        .override(size.first, size.second)
                        .into(holder.imageView);
            } else {
                // With the size unknown, the file is downloaded first, then measured, and only
                // then is the view sized.
                holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                GlideUtils.getGlideRequests(holder.imageView.getContext()).downloadOnly().load(uri)
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                int[] imgSize = ImageFileUtils.getImageSize(resource.getAbsolutePath());
                                Pair<Integer, Integer> newSize = calcImageSize(holder.itemView.getContext(), imgSize[0], imgSize[1]);
                                // The size is cached before the rebind check, so even a stale
                                // callback spares the next bind of this message a download.
                                imageSizeCache.put(item.getSeqId(), newSize);
                                if (!uri.equals(holder.boundUri)) {
                                    return;
                                }

                                holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(newSize.first, newSize.second));
                                GlideUtils.getGlideRequests(holder.imageView.getContext()).load(resource)
                                        .override(newSize.first, newSize.second)
                                        .into(holder.imageView);
                            }
                        });
            }
            // The tap listener is set only when an image was parsed.
            holder.itemView.setOnClickListener(view -> onImageClick(holder, item,view));
        }
    }

    @SensorsDataInstrumented
    private void onImageClick(ImageContentVH holder, ImChatMsg item, View v) {
        openPreview(holder, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Only orientation matters here: the source size picks one of three fixed dimension pairs.
     * Example: 800 x 1200 is portrait, 1200 x 800 is landscape and 1080 x 1080 is square.
     */
    private Pair<Integer, Integer> calcImageSize(Context context, int w, int h) {
        int width;
        int height;
        if (w < h) {
            width = context.getResources().getDimensionPixelSize(R.dimen.chat_portrait_image_width);
            height = context.getResources().getDimensionPixelSize(R.dimen.chat_portrait_image_height);
        } else if (w > h) {
            width = context.getResources().getDimensionPixelSize(R.dimen.chat_landscape_image_width);
            height = context.getResources().getDimensionPixelSize(R.dimen.chat_landscape_image_height);
        } else {
            width = context.getResources().getDimensionPixelSize(R.dimen.chat_square_image_width);
            height = context.getResources().getDimensionPixelSize(R.dimen.chat_square_image_height);
        }

        return new Pair<>(width, height);
    }

    private void updateLoading(@NonNull ImageContentVH holder, @NonNull ImChatMsg item) {
        // The overlay shows only while the message is Uploading.
        if (item.getMsgState() == ImMsgState.Uploading) {
            holder.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            holder.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindContentPayload(@NonNull ImageContentVH holder,
                                      @NonNull ViewHolder itemVH, @NonNull ImChatMsg item, ChatPayload payload) {
        // Only UpdateState refreshes the overlay; the image itself is not reloaded on payload
        // binds.
        switch (payload) {
            case UpdateState: {
                updateLoading(holder, item);
                break;
            }
        }
    }


    private void openPreview(ImageContentVH holder, ImChatMsg currentMsg) {
        ArrayList<String> urls = new ArrayList<>();

        int currentPos = 0;
        // Collects the first image of each image message in list order, and currentPos becomes the
        // tapped message's index in that list. Example: items [text, image A, image B tapped] give
        // urls [A, B] and position 1. If the tapped message is not matched, the preview starts at
        // 0.
        for (Object item : getAdapter().getItems()) {
            if (item instanceof ImChatMsg && ((ImChatMsg) item).msgType == ImMsgType.Image) {
                ImChatMsg chatMsg = (ImChatMsg) item;

                List<MediaFilter.MediaInfo> images = ImageFilter.parseImages(chatMsg.msgText);
                if (images != null && images.size() > 0) {
                    urls.add(images.get(0).content);

                    if (FP.isEqual(chatMsg.getSeqId(), currentMsg.getSeqId())) {
                        currentPos = urls.size() - 1;
                    }
                }
            }
        }

        if (urls.size() > 0) {
            Bundle options = new Bundle();
            options.putBoolean("extra_show_save_btn", true);
            if(null!=holder.itemView.getContext()) {
                PhotoPreviewActivity.previewPhotosWithOptions(holder.itemView.getContext(), urls, currentPos, options);
            }
        }
    }
}
