/*
 * Draws the scan overlay around the rectangle from CameraManager.getFramingRect: a translucent
 * mask outside it, a white border, orange corner marks, a downward-sweeping orange line and
 * optional tip text below. Without a camera manager or a frame, nothing is drawn and no redraw is
 * scheduled. Without options, only the text is left out. Each onDraw advances the line and
 * schedules the next redraw 20 ms later, which keeps the animation going.
 */
package com.zenrilin.barriergate.app.washcheck.util.scan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

/**
 * 拍照取景框：取景框外部半透明遮罩，框的四角及来回移动的扫描线，框下方显示提示文字。
 * 取景框位置取自 CameraManager.getFramingRect()，与拍照后裁剪的区域一致。
 */
public final class ViewfinderView extends View {

    /**
     * These are ARGB values; the mask is black with partial alpha, so the preview stays visible
     * outside the frame.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = Color.WHITE;
    private static final int CORNER_COLOR = 0xFFFE691F;
    private static final int LINE_COLOR = 0xFFFE691F;
    private static final long ANIMATION_DELAY = 20L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private ScannerOptions scannerOptions;
    // 扫描线相对取景框顶部的偏移
    private int lineOffset;

    public ViewfinderView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    public void setScannerOptions(ScannerOptions scannerOptions) {
        this.scannerOptions = scannerOptions;
        // The tip size is kept in sp and converted to pixels here with the current display
        // metrics, so onDraw uses the pixel size directly.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                scannerOptions.getTipTextSize(), getResources().getDisplayMetrics()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        // 取景框外部遮罩
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // 取景框边线
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);

        // 四角
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(CORNER_COLOR);
        // Corner arms are one eighth of the shorter frame side, in whole pixels, and 6 px thick: a
        // 400 x 300 frame gives 300 / 8 = 37 px arms.
        int cornerLength = Math.min(frame.width(), frame.height()) / 8;
        int cornerWidth = 6;
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // 扫描线：从框顶移到框底后重新开始
        paint.setColor(LINE_COLOR);
        // The line moves 5 px per frame and wraps at the frame height. With a 300 px frame it
        // takes 60 frames, at least 1.2 s at the 20 ms delay, to cross.
        lineOffset += 5;
        if (lineOffset >= frame.height()) {
            lineOffset = 0;
        }
        // The line is 3 px tall and inset by the corner thickness, so it runs between the vertical
        // corner arms.
        canvas.drawRect(frame.left + cornerWidth, frame.top + lineOffset, frame.right - cornerWidth, frame.top + lineOffset + 3, paint);

        // 提示文字
        if (scannerOptions != null && !TextUtils.isEmpty(scannerOptions.getTipText())) {
            // The baseline sits two text sizes below the frame bottom, centered on the frame
            // because textPaint is center-aligned.
            float textY = frame.bottom + textPaint.getTextSize() * 2;
            canvas.drawText(scannerOptions.getTipText(), frame.centerX(), textY, textPaint);
        }

        // Only the frame rectangle is invalidated, so each animation step repaints just the area
        // where the line moves.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
