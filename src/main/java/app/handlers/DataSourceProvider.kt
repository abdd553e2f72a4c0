/*
 * Factory returning a new app.data.sources DataSourceProvider; the alias avoids the name clash.
 */
package app.handlers

import app.data.sources.DataSourceProvider as DataSourceProviderImpl

object DataSourceProvider : () -> Any {
    override fun invoke(): Any = DataSourceProviderImpl()
}
