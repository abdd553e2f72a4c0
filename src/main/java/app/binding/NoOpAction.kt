/*
 * Does nothing; it is passed to startSkeleton when no follow-up action is needed.
 */
package app.binding

object NoOpAction : () -> Unit {
	override fun invoke(): Unit {
	}
}
