// Stands in for the FFmpeg wrapper library's execute callback (start, progress, success, failure, finish).
package com.github.hiteshsondhi88.libffmpeg;

public interface g {
    void b();

    void b(String line);

    void onSuccess(String output);

    void a(String output);

    void a();
}
