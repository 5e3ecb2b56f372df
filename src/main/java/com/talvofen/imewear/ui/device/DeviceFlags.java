/*
 * Declares an empty abstract class that can be subclassed but not instantiated directly.
 */
package com.talvofen.imewear.ui.device;

public abstract class DeviceFlags {
}
