/*
 * Turns image sequences and single images into a timeline of textured sprites and, for a given
 * time, returns the quads to draw. Sequences and items are queued first. init then decodes each
 * image into a GL texture and expands everything into SpriteFrame entries with start and end
 * times. getQuads picks the frames whose window contains the time and converts their pixel
 * rectangles to clip coordinates. destroy deletes the textures through the sequence and item
 * lists.
 */
package com.zalsaza.mediaprocess.gpufilter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalsaza.utils.OpenGlUtils;
import com.zalsaza.utils.YYLog;

import java.util.ArrayList;

public class MappingParamCtrl {

    /**
     * 动画帧
     */
    private class SpriteFrame {
        public int width;
        public int height;
        public int texture;

        //开始显示的媒体时间
        public double startTime;
        //截止时间
        public double endTime;
        //像素坐标系下的开始位置
        public float startX;
        public float startY;
        //像素坐标系下的位移
        public float velocityX;
        public float velocityY;

        //vertices: x, y, x + width, y; x, y + height, x + width, y + height
        public float[] computeVertices(float time) {
            // Position moves linearly from the start point with elapsed time; both builders set
            // velocity to 0, so each sprite stays at its start point.
            float x = startX + (time - (float)startTime) * velocityX;
            float y = startY + (time - (float)startTime) * velocityY;
            // Pixels map to clip space as p / size * 2 - 1, using the outer instance's output
            // size. With outputWidth 720, x 180 and width 360, the left edge is -0.5 and the right
            // edge 0.5. A y of 0 maps to -1, the bottom of the GL viewport, and corners come out
            // bottom-left, bottom-right, top-left, top-right.
            float[] vertices = new float[8];
            //像素坐标到笛卡尔坐标的转换
            vertices[0] = x / outputWidth * 2 - 1;vertices[1] = y / outputHeight * 2 - 1;
            vertices[2] = (x + width) / outputWidth * 2 - 1;  vertices[3] = y / outputHeight * 2 - 1;
            vertices[4] = x / outputWidth * 2 - 1;  vertices[5] = (y + height) / outputHeight * 2 - 1;
            vertices[6] = (x + width) / outputWidth * 2 - 1;  vertices[7] = (y + height) / outputHeight * 2 - 1;
            return vertices;
        }
    }

    public static class ImageItem {
        public String path;
        public double startTime;
        public double endTime;
        public int x, y;
        public int width, height;
        public TextureInfo texture;
    }

    /**
     * posX and posY give the pixel position of every frame in the sequence, and textures is filled
     * by buildFrames.
     */
    public static class ImageSequence {
        public ArrayList<String> imagePaths;
        public ArrayList<Double> frameDurations;
        public int posX;
        public int posY;
        public double startTime;
        public double duration;
        public boolean loop = true;

        public ArrayList<TextureInfo> textures;
    }

    private class TextureInfo {
        public int width;
        public int height;
        public int texture = -1;
    }

    public class RenderQuad {
        public int texture = -1;
        public float[] vertices = new float[8];
    }

    private ArrayList<ImageSequence> sequences = new ArrayList<>();
    /**
     * Built once by init. The texture ids here are copies of those in the TextureInfo entries,
     * which are the ones destroy deletes.
     */
    private ArrayList<SpriteFrame> frames;
    /**
     * Reused by every getQuads call and returned directly, so the caller must finish with it
     * before the next call.
     */
    private ArrayList<RenderQuad> quads;
    private ArrayList<ImageItem> items= new ArrayList<>();

    private int outputWidth;
    private int outputHeight;


    public MappingParamCtrl() {
        frames = new ArrayList<>();
        quads = new ArrayList<>();
    }

    /**
     * Only entries added before init become frames; after destroy the lists are null and adds are
     * ignored.
     */
    public void addSequence(ImageSequence sequence) {
        if (sequences != null) {
            sequences.add(sequence);
        }
    }

    public void addItem(ImageItem item) {
        if (items != null) {
            items.add(item);
        }
    }

    /**
     * Images that fail to decode are skipped, so the result can be shorter than the path list.
     */
    private ArrayList<TextureInfo> loadTextures(ArrayList<String> pathes) {
        ArrayList<TextureInfo> textures = new ArrayList<>();
        for (int i = 0; i < pathes.size(); ++i) {
            TextureInfo texture = loadTexture(pathes.get(i));
            if (texture != null) {
                textures.add(texture);
            }
        }
        return textures;
    }

    public void buildFrames() {
        // Each sequence cycles through its paths from the first, adding each path's duration to a
        // running time until the time reaches startTime + duration, and the frame that crosses the
        // end is clamped there. For example, start 0, duration 1.0 and three paths of 0.4 give [0,
        // 0.4] and [0.4, 0.8], and then, with 1.2 clamped to 1.0, [0.6, 1.0].
        for (int k = 0; k < sequences.size(); ++k) {
            ImageSequence sequence = sequences.get(k);
            double endTime = sequence.startTime + sequence.duration;

            int numItems = sequence.imagePaths.size();
            double time = sequence.startTime;
            boolean active = true;
            ArrayList<TextureInfo> textures = loadTextures(sequence.imagePaths);
            sequence.textures = textures;

            while (active) {
                for (int i = 0; i < numItems; ++i) {
                    time += sequence.frameDurations.get(i);
                    if (time >= endTime) {
                        time = endTime;
                        active = false;
                    }

                    SpriteFrame frame = new SpriteFrame();
                    // The duration and texture are read at the same index as the path, so both
                    // lists need one entry per path.
                    frame.width = sequence.textures.get(i).width;
                    frame.height = sequence.textures.get(i).height;
                    frame.texture = sequence.textures.get(i).texture;
                    frame.startTime = time - sequence.frameDurations.get(i);
                    frame.endTime = time;
                    //移动的像素坐标系的初始点
                    frame.startX = sequence.posX;
                    frame.startY = sequence.posY;
                    frame.velocityX = 0.0f;
                    frame.velocityY = 0.0f;
                    frames.add(frame);

                    if (!active) break;
                }
            }
        }
    }

    private TextureInfo loadTexture(String imgPath) {
        Bitmap image = BitmapFactory.decodeFile(imgPath);
        if(image == null){
            YYLog.info("MappingParamCtrl", "calcImgInfo imgPath=" + imgPath + " is not exist");
            return null;
        }
        TextureInfo texture = new TextureInfo();
        texture.width = image.getWidth();
        texture.height = image.getHeight();
        texture.texture = OpenGlUtils.loadTexture(image, -1, true);
        return texture;
    }

    private void buildItemFrames() {
        for (int i = 0; i < items.size(); ++i) {
            ImageItem item = items.get(i);
            // Each item becomes exactly one frame at x, y with its own time window, and its size
            // comes from the decoded file, so the path has to decode.
            item.texture = loadTexture(item.path);

            SpriteFrame frame = new SpriteFrame();
            frame.width = item.texture.width;
            frame.height = item.texture.height;
            frame.texture = item.texture.texture;
            frame.startTime = item.startTime;
            frame.endTime = item.endTime;
            //移动的像素坐标系的初始点
            frame.startX = item.x;
            frame.startY = item.y;
            frame.velocityX = 0.0f;
            frame.velocityY = 0.0f;
            frames.add(frame);
        }
    }

    /**
     * The output size is stored here; computeVertices reads it later, at every getQuads call.
     */
    public void init(int gpuWidth, int gpuHeight) {

        this.outputWidth = gpuWidth;
        this.outputHeight = gpuHeight;

        buildFrames();
        buildItemFrames();
        YYLog.info("MappingParamCtrl", "init mOutputWidth=" + outputWidth + " outputHeight=" + outputHeight);
    }

    public void destroy() {

        if (sequences != null) {
            for (int i = 0; i < sequences.size(); ++i) {
                ArrayList<TextureInfo> textures = sequences.get(i).textures;
                for (int j = 0; j < textures.size(); ++j) {
                    if (textures.get(j).texture != -1) {
                        OpenGlUtils.deleteTexture(textures.get(j).texture);
                        textures.get(j).texture = -1;
                    }
                }
            }
            sequences.clear();
            sequences = null;
        }

        if (items != null) {
            for (int i = 0; i < items.size(); ++i) {
                if (items.get(i).texture.texture != -1) {
                    OpenGlUtils.deleteTexture(items.get(i).texture.texture);
                    items.get(i).texture.texture = -1;
                }
            }
            items.clear();
            items = null;
        }

        if (frames != null) {
            frames.clear();
            frames = null;
        }

        if (quads != null) {
            quads.clear();
            quads = null;
        }

        YYLog.info("MappingParamCtrl", "destroy");

    }

    public ArrayList<RenderQuad> getQuads(float time) {

        quads.clear();

        for (int i = 0; i < frames.size(); ++i) {
            SpriteFrame frame = frames.get(i);
            // Both ends are inclusive, so at a shared boundary such as 0.4 in the buildFrames
            // example, both neighbouring frames are returned and drawn.
            if (time >= frame.startTime && time <= frame.endTime) {
                RenderQuad quad =new RenderQuad();
                quad.texture = frame.texture;
                quad.vertices = frame.computeVertices(time);
                quads.add(quad);
            }
        }
        return quads;
    }

}
