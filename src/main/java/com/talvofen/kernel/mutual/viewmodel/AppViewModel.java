/*
 * Passes user requests to a WeatherRepository and exposes the results as three single-delivery
 * LiveData fields. Each request method reads the saved user token, adds its own arguments and
 * hands the matching LiveData to the repository call. Observers subscribe through the getters or
 * the public fields, and each value reaches one observer once.
 */
package com.talvofen.kernel.mutual.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.util.PrefsStore;

import com.talvofen.base.BaseViewModel;
import com.talvofen.kernel.mutual.repository.WeatherRepository;
import com.talvofen.protocol.model.WeatherBean;
import com.talvofen.protocol.model.WeatherForecastBean;

import java.util.List;

public class AppViewModel extends BaseViewModel {

    public final WeatherRepository repository;
    public MutableLiveData<WeatherBean> loginResult = new SingleLiveEvent<>();
    public MutableLiveData<List<WeatherForecastBean>> logoutResult = new SingleLiveEvent<>();
    public MutableLiveData<String> listResult = new SingleLiveEvent<>();

    public AppViewModel(WeatherRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<WeatherBean> getLoginResult() {
        return loginResult;
    }

    public MutableLiveData<List<WeatherForecastBean>> getLogoutResult() {
        return logoutResult;
    }

    /**
     * The result of this call goes to listResult, which has no getter, so observers must read the
     * public field.
     */
    public void fetchRecords(int type, String content, String contact, String version, String device, List files) {
        repository.uploadFeedback(getUserToken(), type, content, contact, version, device, files, listResult);
    }

    /**
     * Reads the token from PrefsStore on every call rather than caching it, so a token saved or
     * cleared after this view model is built is used on the next request.
     */
    public final String getUserToken() {
        return (String) PrefsStore.getInstance().get("key_user_token", "");
    }

    public void submitSettings(boolean flag, String name, String value) {
        repository.getWeatherForecast(getUserToken(), flag, name, value, logoutResult);
    }

    public void submitAccount(boolean flag, String api, String newPwd, String confirmPwd) {
        repository.getRealtimeWeather(getUserToken(), flag, api, newPwd, confirmPwd, loginResult);
    }

}
