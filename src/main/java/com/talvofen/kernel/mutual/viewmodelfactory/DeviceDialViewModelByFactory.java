/*
 * Supplies DeviceViewModel instances to the lifecycle library, each built around the repository
 * returned by createRepository. The two overloads taking CreationExtras pass straight through to
 * the ViewModelFactory interface defaults, so only the single-argument create holds construction
 * logic here.
 */
package com.talvofen.kernel.mutual.viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.talvofen.base.ViewModelFactory;
import com.talvofen.kernel.mutual.repository.DeviceDialRepository;
import com.talvofen.kernel.mutual.viewmodel.DeviceViewModel;

import kotlin.reflect.KClass;

public class DeviceDialViewModelByFactory implements ViewModelFactory<DeviceDialRepository> {

    @NonNull
    public DeviceDialRepository createRepository() {
        return DeviceDialRepository.getInstance();
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull KClass modelClass, @NonNull CreationExtras extras) {
        return ViewModelFactory.super.create(modelClass, extras);
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull Class modelClass, @NonNull CreationExtras extras) {
        return ViewModelFactory.super.create(modelClass, extras);
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull Class aClass) {
        // The aClass argument is never checked, so any requested type receives a new
        // DeviceViewModel.
        return new DeviceViewModel(createRepository());
    }
}
