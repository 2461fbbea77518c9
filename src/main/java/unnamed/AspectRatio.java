/*
 * Read-only X:Y pair; no method here assigns aspectX or aspectY.
 */
package unnamed;

/**
 * The "aspect" object of an image in a template's python.json; 16:9 for an image that has none.
 */
public class AspectRatio {
    private int aspectX = 16;
    private int aspectY = 9;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
