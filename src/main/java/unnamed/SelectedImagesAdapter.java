/*
 * A RecyclerView adapter over a list of image paths that decides which row controls to show from
 * the hosting activity's class. Taps on remove, edit or replace go to the activity with the row's
 * current position. A press on the drag handle hands the holder to the ImageSelectionListener, and
 * moveItem then reorders the shared list. setImages must supply the list before any rows appear.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvinor.magiceffect.videoeditor.activity.SelectImageActivity;
import com.jalvinor.magiceffect.videoeditor.activity.VideoCreatingActivity;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.util.ArrayList;

/**
 * The strip of chosen images. In SelectImageActivity an item can be removed; in
 * VideoCreatingActivity it can be edited, replaced or dragged to a new place.
 */
public class SelectedImagesAdapter extends RecyclerView.Adapter<SelectedImagesAdapter.Holder> {
    private final Activity activity;
    private final ImageSelectionListener listener;
    /**
     * Starts empty, so getItemCount is 0 until setImages is called.
     */
    private ArrayList<String> images = new ArrayList<>();

    public SelectedImagesAdapter(Activity activity, ImageSelectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, so a drag reorders the list the caller renders from.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Remove-then-insert shifts the rows in between: with [a, b, c, d], moving 0 to 2 gives [b, c,
     * a, d], and notifyItemMoved animates just that one row.
     */
    void moveItem(int from, int to) {
        images.add(to, images.remove(from));
        notifyItemMoved(from, to);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_selected_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageBitmap(ImageGridAdapter.decodeSampled(images.get(position), 200));
        // A host of any other class gets neither flag, so every control stays hidden and no
        // listener is set.
        boolean selecting = activity instanceof SelectImageActivity;
        boolean creating = activity instanceof VideoCreatingActivity;
        holder.remove.setVisibility(selecting ? View.VISIBLE : View.GONE);
        holder.edit.setVisibility(creating ? View.VISIBLE : View.GONE);
        holder.replace.setVisibility(creating ? View.VISIBLE : View.GONE);
        holder.drag.setVisibility(creating ? View.VISIBLE : View.GONE);
        if (selecting) {
            // The position is read at click time, not at bind time, so it stays right after drags
            // shift rows without a rebind.
            holder.remove.setOnClickListener(v -> ((SelectImageActivity) activity).removeImage(holder.getAdapterPosition()));
        }
        if (creating) {
            holder.edit.setOnClickListener(v -> ((VideoCreatingActivity) activity).editImage(holder.getAdapterPosition()));
            holder.replace.setOnClickListener(v -> ((VideoCreatingActivity) activity).selectImage(holder.getAdapterPosition()));
            // The drag starts on the first touch-down, and returning false leaves the event
            // unconsumed for other handlers.
            holder.drag.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    listener.startDrag(holder);
                }
                return false;
            });
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Looks up the row's image and its four controls once, so binding does no view searches.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View remove;
        final View edit;
        final View replace;
        final View drag;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.sel_image);
            remove = itemView.findViewById(R.id.sel_remove);
            edit = itemView.findViewById(R.id.sel_edit);
            replace = itemView.findViewById(R.id.sel_replace);
            drag = itemView.findViewById(R.id.sel_drag);
        }
    }
}
