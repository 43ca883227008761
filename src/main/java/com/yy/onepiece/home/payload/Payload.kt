package com.yy.onepiece.home.payload

/**
 * Passed as a RecyclerView partial-update payload, so the adapter can refresh only the status.
 */
enum class Payload {
    // notifyItemChanged payload: item status changed
    UpdateStatus
}
