/*
 * Zero-argument factory returning a new DefaultDispatchers instance, typed as Any.
 */
package app.handlers

import com.wellatec.myoperations.utility.DefaultDispatchers

object DefaultDispatchersProvider : () -> Any {
    override fun invoke(): Any = DefaultDispatchers()
}
