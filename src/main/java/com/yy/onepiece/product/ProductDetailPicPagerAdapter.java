/*
 * Shows a product's video and pictures as ViewPager pages, and opens a full-screen preview when a
 * page is tapped. bindProduct fills photoUrls from a ProductInfo. When the product has a video, it
 * adds the first picture twice, so page 0 can show the video with that picture as its cover.
 * instantiateItem builds that page through ProductVideoLogic and every other page as a resized
 * image loaded with Glide. openPreview rebuilds the media list for PhotoPreviewActivity and
 * registers the adapter for activity lifecycle callbacks, so the preview's creation is reported
 * once.
 */
package com.yy.onepiece.product;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cynelix.core.product.bean.ProductInfo;
import com.yy.common.bs2imageprocess.ImageProcessUtils;
import com.yy.common.bs2imageprocess.ImageViewUrlBuilder;
import com.yy.common.bs2imageprocess.oss.OssUrlBuilder;
import com.yy.common.bs2imageprocess.oss.bean.OssPicFormat;
import com.yy.common.bs2imageprocess.oss.bean.Resize;
import com.yy.common.util.AppUtils;
import com.yy.common.util.DefaultActivityLifecycle;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.album.PhotoPreviewActivity;
import com.yy.onepiece.glide.GlideUtils;
import com.yy.onepiece.product.bean.ProductPopupParams;
import com.yy.onepiece.product.utils.ProductVideoLogic;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.statistic.EventStatisticReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DefaultActivityLifecycle only to catch PhotoPreviewActivity being created;
 * openPreview registers it and onActivityCreated removes it.
 */
public class ProductDetailPicPagerAdapter extends PagerAdapter implements DefaultActivityLifecycle {

    Context context;

    ProductInfo productInfo;
    /**
     * Pager data; with a video, indexes 0 and 1 both hold the first picture, e.g. a video with
     * pics [A, B] gives [A, A, B] and three pages.
     */
    List<String> photoUrls;
    ProductPopupParams detailSource;
    String videoUrl;
    /**
     * Created lazily on the first video page and kept until the popup's lifecycle callback
     * releases it, so building page 0 again reuses the same view.
     */
    ProductVideoLogic videoLogic;
    boolean videoEnabled;

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public ProductDetailPicPagerAdapter(Context context,
                                        ProductPopupParams params) {
        this.context = context;
        photoUrls = new ArrayList<>();
        // An empty value means no video, so page 0 stays a photo page until bindProduct supplies a
        // video URL.
        videoUrl = "";
        detailSource = params;
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Only position 0 can be the video page, and only while videoUrl is non-empty.
        boolean usingVideoView = position == 0 && hasVideo();
        if (usingVideoView) {
            view = createVideoView(position, container);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_product_detail_pic, null, false);
            bindPhoto(view, position);
        }
        // The pager does not attach pages itself; without addView the page stays blank and
        // destroyItem has nothing to remove.
        container.addView(view);
        return view;
    }

    private View createVideoView(int position, ViewGroup container) {
        // Setup runs only when no player exists; later calls return the existing item view without
        // restarting playback.
        if (videoLogic == null) {
            videoLogic = new ProductVideoLogic();
            videoLogic.setMuteAudioCallBack(isMute -> {
                reportPlayState(isMute);
            });
            List<ProductDetailPopupComponent.IComponentLifecycleCallback> list = detailSource.getLifecycleCallbacks();
            if (list != null) {
                // Ties the player's release to the popup's lifecycle; if the params give no list,
                // the player stays until the adapter is gone.
                list.add(() -> releaseVideoLogic());
            }
            videoLogic.bindView(container);
            // The cover is photoUrls[0], the duplicate of the first picture that bindProduct
            // added.
            videoLogic.playVideo(videoUrl, photoUrls.get(position));
            videoLogic.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreview(0);
                    // Resets the inline player after handing off to the preview, which opens at
                    // index 0 on the video.
                    videoLogic.reset();
                }
            });
        }
        return videoLogic.getItemView();
    }

    private void reportPlayState(boolean isMute) {
        // Mute and unmute are reported under two different method ids; nothing is reported when
        // the popup params carry no product info.
        String methodid = isMute ? "34" : "35";
        if (detailSource.getProductInfo() != null) {
            StatisticReporter.reportProductEvent(methodid, detailSource.getProductInfo());
        }
    }

    private void releaseVideoLogic() {
        // Clearing the field lets the next video page build a fresh player.
        videoLogic.enableAutoPlay();
        videoLogic = null;
    }

    private void bindPhoto(View view, final int index) {
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        ImageView play = (ImageView) view.findViewById(R.id.play);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPreview(index);
            }
        });

        //使用ImageProcess 加载图片
        int width = ScreenUtils.getScreenWidth(AppUtils.getApplication());
        // Without a known screen width the original URL is loaded unresized; otherwise the URL is
        // rewritten to ask for a WEBP sized to the screen width and the header height dimension.
        if (width <= 0) {
            GlideUtils.getGlideRequests(context)
                    .load(photoUrls.get(index))
                    .placeholder(R.drawable.ic_no_data_750x750)
                    .error(R.drawable.ic_no_data_750x750)
                    .dontAnimate()
                    .into(imageView);
        } else {
            String url;
            // Aliyun OSS URLs get an mfit resize style with limit off; other URLs get a centre
            // crop through the direct image-processing builder.
            if (ImageProcessUtils.isAliyunUrl(photoUrls.get(index))) {
                OssUrlBuilder urlBuilder = new OssUrlBuilder();
                Resize resize = new Resize();
                resize.setLimit(false);
                resize.setMode(Resize.Mode.mfit);
                resize.setWidth(width);
                resize.setHeight(SizeUtils.getDimenPixelSize(R.dimen.product_detail_head_pic_height));
                urlBuilder.addStyle(resize)
                        .setFormat(OssPicFormat.WEBP);
                url = ImageProcessUtils.processUrl(photoUrls.get(index), urlBuilder);
            } else {
                ImageViewUrlBuilder urlBuilder = ImageViewUrlBuilder.createCut(ImageViewUrlBuilder.CutModel.CENTER_CENTER)
                        .setFormat(ImageViewUrlBuilder.FormatType.WEBP)
                        .setWidth(width)
                        .setHeight(SizeUtils.getDimenPixelSize(R.dimen.product_detail_head_pic_height));
                url = ImageProcessUtils.processDirectUrl(photoUrls.get(index), urlBuilder);

            }
            GlideUtils.getGlideRequests(context)
                    .load(url)
                    .placeholder(R.drawable.ic_no_data_750x750)
                    .error(R.drawable.ic_no_data_750x750)
                    .into(imageView);
        }

        // Photo pages never show the play icon; the video page comes from ProductVideoLogic
        // instead.
        play.setVisibility(View.GONE);
    }

    private void openPreview(final int index) {
        // Nothing to preview before bindProduct; this also keeps productInfo from being read while
        // it is still null.
        if (photoUrls == null || photoUrls.size() <= 0) {
            return;
        }
        ArrayList<String> photos = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("video_with_product_comment_seq", productInfo.productSeq);
        if (hasVideo()) {
            photos.add(videoUrl);
            bundle.putBoolean("extra_photos_first_is_video", true);
            // Unregistering before registering keeps repeated taps from adding the adapter twice,
            // so the preview's show event is reported once.
            refreshLifecycleCallback();

            if (index == 0) {
                EventStatisticReporter.INSTANCE.reportProductClick(productInfo.productSeq, "1");
            }
        }
        photos.addAll(photoUrls);
        // the picture right after the video is its cover, not a photo of its own
        if (hasVideo() && photos.size() > 1) {
            // Example: video V with photoUrls [A, A, B] gives [V, A, A, B]; removing index 1
            // passes A as the cover and previews [V, A, B].
            bundle.putString("extra_photos_first_video_COVER", photos.remove(1));
        }
        PhotoPreviewActivity.previewPhotosWithOptions(context,
                photos,
                index,
                bundle);
        StatisticReporter.reportProductEvent("", productInfo);
    }

    private void refreshLifecycleCallback() {
        AppUtils.getApplication().unregisterActivityLifecycleCallbacks(this);
        AppUtils.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof PhotoPreviewActivity) {
            // Unregisters on the first preview that is created, so one tap yields one show report.
            AppUtils.getApplication().unregisterActivityLifecycleCallbacks(this);

            if (productInfo != null) {
                EventStatisticReporter.INSTANCE.reportProductShow(productInfo, (PhotoPreviewActivity) activity);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the video player is released by the popup's lifecycle callback,
        // not here.
        container.removeView((View) object);
    }

    public void bindProduct(ProductInfo productInfo) {
        this.productInfo = productInfo;
        // Clearing first keeps a rebind from appending to the previous product's pictures.
        photoUrls.clear();
        videoUrl = this.productInfo.video;
        // with a video, the first picture is added once more to fill the video page
        if (hasVideo() && this.productInfo.pic.size() > 0) {
            photoUrls.add(this.productInfo.pic.get(0));
        }
        photoUrls.addAll(this.productInfo.pic);
        notifyDataSetChanged();
    }

    private boolean hasVideo() {
        return !TextUtils.isEmpty(videoUrl);
    }
}
