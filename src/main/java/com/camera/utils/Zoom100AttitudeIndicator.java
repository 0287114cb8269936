/*
 * Custom view that draws an attitude indicator inside an oval. Each draw paints sky color into an
 * offscreen bitmap, rotates it by roll and shifts it by pitch, then draws a dark lower half, a
 * horizon line and two wing lines. The result is composited through an oval mask so only the part
 * inside the oval shows. pitch and roll are public fields read at draw time, so a new value shows
 * on the next draw. onSizeChanged stores the size and drops both bitmaps, and onDraw rebuilds them
 * lazily.
 */
package com.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class Zoom100AttitudeIndicator extends View {

    public static final int SKY_COLOR = Color.parseColor("#1fc0ef");
    public static final int SHADE_COLOR = Color.parseColor("#BC000000");
    public static final int BEIGE_COLOR = Color.parseColor("#E8D4BB");


    public Bitmap horizonBitmap;
    public Canvas horizonCanvas;
    public Bitmap circleMask;
    public final Paint bitmapPaint;
    public final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);


    public float pitch = 0f;

    public float roll = 0f;

    public final Paint shadePaint;
    public final Paint linePaint;
    public final Paint wingPaint;

    public Zoom100AttitudeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        bitmapPaint = new Paint();
        // Bitmaps are drawn 1:1 at offset 0,0, so filtering would change nothing.
        bitmapPaint.setFilterBitmap(false);

        shadePaint = new Paint();
        shadePaint.setAntiAlias(true);
        shadePaint.setColor(SHADE_COLOR);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3f);

        wingPaint = new Paint();
        wingPaint.setAntiAlias(true);
        wingPaint.setColor(Color.WHITE);
        wingPaint.setStrokeWidth(3f);
        // Alpha 128 makes the wing lines half transparent over the sky and the shade.
        wingPaint.setAlpha(128);

        Paint ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(BEIGE_COLOR);
        ringPaint.setStrokeWidth(5f);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public int width, height;

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Dropped, so the next draw builds both at the new size.
        horizonBitmap = null;
        circleMask = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Created at the first draw after each size change, from the width and height stored by
        // onSizeChanged. createBitmap throws if either is still zero.
        if (horizonBitmap == null) {
            horizonBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            horizonCanvas = new Canvas(horizonBitmap);
        }

        Canvas hCanvas = horizonCanvas;
        // The division is done in integers before conversion, so an odd width such as 101 gives
        // 50, not 50.5.
        float centerX = width / 2;
        float centerY = height / 2;

        // Overwrites the whole bitmap, erasing the previous frame, and is drawn before save so it
        // ignores this frame's rotation.
        hCanvas.drawColor(SKY_COLOR);
        hCanvas.save();
        hCanvas.rotate(roll, centerX, centerY);
        // pitch is scaled so 90 degrees moves the view one full height. For example pitch 45 with
        // height 800 shifts by 400 px, so the shade edge moves from y 400 to y 800, the bottom of
        // the view.
        hCanvas.translate(0, (pitch / 90f) * (float) height);
        // The rectangle reaches from -width to 2*width and down to 2*height, so the shaded ground
        // still covers the corners after rotation and shifting.
        hCanvas.drawRect(-(float) width, centerY, (float) width * 2, (float) height * 2, shadePaint);

        int pxPerDeg = height / 12;
        float lineLeftRight = (float) width;

        hCanvas.drawLine(-lineLeftRight, centerY, lineLeftRight * 2, centerY, linePaint);

        for (int i = 1; i <= 4; i++) {
            int halfW = width / 8;
        }

        // width/12 is an integer before the multiply. For example width 1080 gives 90 * 3.5 = 315
        // px for each wing, drawn diagonally down and out from the center.
        float wingSize = width / 12 * 3.5f;
        hCanvas.drawLine(centerX, centerY, centerX - wingSize, centerY + wingSize, wingPaint);
        hCanvas.drawLine(centerX, centerY, centerX + wingSize, centerY + wingSize, wingPaint);

        // Undoes the rotate and translate so the transforms do not build up on horizonCanvas from
        // one frame to the next.
        hCanvas.restore();

        float circleRadius = width / 6;
        float circleHeight = height / 6;
        RectF circleBounds = new RectF(centerX - circleRadius, centerY - circleHeight, centerX + circleRadius, centerY + circleHeight);

        int radius = width / 6;

        Bitmap sourceBitmap = horizonBitmap;

        // The mask is an opaque oval filling the whole view bounds. Only its alpha matters for
        // SRC_IN, so the red color never shows.
        if (circleMask == null) {
            circleMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas maskCanvas = new Canvas(circleMask);
            maskCanvas.drawColor(Color.TRANSPARENT);
            Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            maskPaint.setColor(Color.RED);
            maskCanvas.drawOval(new RectF(0, 0, width, height), maskPaint);
        }

        int saveCount;
        // An offscreen layer is needed so that SRC_IN combines the horizon with the mask only, and
        // not with whatever lies under the view. API 26 and later use the overload without save
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            saveCount = canvas.saveLayer(0, 0, width, height, null);
        } else {
            saveCount = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        }

        canvas.drawBitmap(circleMask, 0, 0, bitmapPaint);

        // SRC_IN keeps horizon pixels only where the mask is opaque. Resetting the mode afterwards
        // lets the next frame draw the mask normally.
        bitmapPaint.setXfermode(srcInXfermode);
        canvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
        bitmapPaint.setXfermode(null);

        canvas.restoreToCount(saveCount);
    }
}
