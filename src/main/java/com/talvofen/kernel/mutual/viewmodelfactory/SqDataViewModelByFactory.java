/*
 * Creates SqDataViewModel instances for the lifecycle library. The single-argument create always
 * builds one around RepositoryManager.getInstance() regardless of the class asked for. The KClass
 * and Class overloads with CreationExtras defer to the ViewModelFactory interface defaults.
 */
package com.talvofen.kernel.mutual.viewmodelfactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.talvofen.base.ViewModelFactory;
import com.talvofen.kernel.mutual.repository.RepositoryManager;
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel;

import kotlin.reflect.KClass;

public class SqDataViewModelByFactory implements ViewModelFactory<RepositoryManager> {

    @NonNull
    public RepositoryManager createRepository() {
        // Fetched afresh on every create call; this factory keeps no reference of its own.
        return RepositoryManager.getInstance();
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
        return new SqDataViewModel(createRepository());
    }
}
