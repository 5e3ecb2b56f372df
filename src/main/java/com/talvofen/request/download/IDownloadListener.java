package com.talvofen.request.download;

import java.io.File;

public interface IDownloadListener {
    void onDownloadSuccess(File file);

    /** Whole percent of the bytes written so far. */
    void onDownloading(int progress);

    void onDownloadFailed();
}
