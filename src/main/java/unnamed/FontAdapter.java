/*
 * Lists font asset paths; each row shows the font's file name without extension, drawn in that
 * font. getItem returns the path string, and ids equal positions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvinor.magiceffectsvideoeditor.R;

public class FontAdapter extends BaseAdapter {
    private final Context context;
    private final String[] fontPaths;

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
        String path = fontPaths[position];
        // Example: "fonts/Sans-Bold.ttf" becomes "Sans-Bold.ttf", then "Sans-Bold"; a path with no
        // '/' keeps its whole name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // dot > 0 leaves unchanged any name that has no dot or only a leading one.
        view.setText(dot > 0 ? name.substring(0, dot) : name);
        // A new Typeface is loaded on every bind, and the path must be relative to the assets
        // folder.
        view.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
        return view;
    }
}
