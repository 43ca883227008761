/*
 * Wraps an optional coroutine Job, which may be null, in a handle object.
 */
package tv.athena.util.taskexecutor

import kotlinx.coroutines.Job

class JobHandle() {
    private var job: Job? = null

    constructor(job: Job?) : this() {
        this.job = job
    }

}
