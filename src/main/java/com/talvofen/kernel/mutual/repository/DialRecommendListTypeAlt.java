package com.talvofen.kernel.mutual.repository;

import com.talvofen.kernel.net.bean.DialRecommendBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

/**
 * {@code List<DialRecommendBean>} 的泛型类型标记。
 */
class DialRecommendListTypeAlt extends TypeToken<List<DialRecommendBean>> {
}
