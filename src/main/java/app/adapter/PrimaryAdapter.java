/*
 * Implements core.Adapter with an empty body, adding no members of its own.
 */
package app.adapter;

import core.Adapter;

public class PrimaryAdapter implements Adapter {
}
