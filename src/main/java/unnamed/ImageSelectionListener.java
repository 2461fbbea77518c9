/*
 * Callback SelectedImagesAdapter uses to pass a row's holder on when that row's drag handle is
 * pressed.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public interface ImageSelectionListener {
    void startDrag(RecyclerView.ViewHolder holder);
}
