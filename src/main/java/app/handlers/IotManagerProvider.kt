/*
 * Returns the single IotManager object itself rather than a new instance.
 */
package app.handlers

import app.managers.IotManager

object IotManagerProvider : () -> Any {
    override fun invoke(): Any = IotManager
}
