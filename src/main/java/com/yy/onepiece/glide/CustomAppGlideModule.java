/*
 * Configures the app's Glide instance with no manifest module scan and a 100 MB disk cache in the
 * app cache directory. The memory cache and bitmap pool are raised to 1.5 times Glide's computed
 * sizes. Network loads go through an OkHttp client that uses the shared DNS resolver. Debuggable
 * builds add a BODY-level logging interceptor, whose output goes to logHttpMessage.
 */
package com.yy.onepiece.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.yy.common.http.dns.CommonDns;
import com.yy.common.util.BasicConfig;

import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 公共Glide
 */
@GlideModule
public class CustomAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // False keeps Glide from also loading modules declared in the manifest.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        // 设置磁盘缓存100M
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // 100 * 1024 * 1024 is 104,857,600 bytes.
                return DiskLruCacheWrapper.create(BasicConfig.getInstance().getCacheDir(), 100 * 1024 * 1024);
            }
        });

        //提高内存缓存 bit map pool
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();
        // Scaled in double and truncated to int: a computed size of 20,000,000 bytes becomes
        // 30,000,000.
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache((int) (memoryCacheSize * 1.5)));
        builder.setBitmapPool(new LruBitmapPool((int) (bitmapPoolSize * 1.5)));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        OkHttpClient.Builder builder = new OkHttpClient.Builder().dns(CommonDns.Companion.getInstance());
        // The logging interceptor is attached only in debuggable builds.
        if (BasicConfig.getInstance().isDebuggable()) {
            builder.addInterceptor(new HttpLoggingInterceptor(message -> {
                logHttpMessage(message);
            }).setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        // replace swaps the default GlideUrl-to-InputStream loader, so URL image fetches use this
        // client instead of Glide's own.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(builder.build()));
    }

    private static void logHttpMessage(String str) {
        // HTTP log messages are discarded.
    }
}
