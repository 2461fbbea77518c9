/*
 * A plain holder for one media-store image: setters fill it, only path can be read back, and
 * compareTo gives sorts a newest-first order by dateAdded.
 */
package unnamed;

/**
 * One image of the media store. The natural order is newest first (largest dateAdded first).
 */
public class ImageItem implements Comparable<ImageItem> {
    private int type;
    private String path;
    private String folderName;
    private String mimeType;
    private long dateAdded;
    private float latitude;
    private float longitude;
    private long size;

    @Override
    public int compareTo(ImageItem other) {
        // The arguments are swapped so larger dates come first. For this.dateAdded 200 and
        // other.dateAdded 100, Long.compare(100, 200) is -1, so this item sorts ahead; equal dates
        // compare as 0.
        return Long.compare(other.dateAdded, dateAdded);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
