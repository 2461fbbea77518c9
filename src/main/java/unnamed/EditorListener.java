/*
 * One callback, raised to report that the image was touched.
 */
package unnamed;

public interface EditorListener {
    void onImageTouched();
}
