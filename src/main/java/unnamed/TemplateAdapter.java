/*
 * A RecyclerView adapter that shows each template's name and a thumbnail loaded through the shared
 * Volley queue. On a tap it publishes the choice through static fields and then starts
 * VideoPlayerAct. The public static templates list is overwritten both on construction and on tap,
 * so it refers to whichever grid was built or tapped last.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageRequest;
import com.jalvinor.magiceffect.videoeditor.activity.VideoPlayerAct;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.util.ArrayList;

/**
 * The template grid of a category. A tap makes this grid's list the current one, records the
 * tapped position and its URLs, and opens the preview.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.Holder> {
    /**
     * Shared by reference with other screens; it aliases one adapter's items rather than holding a
     * copy.
     */
    public static ArrayList<VideoTemplate> templates = new ArrayList<>();
    private final Context context;
    private final ArrayList<VideoTemplate> items;

    public TemplateAdapter(Context context, ArrayList<VideoTemplate> items) {
        this.context = context;
        this.items = items;
        templates = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoTemplate template = items.get(position);
        holder.name.setText(template.getVideoName());
        // Cleared first so a recycled holder does not show the previous row's thumbnail while the
        // new one loads.
        holder.thumb.setImageDrawable(null);
        if (template.getThumbUrl() != null) {
            // The bitmap is decoded at most 400x400 in RGB_565, two bytes per pixel; errors are
            // ignored and leave the thumbnail blank.
            RequestManager.getInstance(context).addToRequestQueue(new ImageRequest(template.getThumbUrl(), bitmap -> {
                // A late response is dropped when the holder has since been rebound to another
                // row.
                if (holder.getAdapterPosition() == position) {
                    holder.thumb.setImageBitmap(bitmap);
                }
            }, 400, 400, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, error -> {
            }));
        }
        holder.itemView.setOnClickListener(v -> {
            // The position and the list are read at tap time, so the statics match the tapped grid
            // even if another adapter was built since.
            int tapped = holder.getAdapterPosition();
            templates = items;
            AppFileUtils.selectedIndex = tapped;
            AppFileUtils.AppConfig.previewVideoUrl = items.get(tapped).getVideoUrl();
            AppFileUtils.AppConfig.archiveUrl = items.get(tapped).getZipUrl();
            context.startActivity(new Intent(context, VideoPlayerAct.class));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.tpl_thumb);
            name = itemView.findViewById(R.id.tpl_name);
        }
    }
}
