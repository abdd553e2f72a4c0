package app.workorder

/**
 * A second shared no-op, used for the depth unit button.
 */
object EmptyLambdaAction : () -> Unit {
	override fun invoke() {
		// no op
	}
}
