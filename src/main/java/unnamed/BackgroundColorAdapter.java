/*
 * Keeps ColorAdapter's count, items and ids, and replaces only getView so that each row's
 * background is painted with its colour.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvinor.magiceffectsvideoeditor.R;

/**
 * The same colours as ColorAdapter, each shown as a plain swatch.
 */
public class BackgroundColorAdapter extends ColorAdapter {

    public BackgroundColorAdapter(Context context, int[] colors) {
        super(context, colors);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_color, parent, false);
        // getItem returns the boxed colour int, so this cast holds. The colour is reapplied on
        // every bind because the view may be recycled.
        view.setBackgroundColor((Integer) getItem(position));
        return view;
    }
}
