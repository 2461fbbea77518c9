/*
 * Queries the media store for external images and groups them into albums. One pass over the
 * cursor builds an item per row and adds it both to an all-images album and to an album keyed by
 * the row's folder name. The returned list has the all-images album first, then one album per
 * folder. Each album's images are sorted by the item type's natural order.
 */
package com.jalvinor.magiceffect.videoeditor.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore.Images;

import com.jalvinor.magiceffectsvideoeditor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import unnamed.ImageItem;
import unnamed.AlbumItem;

public class ImageFolderLoader {

    /**
     * Column order matters: the cursor is read by index 0 to 6 in exactly this order.
     */
    private static final String[] imageProjection = {
            Images.Media.DATA,
            Images.Media.BUCKET_DISPLAY_NAME,
            Images.Media.MIME_TYPE,
            Images.Media.DATE_ADDED,
            Images.Media.LATITUDE,
            Images.Media.LONGITUDE,
            Images.Media.SIZE
    };
    /**
     * Set by loadFolders and read by addImagesToFolders, so the latter works only after the former
     * has stored the activity.
     */
    private Activity activity;

    public ArrayList<AlbumItem> loadFolders(Activity activity) {
        this.activity = activity;
        Map<String, AlbumItem> map = new HashMap<>();
        AlbumItem allImages = new AlbumItem();
        allImages.setAllImagesAlbum(true);
        allImages.setName(activity.getString(R.string.album_all_images));
        this.addImagesToFolders(map, allImages);
        ArrayList<AlbumItem> folderList = new ArrayList<>();
        Collections.sort(allImages.getImages());
        folderList.add(allImages);
        // HashMap iteration order is unspecified, so the folder albums follow the all-images album
        // in no fixed order.
        Iterator<Entry<String, AlbumItem>> iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<String, AlbumItem> entry = iterator.next();
            AlbumItem folder = entry.getValue();
            Collections.sort(folder.getImages());
            folderList.add(folder);
        }
        return folderList;
    }

    private void addImagesToFolders(Map<String, AlbumItem> map, AlbumItem allImages) {
        // No selection or sort order, so every image row the provider exposes comes back; a null
        // cursor leaves both the map and the all-images album empty.
        Cursor cursor = activity.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, imageProjection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String folderName = cursor.getString(1);
                String mimeType = cursor.getString(2);
                long addedData = cursor.getLong(3);
                float latitude = cursor.getFloat(4);
                float longitude = cursor.getFloat(5);
                long size = cursor.getLong(6);
                ImageItem imageItem = new ImageItem();
                imageItem.setType(1);
                imageItem.setPath(path);
                imageItem.setFolderName(folderName);
                imageItem.setMimeType(mimeType);
                imageItem.setDateAdded(addedData);
                imageItem.setLatitude(latitude);
                imageItem.setLongitude(longitude);
                imageItem.setSize(size);
                allImages.addImage(imageItem);
                // Rows with the same folder name share one album; a null folder name is a valid
                // HashMap key and forms its own album.
                AlbumItem album = map.get(folderName);
                if (album != null) {
                    album.addImage(imageItem);
                } else {
                    album = new AlbumItem();
                    album.setName(folderName);
                    album.addImage(imageItem);
                    map.put(folderName, album);
                }
            }

            cursor.close();
        }

    }
}
