/*
 * Serves every PlatformRandom call from the calling thread's ThreadLocalRandom. It fetches
 * current() on each call instead of storing it, so each thread uses its own generator.
 */
package app.random

import platform.PlatformRandom
import java.util.Random

class ThreadLocalRandomSource : PlatformRandom() {
    override val impl: Random get() = java.util.concurrent.ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int) =
        java.util.concurrent.ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long) = java.util.concurrent.ThreadLocalRandom.current().nextLong(until)
    override fun nextLong(from: Long, until: Long) =
        java.util.concurrent.ThreadLocalRandom.current().nextLong(from, until)

    override fun nextDouble(until: Double) = java.util.concurrent.ThreadLocalRandom.current().nextDouble(until)
}
