/*
 * Base for repositories: toResponse wraps any value, null or empty included, as a new
 * BaseResponse's data.
 */
package com.talvofen.kernel.mutual.repository;

import com.talvofen.request.BaseResponse;

public abstract class BaseRepository {
    public final BaseResponse toResponse(Object data) {
        BaseResponse response = new BaseResponse();
        response.data = data;
        return response;
    }
}
