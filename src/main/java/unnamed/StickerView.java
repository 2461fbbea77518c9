/*
 * A custom view that draws one bitmap inside a rectangle, centres it on first layout, and moves
 * the rectangle by finger deltas. A press on the corner control is reported to the
 * OperationListener as onDelete. A press on the bitmap is reported as onEdit followed by
 * onBringToTop, and the listener decides what they do, for example calling setInEdit. setBitmap
 * clears the placement, so a new bitmap is centred again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A draggable bitmap. In edit mode it is outlined and shows a delete control on its top-left
 * corner. Touches outside the bitmap are not consumed, so they reach the views below.
 */
public class StickerView extends View {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the delete circle in pixels: 12 dp scaled by the screen density.
     */
    private final float radius;
    private final RectF bounds = new RectF();
    private Bitmap bitmap;
    private OperationListener operationListener;
    private boolean inEdit;
    /**
     * False until stickerBounds has centred the bitmap; once it is true, bounds holds the dragged
     * position.
     */
    private boolean placed;
    /**
     * Last touch position, kept so that each move shifts the sticker only by the distance since
     * the previous event.
     */
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        radius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    // Centres the bitmap the first time the view has a size, shrunk to fit if it is larger.
    private RectF stickerBounds() {
        // Skipped while the view has no size, so a view not yet laid out keeps an empty rectangle
        // that no touch can hit. With a 1000x800 view and a 2000x1000 bitmap, scale is min(1, 0.4,
        // 0.64) = 0.4, giving an 800x400 rectangle from (100, 200) to (900, 600).
        if (!placed && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(1f, Math.min(getWidth() * 0.8f / bitmap.getWidth(), getHeight() * 0.8f / bitmap.getHeight()));
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            bounds.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            placed = true;
        }
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF r = stickerBounds();
        canvas.drawBitmap(bitmap, null, r, null);
        if (inEdit) {
            canvas.drawRect(r, borderPaint);
            canvas.drawCircle(r.left, r.top, radius, deletePaint);
            float d = radius / 2;
            canvas.drawLine(r.left - d, r.top - d, r.left + d, r.top + d, crossPaint);
            canvas.drawLine(r.left - d, r.top + d, r.left + d, r.top - d, crossPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        RectF r = stickerBounds();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Tested before the bounds check, so the part of the control that lies outside the
                // bitmap still hits. The 1.5 factor makes the touch area larger than the drawn
                // circle.
                if (inEdit && Math.hypot(x - r.left, y - r.top) <= radius * 1.5f) {
                    if (operationListener != null) {
                        operationListener.onDelete();
                    }
                    return true;
                }
                // Returning false lets the press fall through to the views underneath, and this
                // view then receives no moves for that gesture.
                if (!r.contains(x, y)) {
                    return false;
                }
                if (operationListener != null) {
                    operationListener.onEdit(this);
                    operationListener.onBringToTop(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // bounds is offset in place, and placed stays true, so the drag survives later
                // draws.
                r.offset(x - lastX, y - lastY);
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OperationListener {
        void onDelete();

        void onBringToTop(StickerView stickerView);

        void onEdit(StickerView stickerView);
    }
}
