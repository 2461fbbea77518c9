/*
 * Feeds effect thumbnails to an AdapterView and highlights one row with the primary colour. The
 * highlight follows selectedPosition, which starts at 0. setSelectedPosition only stores the
 * value, so the caller must trigger a redraw, such as notifyDataSetChanged, to move it.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvinor.magiceffectsvideoeditor.R;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<EffectItem> items;
    private int selectedPosition;

    public EffectAdapter(Context context, ArrayList<EffectItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_effect, parent, false));
        view.setImageResource(items.get(position).thumbResId);
        // Set on every bind, because a recycled view may still carry another position's highlight.
        view.setBackgroundColor(position == selectedPosition ? ContextCompat.getColor(context, R.color.colorPrimary) : 0);
        return view;
    }
}
