package feedercontract

/**
 * Marker for screens that act on feeder sub-tasks; it declares nothing.
 */
interface SubTaskActionListener
