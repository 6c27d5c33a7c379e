package com.ixvivan.biz.data

/**
 * Esemény-feltöltés válasza.
 *
 * - [accepted]  elfogadott események száma
 * - [rejected]  elutasított eseménynevek listája
 */
data class TrackEventResult(
    val accepted: Int = 0,
    val rejected: List<String> = emptyList(),
)
