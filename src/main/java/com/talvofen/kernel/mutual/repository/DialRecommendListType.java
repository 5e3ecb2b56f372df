/*
 * Gson type token carrying List<DialRecommendBean>, a generic type a plain Class cannot express.
 */
package com.talvofen.kernel.mutual.repository;

import com.talvofen.kernel.net.bean.DialRecommendBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class DialRecommendListType extends TypeToken<List<DialRecommendBean>> {
}
