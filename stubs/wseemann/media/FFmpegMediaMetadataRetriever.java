// Stands in for FFmpegMediaMetadataRetriever: reads a file's or URL's duration with the machine's ffprobe.
package wseemann.media;

import java.io.IOException;
import java.io.InputStream;

public class FFmpegMediaMetadataRetriever {
    private String source;

    public void setDataSource(String path) {
        source = path;
    }

    public void release() {
        source = null;
    }

    public String extractMetadata(String key) {
        // Only the duration key is answered here, in whole milliseconds; the library also reads
        // many other metadata keys.
        if (!"duration".equals(key) || source == null) {
            return null;
        }
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=nw=1:nk=1", source).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String seconds;
            try (InputStream in = process.getInputStream()) {
                seconds = new String(in.readAllBytes()).trim();
            }
            if (process.waitFor() != 0) {
                return null;
            }
            return String.valueOf(Math.round(Double.parseDouble(seconds) * 1000));
        } catch (IOException | InterruptedException | NumberFormatException e) {
            return null;
        }
    }
}
