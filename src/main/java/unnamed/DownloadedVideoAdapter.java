/*
 * Shows saved video file paths as rows with a file name and a thumbnail. A tap on a row starts
 * SaveVideoActivity for that path through startActivityForResult with
 * DownloadedVideoActivity.REQUEST_CODE, so the result returns to the launching activity. Share and
 * delete taps only pass the position to OnVideoActionListener. The adapter never removes items
 * itself: the owner must change the list and call setVideos or a notify method.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvinor.magiceffect.videoeditor.activity.DownloadedVideoActivity;
import com.jalvinor.magiceffect.videoeditor.activity.SaveVideoActivity;
import com.jalvinor.magiceffect.videoeditor.utils.IntentKeys;
import com.jalvinor.magiceffectsvideoeditor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved videos of My Album. A tap plays the video in SaveVideoActivity; share and delete go to
 * the listener.
 */
public class DownloadedVideoAdapter extends RecyclerView.Adapter<DownloadedVideoAdapter.Holder> {
    private final Activity activity;
    private final OnVideoActionListener listener;
    /**
     * Full paths of the video files, one row each; setVideos replaces the list as a whole.
     */
    private ArrayList<String> videos;

    /**
     * Receives the row position of a tapped share or delete button; what happens to the list is up
     * to the implementer.
     */
    public interface OnVideoActionListener {
        void onShare(int position);

        void onDelete(int position);
    }

    public DownloadedVideoAdapter(Activity activity, OnVideoActionListener listener, ArrayList<String> videos) {
        this.activity = activity;
        this.listener = listener;
        this.videos = videos;
    }

    public void setVideos(ArrayList<String> videos) {
        this.videos = videos;
        // Redraws every row, since nothing says which rows changed.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_downloaded_video, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = videos.get(position);
        // Only the last path segment is shown; for example, /a/b/clip.mp4 shows as clip.mp4.
        holder.name.setText(new File(path).getName());
        // The thumbnail is made from the file while binding. If none can be made, the bitmap is
        // null and the image is cleared.
        holder.thumb.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, SaveVideoActivity.class);
            // The position is read at tap time, not bind time, so a row that moved since binding
            // still opens its current path.
            intent.putExtra(IntentKeys.savedFilePathKey, videos.get(holder.getAdapterPosition()));
            activity.startActivityForResult(intent, DownloadedVideoActivity.REQUEST_CODE);
        });
        holder.share.setOnClickListener(v -> listener.onShare(holder.getAdapterPosition()));
        holder.delete.setOnClickListener(v -> listener.onDelete(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;
        final View share;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.dv_thumb);
            name = itemView.findViewById(R.id.dv_name);
            share = itemView.findViewById(R.id.dv_share);
            delete = itemView.findViewById(R.id.dv_delete);
        }
    }
}
