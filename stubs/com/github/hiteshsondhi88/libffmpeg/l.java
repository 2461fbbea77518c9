// Stands in for the FFmpeg wrapper library's load-binary callback adapter (success, failure c, finish a).
package com.github.hiteshsondhi88.libffmpeg;

public class l {
    public void onSuccess() {
    }

    public void c() {
    }

    public void a() {
    }
}
