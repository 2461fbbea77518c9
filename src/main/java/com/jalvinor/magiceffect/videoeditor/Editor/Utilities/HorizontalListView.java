/*
 * A single-row horizontal list for a ListAdapter. onLayout asks the adapter for every view at
 * once, measures each at its natural width and places them side by side, shifted left by currentX,
 * which is clamped to 0..maxX. A GestureDetector turns drags into changes of currentX and flings
 * into Scroller runs, and each of these calls requestLayout. While the scroller is still running,
 * onLayout posts a HorizontalListViewRelayoutTask so that another pass follows. Views are rebuilt
 * only when dataChanged is set or dataNotified is clear, and setAdapter clears dataNotified to
 * force a rebuild. Selection is not supported.
 */
package com.jalvinor.magiceffect.videoeditor.Editor.Utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Lays out every adapter view in one row and scrolls it by drag and fling; a tap on an item goes
 * to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    /**
     * When true, the next onLayout discards all children and asks the adapter for them again, then
     * clears the flag.
     */
    boolean dataChanged;
    /**
     * False until the first rebuild after setAdapter; onLayout sets it once it has built the
     * views.
     */
    boolean dataNotified;
    final GestureDetector gestureDetector;
    private final Scroller scroller;
    private final HorizontalListViewDataObserver dataObserver = new HorizontalListViewDataObserver(this);
    private ListAdapter adapter;
    /**
     * Scroll offset in pixels; the first child's left edge sits at -currentX.
     */
    private int currentX;
    /**
     * Largest allowed currentX: total child width minus this view's width, never below 0.
     */
    private int maxX;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch halts any running fling, so a finger stops the list where it is.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous position minus the current one, so a leftward drag is
                // positive and moves the content left. Out-of-range values are clamped in
                // onLayout.
                currentX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a leftward fling, which has negative velocity, must
                // raise currentX. The scroller is bounded to 0..maxX horizontally and fixed at 0
                // vertically.
                scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child index i equals adapter position i, because onLayout adds one child per
                // item in adapter order. The tap's x is in view coordinates, which already include
                // the scroll shift. A tap past the last child returns false.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
        setOnTouchListener(new HorizontalListViewTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // Unhooks the old adapter so its data changes no longer reach this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        adapter.registerDataSetObserver(dataObserver);
        dataNotified = false;
        refreshState();
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    // Stops a fling so that it does not run on over views that are about to be rebuilt.
    void refreshState() {
        scroller.forceFinished(true);
    }

    // Back to the first item with no views; the next layout asks the adapter again.
    void reset() {
        currentX = 0;
        removeAllViewsInLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // There is nothing to lay out until setAdapter has been called.
        if (adapter == null) {
            return;
        }
        if (dataChanged || !dataNotified) {
            removeAllViewsInLayout();
            // Every item gets a fresh view with no recycling, so all items stay attached as
            // children.
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // Falls back to default layout params so the measure pass below never sees null
                // params.
                addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
            }
            dataChanged = false;
            dataNotified = true;
        }
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Width is left unconstrained so each child takes its natural width; height is capped
            // at this view's height.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST), 0, params.height));
            width += child.getMeasuredWidth();
        }
        // Example: children 900 px wide in total inside a 400 px view give maxX 500. If the
        // children fit, maxX is 0 and the list cannot scroll.
        maxX = Math.max(0, width - getWidth());
        // While a fling runs, the scroller's current position replaces the offset.
        if (scroller.computeScrollOffset()) {
            currentX = scroller.getCurrX();
        }
        // Clamping also ends the fling, so reaching either end stops the animation there.
        if (currentX < 0 || currentX > maxX) {
            currentX = Math.max(0, Math.min(currentX, maxX));
            scroller.forceFinished(true);
        }
        int x = -currentX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // An unfinished fling posts the relayout task, so the list keeps moving frame after frame.
        if (!scroller.isFinished()) {
            post(new HorizontalListViewRelayoutTask(this));
        }
    }
}
