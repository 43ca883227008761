package com.yy.onepiece.utils.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.util.BasicConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Draws a share poster from its JSON template: "image" names fixed pictures, each "request" fetches
 * JSON whose "data-binding" paths fill named values (those listed in its "image" are pictures), and
 * "tree" lays out view, image, avatar and text nodes in the template's pixels, "{x, y, w, h}" each.
 * Request addresses may name {{$sid}}, {{$ssid}}, {{$anchorId}}, {{$skuSeq}}, {{$productSeq}} and ($sc).
 */
public class PosterParser {
    private long sid;
    private long ssid;
    private long anchorId;
    private String scValue = "";
    private String skuSeq = "";
    private String productSeq = "";

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setSsid(long ssid) {
        this.ssid = ssid;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setScValue(String scValue) {
        this.scValue = scValue == null ? "" : scValue;
    }

    public void setSkuSeq(String skuSeq) {
        this.skuSeq = skuSeq == null ? "" : skuSeq;
    }

    public void setProductSeq(String productSeq) {
        this.productSeq = productSeq == null ? "" : productSeq;
    }

    /** Fetches, loads and draws off the main thread; fails when the template or a request does. */
    public Single<Bitmap> renderPoster(final String posterJson) {
        return Single.fromCallable(() -> render(new JSONObject(posterJson))).subscribeOn(Schedulers.io());
    }

    private Bitmap render(JSONObject poster) throws Exception {
        values.clear();
        images.clear();
        JSONObject fixed = poster.optJSONObject("image");
        if (fixed != null) {
            for (Iterator<String> it = fixed.keys(); it.hasNext(); ) {
                String key = it.next();
                values.put(key, fixed.optString(key));
                images.put(key, loadImage(fixed.optString(key)));
            }
        }
        JSONArray requests = poster.optJSONArray("request");
        for (int i = 0; requests != null && i < requests.length(); i++) {
            JSONObject request = requests.getJSONObject(i);
            String body = HttpManager.getInstance().createService(NormalGetApi.class)
                    .get(fill(request.optString("url"))).blockingFirst().string();
            JSONObject response = new JSONObject(body);
            JSONObject binding = request.optJSONObject("data-binding");
            if (binding != null) {
                for (Iterator<String> it = binding.keys(); it.hasNext(); ) {
                    String key = it.next();
                    values.put(key, read(response, binding.optString(key)));
                }
            }
            JSONArray pictures = request.optJSONArray("image");
            for (int j = 0; pictures != null && j < pictures.length(); j++) {
                String key = pictures.optString(j);
                images.put(key, loadImage(values.get(key)));
            }
        }
        JSONObject tree = poster.getJSONObject("tree");
        RectF frame = frame(tree);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height()),
                Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap), tree);
        return bitmap;
    }

    private String fill(String url) {
        return url.replace("{{$sid}}", String.valueOf(sid)).replace("{{$ssid}}", String.valueOf(ssid))
                .replace("{{$anchorId}}", String.valueOf(anchorId)).replace("{{$skuSeq}}", skuSeq)
                .replace("{{$productSeq}}", productSeq).replace("($sc)", scValue).replace("{{$sc}}", scValue);
    }

    /** A dotted path such as "data.title" into the response; "" when a step is missing. */
    private static String read(JSONObject response, String path) {
        Object node = response;
        for (String step : path.split("\\.")) {
            if (!(node instanceof JSONObject) || !((JSONObject) node).has(step)) {
                return "";
            }
            node = ((JSONObject) node).opt(step);
        }
        return node == null ? "" : String.valueOf(node);
    }

    private static Bitmap loadImage(String url) throws Exception {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Glide.with(BasicConfig.getInstance().getAppContext()).asBitmap().load(url).submit().get();
    }

    private void draw(Canvas canvas, JSONObject node) {
        RectF frame = frame(node);
        String type = node.optString("type");
        if ("view".equals(type)) {
            if (node.has("backgroundColor")) {
                Paint paint = new Paint();
                paint.setColor(Color.parseColor(node.optString("backgroundColor")));
                canvas.drawRect(frame, paint);
            }
            JSONArray nodes = node.optJSONArray("nodes");
            for (int i = 0; nodes != null && i < nodes.length(); i++) {
                draw(canvas, nodes.optJSONObject(i));
            }
        } else if ("image".equals(type) || "avatar".equals(type)) {
            Bitmap image = images.get(node.optString("src"));
            if (image == null) {
                return;
            }
            canvas.save();
            Path clip = new Path();
            if ("avatar".equals(type)) {
                clip.addOval(frame, Path.Direction.CW);
            } else {
                float[] radii = numbers(node.optString("cornerRadii", "{0, 0, 0, 0}"));
                float[] corners = new float[8];
                for (int i = 0; i < 4 && i < radii.length; i++) {
                    corners[2 * i] = radii[i];
                    corners[2 * i + 1] = radii[i];
                }
                clip.addRoundRect(frame, corners, Path.Direction.CW);
            }
            canvas.clipPath(clip);
            canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), frame,
                    new Paint(Paint.FILTER_BITMAP_FLAG));
            canvas.restore();
        } else if ("text".equals(type)) {
            drawText(canvas, node, frame);
        }
    }

    private void drawText(Canvas canvas, JSONObject node, RectF frame) {
        JSONArray parts = node.optJSONArray("richText");
        if (parts == null) {
            parts = new JSONArray().put(node);
        }
        Paint[] paints = new Paint[parts.length()];
        String[] texts = new String[parts.length()];
        float width = 0;
        for (int i = 0; i < parts.length(); i++) {
            JSONObject part = parts.optJSONObject(i);
            texts[i] = partText(part);
            paints[i] = paint(part);
            width += paints[i].measureText(texts[i]);
        }
        String align = node.optString("textAlign", "left");
        float x = "center".equals(align) ? frame.centerX() - width / 2
                : "right".equals(align) ? frame.right - width : frame.left;
        canvas.save();
        canvas.clipRect(frame);
        for (int i = 0; i < texts.length; i++) {
            String text = texts[i];
            float room = frame.right - x;
            if (paints[i].measureText(text) > room) {
                int fits = paints[i].breakText(text + "…", true, room, null);
                text = text.substring(0, Math.max(0, Math.min(text.length(), fits - 1))) + "…";
            }
            canvas.drawText(text, x, frame.top - paints[i].ascent(), paints[i]);
            x += paints[i].measureText(text);
        }
        canvas.restore();
    }

    private String partText(JSONObject part) {
        if (part.has("numeric")) {
            String number = bound(part.optString("numeric"));
            try {
                return String.format(Locale.ROOT, part.optString("format", "%d"), Long.parseLong(number));
            } catch (RuntimeException e) {
                return number;
            }
        }
        return bound(part.optString("text"));
    }

    /** The bound value for a "{{name}}" text, else the text itself. */
    private String bound(String text) {
        String value = values.get(text);
        return value != null ? value : text;
    }

    private static Paint paint(JSONObject part) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize((float) part.optDouble("fontSize", 24));
        paint.setColor(Color.parseColor(part.optString("textColor", "#000000")));
        String weight = part.optString("fontWeight", "");
        paint.setTypeface("semibold".equals(weight) || "bold".equals(weight) || "medium".equals(weight)
                ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return paint;
    }

    private static RectF frame(JSONObject node) {
        float[] f = numbers(node.optString("frame", "{0, 0, 0, 0}"));
        return f.length < 4 ? new RectF() : new RectF(f[0], f[1], f[0] + f[2], f[1] + f[3]);
    }

    /** "{a, b, c, d}" as numbers. */
    private static float[] numbers(String text) {
        String[] items = text.replace("{", "").replace("}", "").split(",");
        float[] out = new float[items.length];
        for (int i = 0; i < items.length; i++) {
            try {
                out[i] = Float.parseFloat(items[i].trim());
            } catch (NumberFormatException e) {
                out[i] = 0;
            }
        }
        return out;
    }
}
