/*
 * Builds AppViewModel instances for the lifecycle library. The single-argument create ignores the
 * requested class and always returns a new AppViewModel wrapping the repository from
 * createRepository. The two CreationExtras overloads hand off to the ViewModelFactory interface
 * defaults.
 */
package com.talvofen.kernel.mutual.viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.talvofen.base.ViewModelFactory;
import com.talvofen.kernel.mutual.repository.WeatherRepository;
import com.talvofen.kernel.mutual.viewmodel.AppViewModel;

import kotlin.reflect.KClass;

public class AppViewModelByFactory implements ViewModelFactory<WeatherRepository> {


    @NonNull
    public WeatherRepository createRepository() {
        // Nothing is cached here; each call asks WeatherRepository.getInstance() again and returns
        // whatever it gives.
        return WeatherRepository.getInstance();
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull KClass kClass, @NonNull CreationExtras creationExtras) {
        return ViewModelFactory.super.create(kClass, creationExtras);
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull Class modelClass, @NonNull CreationExtras extras) {
        return ViewModelFactory.super.create(modelClass, extras);
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull Class aClass) {
        return new AppViewModel(createRepository());
    }
}
