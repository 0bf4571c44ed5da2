// Stand-in for the job a starter task waits for: the coroutine library's Job itself.
package unnamed

typealias Starter = kotlinx.coroutines.Job
