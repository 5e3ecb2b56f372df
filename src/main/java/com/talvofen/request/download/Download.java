/*
 * Downloads a URL into a file. The Retrofit service from the shared manager fetches the body.
 * writeFile streams the body to disk on an IO thread and reports percentage progress, and request
 * errors are reported on the Android main thread. The listener may be null and is checked before
 * each call. Progress, success and write failures arrive on the IO thread; only request errors
 * arrive on the main thread.
 */
package com.talvofen.request.download;

import app.util.LogUtils;

import com.talvofen.request.RetrofitServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

public class Download {

    private static final String TAG = "Download";

    /**
     * 开始下载
     *
     * @param url      下载请求的网址
     * @param filePath 保存文件路径
     * @param listener 下载监听
     */
    public synchronized static void download(String url, String filePath, String fileName, IDownloadListener
            listener) {
        // The chain runs asynchronously, so this method returns once the subscription is set up;
        // synchronized serializes only that setup, not the downloads. writeFile catches its own
        // exceptions, so onError sees only failures of the request itself.
        RetrofitServiceManager.getInstance()
                .createApi(UrlDownload.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(responseBody -> writeFile(responseBody, filePath, fileName, listener)) // 写入文件
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.logInfo(TAG, "onError: " + e);
                        if (listener != null) {
                            listener.onDownloadFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * 写文件
     */
    private static void writeFile(ResponseBody body,
                                  String filePath,
                                  String fileName,
                                  final IDownloadListener listener) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            final long total = body.contentLength();
            long sum = 0;

            // The directory must already exist, and an existing file with this name is
            // overwritten. If opening fails, the exception is caught below and onDownloadFailed is
            // called.
            File file = new File(filePath + "/" + fileName);
            LogUtils.logInfo(TAG, "onResponse: file = " + file.toString());
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Example: 2048 bytes read of a 4096-byte body gives 50. An unknown length (-1)
                // gives negative values, and a zero length makes the float division infinite,
                // which the cast turns into Integer.MAX_VALUE.
                int progress = (int) (sum * 1.0f / total * 100);
                if (listener != null) {
                    listener.onDownloading(progress);
                }
            }
            fos.flush();
            if (listener != null) {
                listener.onDownloadSuccess(file);
            }
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "writeFile: " + e);
            if (listener != null) {
                listener.onDownloadFailed();
            }
        } finally {
            // Each stream is closed in its own try, so an error closing one still lets the other
            // close.
            try {
                if (is != null) is.close();
            } catch (IOException ignored) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }
    }

}
