// Stands in for the FFmpeg wrapper library's load exception.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
}
