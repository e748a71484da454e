/*
 * Wraps a lambda as a scheduled task: execute runs it once and returns -1.
 */
package scheduler.task

class ActionTask(
    private val action: () -> Unit,
    private val tag: String,
    private val immediate: Boolean,
    name: String,
    daemon: Boolean
) : ScheduledTask(name, daemon) {
    override fun execute(): Long {
        action()
        return -1
    }
}
