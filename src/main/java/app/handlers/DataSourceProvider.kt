package app.handlers

import app.handlers.DataSourceProvider as DataSourceProviderImpl

object DataSourceProvider : () -> Any {
    override fun invoke(): Any = DataSourceProviderImpl()
}
