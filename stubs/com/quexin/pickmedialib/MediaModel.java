// Stand-in for the pickmedialib library (no registry serves it).
package com.quexin.pickmedialib;

import android.net.Uri;

public class MediaModel {
    private final Uri uri;

    public MediaModel(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
