/*
 * Grid of album images for SelectImageActivity. Each bind decodes the image file at reduced size
 * through decodeSampled and routes taps, by current adapter position, to onImageTapped. setImages
 * swaps the whole list and redraws every cell, and the list starts empty.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvinor.magiceffect.videoeditor.activity.SelectImageActivity;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.util.ArrayList;

/**
 * The album's images in SelectImageActivity's grid; a tap goes to onImageTapped.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.Holder> {
    private final SelectImageActivity activity;
    private ArrayList<ImageItem> images = new ArrayList<>();

    public ImageGridAdapter(SelectImageActivity activity) {
        this.activity = activity;
    }

    public void setImages(ArrayList<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // 200 bounds the decode size for a grid cell; for a large image the larger side ends
        // between 200 and 400 pixels.
        holder.image.setImageBitmap(decodeSampled(images.get(position).getPath(), 200));
        holder.itemView.setOnClickListener(v -> activity.onImageTapped(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Decodes the file scaled down by a power of two so its larger side stays near maxSide.
     */
    static android.graphics.Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass only fills outWidth and outHeight; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 4000x3000 image with maxSide 200 doubles sample through 2, 4 and 8 to 16,
        // stopping because 4000/32=125 is below 200, so it decodes about 250 pixels wide. Images
        // under 2*maxSide on both sides decode at full size.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.grid_image);
        }
    }
}
