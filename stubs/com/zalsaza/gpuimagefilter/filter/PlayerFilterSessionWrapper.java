// Stand-in for the short-video SDK's sticker-effect session of a player or exporter: keeps each effect's file, layer, time range, placement and text; it renders nothing.
package com.zalsaza.gpuimagefilter.filter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayerFilterSessionWrapper {

    /** One sticker effect as the session keeps it. */
    public static class StickerEffect {
        public final String path;
        public final int layer;
        public final boolean loop;
        public long startTime;
        public long endTime;
        public float x;
        public float y;
        public float rotation;
        public float scale = 1f;
        public String[] texts = new String[0];

        StickerEffect(String path, int layer, boolean loop) {
            this.path = path;
            this.layer = layer;
            this.loop = loop;
        }
    }

    private final Map<Integer, StickerEffect> effects = new LinkedHashMap<>();
    private int lastMode;
    private int lastLayer;

    /** Adds an effect file on a layer and returns the mode that names it in later calls. */
    public synchronized int addStickerEffect(String path, int layer, boolean loop) {
        int mode = ++lastMode;
        effects.put(mode, new StickerEffect(path, layer, loop));
        return mode;
    }

    /** Adds an effect file on a layer from startTime on, and returns its mode. */
    public synchronized int addStickerEffect(String path, int layer, int startTime) {
        int mode = addStickerEffect(path, layer, false);
        effects.get(mode).startTime = startTime;
        return mode;
    }

    /** Adds each effect file on a layer of its own. */
    public synchronized void addStickerEffects(List<String> paths) {
        for (String path : paths) {
            addStickerEffect(path, nextLayer(), false);
        }
    }

    /** The layer a new effect goes on: one above every layer handed out so far. */
    public synchronized int nextLayer() {
        return ++lastLayer;
    }

    /** Paths of the effects still in the session, in the order they were added. */
    public synchronized List<String> getEffectPaths() {
        List<String> paths = new ArrayList<>();
        for (StickerEffect effect : effects.values()) {
            paths.add(effect.path);
        }
        return paths;
    }

    public synchronized void removeEffect(int mode, int layer) {
        StickerEffect effect = effects.get(mode);
        if (effect != null && effect.layer == layer) {
            effects.remove(mode);
        }
    }

    public synchronized void setEffectTimeRange(long startTime, long endTime, int mode, int layer) {
        StickerEffect effect = find(mode, layer);
        if (effect != null) {
            effect.startTime = startTime;
            effect.endTime = endTime;
        }
    }

    public synchronized void updateEffectTransform(float x, float y, float rotation, float scale, int mode, int layer) {
        StickerEffect effect = find(mode, layer);
        if (effect != null) {
            effect.x = x;
            effect.y = y;
            effect.rotation = rotation;
            effect.scale = scale;
        }
    }

    public synchronized void setEffectTexts(String[] texts, int mode, int layer) {
        StickerEffect effect = find(mode, layer);
        if (effect != null) {
            effect.texts = texts == null ? new String[0] : texts.clone();
        }
    }

    private StickerEffect find(int mode, int layer) {
        StickerEffect effect = effects.get(mode);
        return effect != null && effect.layer == layer ? effect : null;
    }
}
