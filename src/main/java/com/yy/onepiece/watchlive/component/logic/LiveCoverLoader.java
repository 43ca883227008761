/*
 * Shows a blurred copy of a remote image in an ImageView. Glide downloads the url to a local File.
 * The callback then decodes and blurs that file on the io scheduler and posts the Bitmap back to
 * the main thread, where it is set on the view with CENTER_CROP. Nothing is loaded when the view's
 * context does not resolve to a FragmentActivity, because that activity bounds the blur
 * subscription's lifetime.
 */
package com.yy.onepiece.watchlive.component.logic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.autodispose.AutoDisposeHelper;
import com.yy.common.rx.RxUtils;
import com.yy.common.stackblur.BlurUtils;
import com.yy.common.util.ContextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class LiveCoverLoader {

    /**
     * 下载 url 对应的图片，高斯模糊后显示在 iv 上
     */
    public static void loadCover(ImageView iv, String url) {
        FragmentActivity act = ContextUtils.getFragmentActivity(iv.getContext());
        if (act != null) {
            // Glide.with(iv) ties the request to the view's lifecycle; download() delivers the
            // cached file rather than a decoded image, which is why decoding happens in the
            // callback.
            Glide.with(iv).download(url).into(new com.bumptech.glide.request.target.SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    if (resource == null) {
                        return;
                    }
                    LogHelper.logVerbose("LoadLiveCoverLogic", "onResourceReady resource:" + resource);
                    Observable.create((ObservableOnSubscribe<Object>) (emitter -> {
                        // subscribeOn(Schedulers.io()) below moves the file decode and the blur
                        // off the main thread; 10.0F is passed to BlurUtils.blur as given.
                        Bitmap blur = BlurUtils.blur(BitmapFactory.decodeFile(resource.getAbsolutePath()), 10.0F);
                        emitter.onNext(blur);
                    })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDisposeHelper.autoDispose(act, null)).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Bitmap bitmap = (Bitmap) o;
                            if (iv != null && bitmap != null) {
                                // CENTER_CROP scales the blurred bitmap so it fills the view,
                                // cropping any overflow instead of leaving empty bands.
                                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                iv.setImageBitmap(bitmap);
                            }
                        }
                    }, RxUtils.errorConsumer());
                }
            });
        }

    }


}
