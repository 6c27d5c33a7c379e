/*
 * Pairs a splash slot's codeId with whether that slot is available.
 */
package app.risk

data class SplashSlot(val codeId: String, val available: Boolean)
