package app.util

import storage.BreadcrumbDao

/**
 * Every call creates a new BreadcrumbDao, returned as Any.
 */
object SharedInstanceFactory : () -> Any {
    override fun invoke(): Any = BreadcrumbDao()
}
