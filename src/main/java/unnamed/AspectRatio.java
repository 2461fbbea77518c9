package unnamed;

/**
 * The "aspect" object of an image in a template's python.json.
 */
public class AspectRatio {
    private int aspectX;
    private int aspectY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
