// Stands in for the FFmpeg wrapper library's load-binary callback adapter (success, failure,
// finish).
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
