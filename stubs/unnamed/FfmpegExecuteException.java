// Stands in for the FFmpeg wrapper library's execute exception (a command is already running).
package unnamed;

public class FfmpegExecuteException extends Exception {
    public FfmpegExecuteException(String message) {
        super(message);
    }
}
