package com.talvofen.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * A view-model factory that hands its view models the shared repository T.
 */
public interface ViewModelFactory<T> extends ViewModelProvider.Factory {

    T createRepository();

    @NonNull
    default <VM extends ViewModel> VM create(@NonNull KClass<VM> modelClass, @NonNull CreationExtras extras) {
        return create(JvmClassMappingKt.getJavaClass(modelClass), extras);
    }
}
