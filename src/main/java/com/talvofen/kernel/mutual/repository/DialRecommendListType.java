package com.talvofen.kernel.mutual.repository;

import com.talvofen.kernel.net.bean.DialRecommendBean;

import java.util.List;

import reflect.TypeToken;

/**
 * Subclassing captures List<DialRecommendBean> as a generic type at runtime.
 */
class DialRecommendListType extends TypeToken<List<DialRecommendBean>> {
}
