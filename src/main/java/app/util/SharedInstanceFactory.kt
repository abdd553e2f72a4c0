/*
 * Returns a newly constructed BreadcrumbDao, typed as Any, on each invocation.
 */
package app.util

import app.data.dao.BreadcrumbDao

object SharedInstanceFactory : () -> Any {
    override fun invoke(): Any = BreadcrumbDao()
}
