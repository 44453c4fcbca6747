/*
 * One shared cached thread pool runs every runAsync block and reuses idle threads.
 */
package unnamed

import java.util.concurrent.Executors

private val asyncExecutor = Executors.newCachedThreadPool()

/**
 * Runs the block on a background thread.
 */
fun runAsync(block: () -> Unit) {
    asyncExecutor.execute(block)
}
