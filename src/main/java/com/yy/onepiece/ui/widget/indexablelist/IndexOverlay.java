/*
 * Draws a fading strip of section labels down the right side of a ListView, plus a large centred
 * balloon for the touched section, and turns touches on the strip into list jumps. The host view
 * feeds it its size through updateBounds, its drawing through draw and its touches through
 * handleTouch. show and hide drive a four-step fade machine kept in state and progress. A Handler
 * posts message 0 to itself every 10 ms while fading, and each tick changes progress and
 * invalidates the list so draw repaints with the new alpha. Labels and position lookup come from
 * the adapter when it is a SectionIndexer.
 */
package com.yy.onepiece.ui.widget.indexablelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class IndexOverlay {

    /**
     * Maps a touched section index to a list position; stays null when the adapter is not a
     * SectionIndexer, and then a touch shows the balloon but does not scroll the list.
     */
    private SectionIndexer sectionIndexer;

    /**
     * Labels drawn one per row, from the indexer's getSections; when null or empty only the strip
     * background is drawn.
     */
    private String[] sections;

    private ListView listView;

    /**
     * Strip width, 20 dp in pixels; each label is centred horizontally inside it.
     */
    private float indexWidth;

    /**
     * Gap of 10 dp between the strip and the view's right, top and bottom edges, also left empty
     * above the first row and below the last.
     */
    private float padding;

    /**
     * 5 dp; doubled into the balloon's side as the margin around its text.
     */
    private float cornerRadius;

    private float density;

    private float scaledDensity;

    // 0 hidden, 1 fading in, 2 shown, 3 waiting to fade out / fading out
    private int state;

    /**
     * Fade level from 0 to 1; scales the background alpha up to 64 and the label alpha up to 255.
     */
    private float progress;

    /**
     * Section under the finger, or -1 when nothing is pressed, which hides the balloon.
     */
    private int selectedIndex = -1;

    /**
     * Strip rectangle in view coordinates, built by updateBounds; draw and the hit tests read it,
     * so a size has to be set before the overlay is drawn or touched.
     */
    private RectF bounds;

    /**
     * Last view size, used to centre the balloon.
     */
    private int width;

    private int height;

    /**
     * Set from a DOWN on the strip until UP or CANCEL, so MOVE events keep being consumed even
     * after the finger leaves the strip.
     */
    private boolean pressed;

    /**
     * Each message is one tick of the fade machine. When fade-in reaches 1, setState(2) clears the
     * queue but the scheduleFade(10) after it still posts a tick, so state 2 receives it and moves
     * to 3, which holds full opacity for 3000 ms before fading. A tick arriving in state 0 falls
     * through the switch and does nothing.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (state) {
                case 1:
                    // Eases toward 1 by a fifth of the remaining gap: 0, 0.2, 0.36, 0.49 and so
                    // on, passing 0.9 on the eleventh tick, about 110 ms, then snapping to 1.
                    progress += (1.f - progress) * 0.2;
                    if (progress > 0.9) {
                        progress = 1.f;
                        setState(2);
                    }
                    listView.invalidate();
                    scheduleFade(10);
                    break;
                case 2:
                    setState(3);
                    break;
                case 3:
                    // Drops by a fifth each tick: 1, 0.8, 0.64 and so on, falling below 0.1 on the
                    // eleventh tick and snapping to 0, which hides the strip.
                    progress -= progress * 0.2;
                    if (progress < 0.1) {
                        progress = 0.f;
                        setState(0);
                    }
                    listView.invalidate();
                    scheduleFade(10);
                    break;
            }
            return true;
        }
    });

    /**
     * Reads the adapter the list already holds; one set afterwards has to be passed through
     * setAdapter. Sizes are given in dp and turned into pixels with the display density.
     */
    public IndexOverlay(Context context, ListView listView) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        this.listView = listView;
        setAdapter(this.listView.getAdapter());

        indexWidth = 20 * density;
        padding = 10 * density;
        cornerRadius = 5 * density;
    }

    /**
     * Does nothing while hidden; otherwise paints the strip, then the balloon if a section is
     * selected, then every label on top.
     */
    public void draw(Canvas canvas) {
        if (state == 0) {
            return;
        }

        // Draw index bar background
        Paint paint = new Paint();
        paint.setColor(0xFF000000);
        paint.setAlpha((int) (progress * 64));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(bounds, 5 * density, 5 * density, paint);

        if (sections == null || sections.length <= 0) {
            return;
        }

        // Draw current index balloon
        if (selectedIndex >= 0) {
            // Measure balloon size
            Paint balloonPaint = new Paint();
            balloonPaint.setColor(0xFF000000);
            balloonPaint.setAlpha(96);
            balloonPaint.setAntiAlias(true);
            balloonPaint.setShadowLayer(3.0f, 0.0f, 0.0f, Color.argb(64, 0, 0, 0));

            Paint textPaint = new Paint();
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(50 * scaledDensity);

            float textWidth = textPaint.measureText(sections[selectedIndex]);
            // The balloon is a square whose side is the text height plus two corner radii, centred
            // in the whole view rather than in the strip.
            float size = cornerRadius * 2 + textPaint.descent() - textPaint.ascent();
            RectF rect = new RectF((width - size) / 2, (height - size) / 2, (width - size) / 2 + size, (height - size) / 2 + size);

            // Draw it
            canvas.drawRoundRect(rect, 5 * density, 5 * density, balloonPaint);
            // Text is centred horizontally by its measured width; its baseline sits one corner
            // radius plus the ascent's size below the top, since ascent is negative, with a
            // one-pixel nudge left and down.
            canvas.drawText(sections[selectedIndex], rect.left + (size - textWidth) / 2 - 1,
                    rect.top + cornerRadius - textPaint.ascent() + 1, textPaint);
        }

        // Draw all indices
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha((int) (progress * 255));
        paint.setAntiAlias(true);
        paint.setTextSize(12 * scaledDensity);

        // Row height per label: strip height less both paddings, split evenly. Example: a 500 px
        // strip with 10 px padding and 26 sections gives 480 / 26 ≈ 18.5 px rows.
        float count = (bounds.height() - padding * 2) / sections.length;
        // Centres the text height vertically inside its row.
        float offsety = (count - (paint.descent() - paint.ascent())) / 2;
        for (int i = 0; i < sections.length; i++) {
            float offsetx = (indexWidth - paint.measureText(sections[i])) / 2;
            canvas.drawText(sections[i], bounds.left + offsetx, bounds.top + padding + count * i + offsety -
                    paint.ascent(), paint);
        }
    }

    /**
     * Returns true only when the event is consumed: a DOWN on the visible strip, or any MOVE while
     * pressed. UP and CANCEL always return false, so the list still sees them.
     */
    public boolean handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (state != 0 && contains(ev.getX(), ev.getY())) {
                    // State 2 removes pending ticks, so the strip stays fully shown while the
                    // finger is down.
                    setState(2);
                    pressed = true;
                    selectedIndex = indexForY(ev.getY());
                    if (sectionIndexer != null) {
                        listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    pressed = false;
                    selectedIndex = -1;
                }
                // Releasing starts the 3000 ms wait before fade-out.
                if (state == 2) {
                    setState(3);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressed) {
                    // Outside the strip the last selection is kept, yet the move is still
                    // consumed.
                    if (contains(ev.getX(), ev.getY())) {
                        selectedIndex = indexForY(ev.getY());
                        if (sectionIndexer != null) {
                            listView.setSelection(sectionIndexer.getPositionForSection(selectedIndex));
                        }
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * The strip hugs the right edge: with w = 1080 and density 3, padding is 30 and width 60,
     * giving left 990 and right 1050. The old size is not used.
     */
    public void updateBounds(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        bounds = new RectF(w - padding - indexWidth, padding, w - padding, h - padding);
    }

    /**
     * From hidden it fades in; while waiting or fading out it returns to full opacity and restarts
     * the 3000 ms wait; in states 1 and 2 it does nothing.
     */
    public void show() {
        if (state == 0) {
            setState(1);
        } else if (state == 3) {
            setState(3);
        }
    }

    /**
     * Only a fully shown strip starts its wait; a strip still fading in ignores this and follows
     * the normal wait once the fade-in ends.
     */
    public void hide() {
        if (state == 2) {
            setState(3);
        }
    }

    /**
     * Other adapters are ignored and the earlier indexer and sections stay. The indexer's sections
     * array has to be a String[] at runtime for the cast to succeed.
     */
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            sectionIndexer = (SectionIndexer) adapter;
            sections = (String[]) sectionIndexer.getSections();
        }
    }

    /**
     * Entering a state also sets its timer: 1 resets progress to 0 and ticks at once, 3 sets
     * progress to 1 and waits 3000 ms, and 0 and 2 cancel pending ticks. Values outside 0..3 are
     * ignored.
     */
    private void setState(int state) {
        if (state < 0 || state > 3) {
            return;
        }

        this.state = state;
        switch (this.state) {
            case 0:
                handler.removeMessages(0);
                break;
            case 1:
                progress = 0.f;
                scheduleFade(0);
                break;
            case 2:
                handler.removeMessages(0);
                break;
            case 3:
                progress = 1.f;
                scheduleFade(3000);
                break;
        }
    }

    /**
     * Any x at or right of the strip's left edge counts, with y between its top and bottom.
     */
    public boolean contains(float x, float y) {
        return x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height();
    }

    /**
     * Example with 18.5 px rows: y 40 px below the first row's top gives (int)(40 / 18.5) = 2.
     * Points in the top padding give 0, points in the bottom padding give the last row.
     */
    private int indexForY(float y) {
        if (sections == null || sections.length == 0) {
            return 0;
        }
        if (y < bounds.top + padding) {
            return 0;
        }
        if (y >= bounds.top + bounds.height() - padding) {
            return sections.length - 1;
        }
        return (int) ((y - bounds.top - padding) / ((bounds.height() - 2 * padding) / sections.length));
    }

    /**
     * Keeps at most one tick queued: any pending one is dropped before message 0 is posted after
     * the delay, on the uptime clock that Handler uses.
     */
    private void scheduleFade(long delay) {
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }

}
