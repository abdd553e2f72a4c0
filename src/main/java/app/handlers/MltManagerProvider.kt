/*
 * Returns the single MltManager object itself rather than a new instance.
 */
package app.handlers

import app.managers.MltManager

object MltManagerProvider : () -> Any {
    override fun invoke(): Any = MltManager
}
