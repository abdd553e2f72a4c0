package app.mapping

import app.model.CompanyEntity

/** Maps product companies to their names (kind 3). */
class LiveDataMapper(private val kind: Int) : (List<CompanyEntity>) -> List<String> {
    override fun invoke(companies: List<CompanyEntity>): List<String> = companies.map { it.companyName }
}
