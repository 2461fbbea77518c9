/*
 * Holds the drawable id that EffectAdapter shows as an effect's thumbnail.
 */
package unnamed;

public class EffectItem {
    final int thumbResId;

    public EffectItem(int thumbResId) {
        this.thumbResId = thumbResId;
    }
}
