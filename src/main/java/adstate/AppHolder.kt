package adstate

import java.util.concurrent.atomic.AtomicBoolean

object AppHolder {
    @JvmField
    val inFlight = AtomicBoolean(false)
}
