/*
 * A Gson-mapped record of one template. The SerializedName keys fill the names and URLs from JSON,
 * while baseName is set afterwards and combined with the folder name into the local video path.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;

import java.io.File;

/**
 * One template as the content server lists it.
 */
public class VideoTemplate {
    @SerializedName("folder_name")
    private String folderName;
    @SerializedName("video_name")
    private String videoName;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("archive_name")
    private String archiveName;
    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("zip_url")
    private String zipUrl;
    @SerializedName("thumb_url")
    private String thumbUrl;
    /**
     * Read only by getOutputPath, so it must be set before that call, or the file name reads
     * null.mp4.
     */
    private String baseName;
    public boolean localVideo;
    public boolean showAd;

    public String getFolderName() {
        return folderName;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getArchiveName() {
        return archiveName;
    }

    /**
     * The archive's size in bytes, as a decimal string.
     */
    public String getFileSize() {
        return fileSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    /**
     * The template's video in its status folder, beside its archive.
     */
    public String getOutputPath() {
        // No separator is added after the status folder, so its path must end with one. With
        // folder a and base name b, this yields the status folder followed by a/b.mp4.
        return AppFileUtils.AppConfig.instance.getStatusFolder() + folderName + File.separator + baseName + ".mp4";
    }
}
