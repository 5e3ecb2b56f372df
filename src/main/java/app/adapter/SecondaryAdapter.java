/*
 * A second empty core.Adapter implementation that declares nothing beyond the interface.
 */
package app.adapter;

import core.Adapter;

public class SecondaryAdapter implements Adapter {
}
