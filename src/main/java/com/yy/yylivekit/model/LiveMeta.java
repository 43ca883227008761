/*
 * Holds the metadata for one live stream: a level, a group string, and a video and an audio
 * description, with the encoder settings nested in the video part. EncodeMeta's constructor fills
 * in defaults for several unset arguments. Its toLandscape derives a copy with width and height
 * swapped, and does the same for each attached ModifyMeta. Apart from those two places, the types
 * only store their arguments and print them.
 */
package com.yy.yylivekit.model;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

public class LiveMeta {

    /**
     * Encoder settings for one video entry. All fields are final except type and param, which can
     * be reassigned after construction. The constructor keeps the caller's modifyMetaList
     * reference, so later changes to that list show through here.
     */
    public static class EncodeMeta {
        public final int isDefault;
        public final int key;
        public final int width;
        public final int height;
        public final int codeRate;
        public final int currate;
        public final int minrate;
        public final int maxrate;
        public final int frameRate;
        public final int pvWidth;
        public final int pvHeight;
        public final int pvFrameRate;
        public       int type;
        public       String param;
        public final List<ModifyMeta> modifyMetaList;

        public EncodeMeta(int isDefault, int key, int width, int height,
                          int codeRate, int currate, int minrate, int maxrate,
                          int frameRate, int type, String param,
                          int pvWidth, int pvHeight, int pvFrameRate,
                          List<ModifyMeta> modifyMetaList) {
            // param must be non-null. A null fails the junit assertion, which throws an
            // AssertionFailedError before any field is set.
            Assert.assertNotNull(param);
            this.isDefault = isDefault;
            this.key = key;
            this.width = width;
            this.height = height;
            this.codeRate = codeRate;
            // Only exactly -1 means "unset" here, and other negative values are stored as given.
            // For example, codeRate 800 with currate -1 gives currate 800.
            this.currate = (currate == -1 ? codeRate : currate);
            // minrate -1 becomes 100, and the maxrate line below turns -1 into 1200. Nothing
            // checks that minrate stays at or below maxrate.
            this.minrate = (minrate == -1 ? 100 : minrate);
            this.maxrate = (maxrate == -1 ? 1200 : maxrate);
            this.frameRate = frameRate;
            this.param = param;
            this.type = type;
            // pvWidth -1 becomes 720 and pvHeight -1 becomes 1280, a portrait default.
            this.pvWidth = (pvWidth == -1 ? 720 : pvWidth);
            this.pvHeight = (pvHeight == -1 ? 1280 : pvHeight);
            // This reads this.frameRate, so it must run after frameRate is assigned above. The
            // preview rate is never below the encode rate. With frameRate 24, a pvFrameRate of 15
            // or 0 gives 24, and 30 stays 30.
            this.pvFrameRate = (pvFrameRate <= 0 || pvFrameRate < this.frameRate ? this.frameRate : pvFrameRate);
            this.modifyMetaList = modifyMetaList;
        }

        @Override
        public String toString() {
            return "EncodeMeta{" +
                    "isDefault=" + isDefault +
                    ", key=" + key +
                    ", width=" + width +
                    ", height=" + height +
                    ", codeRate=" + codeRate +
                    ", currate=" + currate +
                    ", minrate=" + minrate +
                    ", maxrate=" + maxrate +
                    ", frameRate=" + frameRate +
                    ", pvWidth=" + pvWidth +
                    ", pvHeight=" + pvHeight +
                    ", pvFrameRate=" + pvFrameRate +
                    ", type=" + type +
                    ", param='" + param + '\'' +
                    ", modifyMetaList=" + modifyMetaList +
                    '}';
        }

        /**
         * If width >= height, which includes square sizes, the same instance is returned
         * unchanged. Otherwise a new EncodeMeta is built with width/height and pvWidth/pvHeight
         * swapped. For example, 540x960 with preview 720x1280 becomes 960x540 with preview
         * 1280x720. The input's modifyMetaList must be non-null because it is iterated. The
         * current param must also be non-null, or the constructor's assertion fails. The rates
         * passed in are already resolved, so the -1 defaults do not fire again, and pvFrameRate
         * passes its check unchanged.
         */
        public static EncodeMeta toLandscape(EncodeMeta encodeMeta) {
            if (encodeMeta.width >= encodeMeta.height) {
                return encodeMeta;
            }
            List<ModifyMeta> landscapeModifyMetas = new ArrayList<>();
            for (ModifyMeta meta : encodeMeta.modifyMetaList) {
                // The height is passed as the width argument and the width as the height, so each
                // alternative size is rotated the same way as the main size.
                ModifyMeta modifyMeta = new ModifyMeta(meta.height,
                        meta.width,
                        meta.minCodeRate,
                        meta.maxCodeRate,
                        meta.minFrameRate,
                        meta.maxFrameRate,
                        meta.encodeId,
                        meta.encodeParam);
                landscapeModifyMetas.add(modifyMeta);
            }
            return new EncodeMeta(
                    encodeMeta.isDefault,
                    encodeMeta.key,
                    encodeMeta.height,
                    encodeMeta.width,
                    encodeMeta.codeRate,
                    encodeMeta.currate,
                    encodeMeta.minrate,
                    encodeMeta.maxrate,
                    encodeMeta.frameRate,
                    encodeMeta.type,
                    encodeMeta.param,
                    encodeMeta.pvHeight,
                    encodeMeta.pvWidth,
                    encodeMeta.pvFrameRate,
                    landscapeModifyMetas
            );
        }
    }

    /**
     * An alternative size with code-rate and frame-rate bounds, stored without defaults or checks.
     * encodeId and encodeParam are mutable.
     */
    public static class ModifyMeta {
        public final int width;
        public final int height;
        public final int minCodeRate;
        public final int maxCodeRate;
        public final int minFrameRate;
        public final int maxFrameRate;
        public       int encodeId;
        public       String encodeParam;

        public ModifyMeta(int width, int height, int minCodeRate, int maxCodeRate,
                          int minFrameRate, int maxFrameRate, int encodeId, String encodeParam) {
            this.width = width;
            this.height = height;
            this.minCodeRate = minCodeRate;
            this.maxCodeRate = maxCodeRate;
            this.minFrameRate = minFrameRate;
            this.maxFrameRate = maxFrameRate;
            this.encodeId = encodeId;
            this.encodeParam = encodeParam;
        }


        @Override
        public String toString() {
            return "ModifyMeta{" +
                    "width=" + width +
                    ", height=" + height +
                    ", minCodeRate=" + minCodeRate +
                    ", maxCodeRate=" + maxCodeRate +
                    ", minFrameRate=" + minFrameRate +
                    ", maxFrameRate=" + maxFrameRate +
                    ", encodeId=" + encodeId +
                    ", encodeParam='" + encodeParam + '\'' +
                    '}';
        }
    }

    public final int level;
    public final VideoMeta video;
    public final AudioMeta audio;
    public final String group;


    /**
     * Stores the arguments as given. video and audio may be null, and toString then prints "null"
     * for them.
     */
    public LiveMeta(int level, VideoMeta video, AudioMeta audio, String group) {
        this.level = level;
        this.video = video;
        this.audio = audio;
        this.group = group;
    }

    @Override
    public String toString() {
        return "LiveMeta{" +
                "level=" + level +
                ", video=" + video +
                ", audio=" + audio +
                ", group='" + group + '\'' +
                '}';
    }

    /**
     * Pairs a name with one EncodeMeta. The encode reference is shared, not copied.
     */
    public static class VideoMeta {
        public final String name;
        public final EncodeMeta encode;

        public VideoMeta(String name, EncodeMeta encode) {
            this.name = name;
            this.encode = encode;
        }

        @Override
        public String toString() {
            return "VideoMeta{" +
                    "name='" + name + '\'' +
                    ", encode=" + encode +
                    '}';
        }
    }

    /**
     * Audio name plus its own group string. Nothing here keeps it equal to the outer
     * LiveMeta.group.
     */
    public static class AudioMeta {
        public final String name;
        public final String group;

        public AudioMeta(String name, String group) {
            this.name = name;
            this.group = group;
        }

        @Override
        public String toString() {
            return "AudioMeta{" +
                    "name='" + name + '\'' +
                    ", group='" + group + '\'' +
                    '}';
        }
    }
}
