/*
 * Retrofit call for downloads: @Url supplies the full address and @Streaming leaves the body
 * unbuffered for streaming reads.
 */
package com.talvofen.request.download;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public interface UrlDownload {

    /**
     * 文件下载
     *
     * @param fileUrl 下载路径
     * @return 响应体
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);
}
