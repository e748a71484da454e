/*
 * Logs task events at fine level as queue name, the message padded to 22 characters, then the task
 * name. Also formats nanosecond durations as short right-aligned strings.
 */
package scheduler.task

fun log(task: ScheduledTask, queue: TaskQueue, message: String) {
    logDetail(task, queue, message)
}

/**
 * Returns time duration String.
 */
fun formatDuration(duration: Long): String {
    // Rounds half away from zero to the nearest µs, ms or s. For example, 999500 ns gives 1 ms,
    // 1499999 ns gives 1 ms, and -1500 ns gives -2 µs.
    val durationFormatted = when {
        duration <= -999500000 -> {
            "${(duration - 500000000) / 1000000000} s "
        }
        duration <= -999500 -> {
            "${(duration - 500000) / 1000000} ms"
        }
        duration <= 0 -> {
            "${(duration - 500) / 1000} \u00b5s"
        }
        duration < 999500 -> {
            "${(duration + 500) / 1000} \u00b5s"
        }
        duration < 999500000 -> {
            "${(duration + 500000) / 1000000} ms"
        }
        else -> {
            "${(duration + 500000000) / 1000000000} s "
        }
    }
    // pad to a width of 6
    return String.format("%6s", durationFormatted)
}

private fun logDetail(task: ScheduledTask, queue: TaskQueue, message: String) {
    TaskScheduler.logHolder.logger.fine(
        "${queue.name} ${String.format("%-22s", message)}: ${task.name}"
    )
}
