// Stands in for the FFmpeg wrapper library's load exception.
package unnamed;

public class FfmpegLoadException extends Exception {
}
