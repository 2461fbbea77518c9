/*
 * Adapter over an int array of colours, where each row is a TextView whose text colour is that
 * entry. getItem boxes the int to an Integer, which BackgroundColorAdapter casts back, and ids
 * equal positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvinor.magiceffectsvideoeditor.R;

public class ColorAdapter extends BaseAdapter {
    private final Context context;
    private final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of the item_color layout must be a TextView, or this cast fails. A recycled
        // view gets its colour set again.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_color, parent, false));
        view.setTextColor(colors[position]);
        return view;
    }
}
