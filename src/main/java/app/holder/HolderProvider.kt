package app.holder

/**
 * A [Holder] factory interface.
 */
interface HolderProvider {

  /** Returns a [Holder]. */
  fun getHolder(): Holder
}
