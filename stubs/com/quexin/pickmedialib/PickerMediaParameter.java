// Stand-in for the pickmedialib library (no registry serves it).
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    String mimeType = "image/*";
    int maxCount = 1;
    int requestCode;

    public void image() {
        mimeType = "image/*";
    }

    public void video() {
        mimeType = "video/*";
    }

    public void audio() {
        mimeType = "audio/*";
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
