/*
 * A Service.Operation that asks the media config service for the values of a Purpose's keys in a
 * channel. packRequest fills a protobuf request with a millisecond sequence number, the scene, the
 * channel ids, the user id, the purpose keys, a JSON factor object and the app version. The factor
 * object holds device fields overlaid with purpose.lvalue(). processResponse decodes the reply and
 * hands its key-to-string config map to purpose.process, or calls Failure when FP.empty rejects
 * that map. The operation routes with the numbers returned by serviceNumber, serviceType and
 * jobNumber.
 */
package com.yy.yylivekit.services;

import com.yy.livekit.protocol.nano.StreamConfig;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.YLKEngine;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.Channel;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;
import com.yy.yylivekit.utils.RuntimeKit;
import com.bratevik.db.UserDb;
import com.bratevik.utils.FP;

import java.util.Arrays;
import java.util.Map;

import junit.framework.Assert;

import org.json.JSONObject;

/**
 * @brief 获取多媒体的配置信息，依照不同的命令 key，要求 Purpose 传入不同的命令参数， 再传入响应回调，获取对应的配置项，比如获取对应的码率，分辨率等
 */
public class OpGetMediaMeta implements Service.Operation {

    private static final String TAG = "OpGetMediaMeta";
    private final Channel channel;
    private final Purpose purpose;
    private final Failure failure;

    /**
     * 在构造函数里面传入需要的频道，和具体的目标，返回一个多媒体配置的接口。
     * @param channel 频道ID
     * @param purpose 目标
     * @param failure 失败的回调
     */
    public OpGetMediaMeta(Channel channel, Purpose purpose, Failure failure) {
        // A null channel throws AssertionFailedError, so the null checks in packRequest always
        // find a channel.
        Assert.assertNotNull("必须提供Channel才能获取MediaMeta数据", channel);

        this.channel = channel;
        this.purpose = purpose;
        this.failure = failure;
    }

    /**
     * 获取配置，必须依赖频道信息
     *
     * @return 频道信息
     */
    @Override
    public Channel channel() {

        return channel;
    }

    /**
     * 请求的类型
     *
     * @return
     */
    @Override
    public PackType type() {

        return PackType.Normal;
    }

    /**
     * 封包
     *
     * @param pack 需要封包的包
     */
    @Override
    public void packRequest(ProtocolPacker pack) {
        try {
            StreamConfig.a request = new StreamConfig.a();
            // The current time in milliseconds serves as the request sequence number; the reply's
            // sequence is only logged.
            long seq = System.currentTimeMillis();

            request.b = seq;
            request.c = YLKEngine.getSceneId();
            request.d = 0;
            // These casts narrow to int, so a value outside the int range wraps.
            request.e_3 = (int) (channel != null ? channel.top : 0);
            request.f = (int) (channel != null ? channel.sub : 0);
            request.g = (int) UserDb.getMyUid();
            request.h = purpose.key();
            String lvaluesFactors = lvalueFactors(purpose.lvalue());
            // The factor JSON is sent as UTF-8 bytes.
            request.i = lvaluesFactors.getBytes("UTF-8");
            request.j = RuntimeKit.appVersion(Env.instance().context());
            pack.pushNoTag(com.google.protobuf.nano.MessageNano.toByteArray(request));

            YLKLog.i("YLK", "OpGetMediaMeta seq:" + seq
                    + ",purposeKey:" + Arrays.toString(purpose.key())
                    + ",uid:" + UserDb.getMyUid()
                    + ",serviceType:" + serviceType()
                    + ",channel:" + channel);
        } catch (Throwable t) {
            // Any failure while building the request is only logged; if it happens before
            // pushNoTag, nothing is pushed into the pack.
            YLKLog.e("YLK", "OpGetMediaMeta packRequest Throwable:" + t);
        }
    }

    /**
     * 处理响应数据
     *
     * @param seq    响应的seq
     * @param unpack 响应的数据
     */
    @Override
    public void processResponse(int seq, ProtocolUnpacker unpack) {
        StreamConfig.b response = new StreamConfig.b();
        byte[] array = unpack.toArray();
        try {
            com.google.protobuf.nano.MessageNano.mergeFrom(response, array);
        } catch (Throwable t) {
            // A decode failure is only logged; the response may then be left partly filled, and
            // the empty-map check below decides the outcome.
            YLKLog.e("YLK", "OpGetMediaMeta processResponse Throwable:" + t);
        }

        YLKLog.i("YLK", "OpGetMediaMeta response seq:" + response.b_3 + ",ret:" + response.c);
        // A config map rejected by FP.empty goes to the failure callback. Otherwise the whole map goes
        // to the purpose.
        if (FP.empty(response.d)) {
            YLKLog.e("YLK", "OpGetMediaMeta processResponse config null");
            failure.didFailGettingMediaMeta();
        } else {
            // The whole map is passed on, and each purpose picks its own keys out of it.
            purpose.process(response.d);
        }
    }

    /**
     * 本身的服务号
     *
     * @return
     */
    @Override
    public int serviceNumber() {
        return 9700;
    }

    /**
     * 具体的服务类型
     *
     * @return
     */
    @Override
    public int serviceType() {
        return 10588;
    }

    /**
     * 任务号
     *
     * @return
     */
    @Override
    public int jobNumber() {
        return 51;
    }

    /**
     * 生成多媒体配置的因子
     *
     * @param lvalues 依赖因子
     * @return
     */
    private String lvalueFactors(Map<String, Object> lvalues) {
        // Base fields are put first and purpose values after them, so for example
        // ForLinkMicEncodeMeta's ismac true replaces the base false.
        JSONObject lvalue = new JSONObject();
        try {
            lvalue.put("version", Env.instance().configsVersion());
            lvalue.put("model", android.os.Build.MODEL.toLowerCase());
            lvalue.put("os", "android");
            lvalue.put("osversion", android.os.Build.VERSION.RELEASE);
            lvalue.put("ismac", false);
            lvalue.put("electric_quantity", 0);
            lvalue.put("power_source", 0);
            lvalue.put("terminalType", 0);
            lvalue.put("bitrate", 0);
            lvalue.put("width", 0);
            lvalue.put("framerate", 0);
            lvalue.put("height", 0);
            if (!FP.empty(lvalues)) {
                for (Map.Entry<String, Object> entry : lvalues.entrySet()) {
                    lvalue.put(entry.getKey(), entry.getValue());
                }
            }
            YLKLog.i(TAG, "lvalueFactors lvalue = [" + lvalue.toString() + "]");
        } catch (Throwable t) {
            // If a put throws, the JSON still holds every field put before the failure, and that
            // partial object is returned.
            YLKLog.e(TAG, "OpGetMediaMeta lvalueFactors Throwable:" + t);
        }
        return lvalue.toString();
    }

    /**
     * OpGetMediaMeta calls key() and lvalue() while packing the request, and process(...) only
     * when the reply carries a config map that FP.empty does not reject.
     */
    public interface Purpose {
        String[] key();

        Map<String, Object> lvalue();

        void process(Map<String, String> response);
    }

    /**
     * Called only from processResponse, when FP.empty rejects the reply's config map.
     */
    public interface Failure {
        void didFailGettingMediaMeta();
    }
}
