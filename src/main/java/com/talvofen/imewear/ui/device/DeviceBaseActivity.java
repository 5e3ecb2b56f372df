/*
 * An empty abstract class with no fields, methods or behavior of its own.
 */
package com.talvofen.imewear.ui.device;

public abstract class DeviceBaseActivity {}
