/*
 * An empty abstract base type with no members or behaviour of its own.
 */
package com.talvofen.kernel;

public abstract class KernelBase {
}
