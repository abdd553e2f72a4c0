/*
 * Single-method callback receiving a value and a boolean flag.
 */
package app.callback3

fun interface ValueCallback<T> {
	fun accept(obj: T, isTrue: Boolean)
}
