/*
 * Singleton exposing one AtomicBoolean in-flight flag, initially false, as a static Java field.
 */
package adstate

import java.util.concurrent.atomic.AtomicBoolean

object InterstitialState {
    @JvmField
    val inFlight = AtomicBoolean(false)
}
