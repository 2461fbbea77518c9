/*
 * Drag-to-reorder support for an ItemTouchHelper attached to a SelectedImagesAdapter's list.
 * onMove forwards each step to moveItem and remembers where the drag began. clearView, called on
 * drop, compares that start with the final position; only if they differ does it pause the preview
 * and call buildAndRunCommand. Swiping is turned off.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jalvinor.magiceffect.videoeditor.activity.VideoCreatingActivity;

/**
 * Moves items of a SelectedImagesAdapter while they are dragged by their handle; a drop that
 * changed the order re-renders the creating screen's video.
 */
public class DragCallback extends ItemTouchHelper.Callback {
    private final SelectedImagesAdapter adapter;
    /**
     * Adapter position where the current drag began; -1 between drags.
     */
    private int dragStart = -1;

    public DragCallback(SelectedImagesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press does not start a drag, so drags must be begun with
        // ItemTouchHelper.startDrag.
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // onMove fires once for each item crossed, so only the first call of a drag records the
        // start.
        if (dragStart == -1) {
            dragStart = from.getAdapterPosition();
        }
        adapter.moveItem(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Example: an item dragged from 2 to 0 and back to 2 ends where it began, so the video is
        // not rebuilt.
        if (dragStart != -1 && dragStart != viewHolder.getAdapterPosition()) {
            // The list must live in a VideoCreatingActivity, or this cast throws.
            VideoCreatingActivity activity = (VideoCreatingActivity) recyclerView.getContext();
            if (activity.videoView.isPlaying()) {
                activity.videoView.pause();
            }
            activity.buildAndRunCommand();
        }
        dragStart = -1;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
