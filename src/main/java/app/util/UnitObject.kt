package app.util

/** Singleton value whose string form is "kotlin.Unit". */
public object UnitObject {
    /**
     * Matches Kotlin Unit's string form, so printed values read the same.
     */
    override fun toString(): String = "kotlin.Unit"
}
