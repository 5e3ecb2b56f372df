package com.talvofen.base

import androidx.lifecycle.ViewModel

/**
 * Common parent of the app's screen view models.
 */
abstract class BaseViewModel : ViewModel()
