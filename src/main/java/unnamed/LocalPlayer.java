/*
 * A Player that only stores the context it is constructed with.
 */
package unnamed;

import android.content.Context;

public class LocalPlayer implements Player {
    private final Context context;

    public LocalPlayer(Context context) {
        this.context = context;
    }
}
