/*
 * One album of images: a name, a flag marking the all-images album, and an image list that starts
 * empty.
 */
package unnamed;

import java.util.ArrayList;

public class AlbumItem {
    private String name;
    private boolean allImagesAlbum;
    private ArrayList<ImageItem> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAllImagesAlbum(boolean allImagesAlbum) {
        this.allImagesAlbum = allImagesAlbum;
    }

    /**
     * Returns the live list, so a caller's changes affect the album; addImage appends, duplicates
     * included.
     */
    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public void addImage(ImageItem image) {
        images.add(image);
    }
}
