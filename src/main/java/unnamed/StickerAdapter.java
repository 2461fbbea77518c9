/*
 * A BaseAdapter over a list of drawable resource ids, showing each one as a single ImageView with
 * that resource.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvinor.magiceffectsvideoeditor.R;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> resIds;

    public StickerAdapter(Context context, ArrayList<Integer> resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return resIds.size();
    }

    @Override
    public Object getItem(int position) {
        return resIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its image resource is reset; the cast requires the
        // root view of item_sticker to be an ImageView.
        ImageView view = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
        view.setImageResource(resIds.get(position));
        return view;
    }
}
