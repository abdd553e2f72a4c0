/*
 * Casts its argument to a nullable list and otherwise does nothing.
 */
package app.viewmodel.mapping

object ListConsumerLambda : Function1<Any?, Unit> {
	override fun invoke(value: Any?) {
		value as List<*>?
	}
}
