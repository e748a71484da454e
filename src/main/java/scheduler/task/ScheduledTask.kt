/*
 * Base class for scheduled tasks. Each task has a name, a daemon flag, an execution time that
 * starts at -1, and at most one owning queue. Subclasses supply execute.
 */
package scheduler.task

/**
 * 定时任务基类
 * @param name 任务名
 * @param daemon 是否守护任务
 */
abstract class ScheduledTask(val name: String, val daemon: Boolean = true) {
    var queue: TaskQueue? = null
        private set

    /**
     * 任务的执行时间
     */
    var executionTime: Long = -1

    // 一个任务只能属于一个队列
    fun attachQueue(queue: TaskQueue) {
        // Attaching to the same queue again does nothing. Once a queue is set, attaching to any
        // other queue throws.
        if (this.queue === queue) return
        if (this.queue != null) {
            throw IllegalStateException("task is in multiple queues")
        }
        this.queue = queue
    }

    /**
     * 任务的具体执行
     */
    abstract fun execute(): Long

    override fun toString(): String = name
}
