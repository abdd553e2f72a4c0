/*
 * Mutable holder for a company name and an optional timestamp, with Java-style accessors over the
 * same public fields.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.ProductCompany
import org.joda.time.DateTime

class CompanyEntity {
    @JvmField var dateTime: DateTime? = null
    @JvmField var companyName: String = ""

    constructor() {}
    /**
     * Copies only the name; dateTime stays null until setDateTime is called.
     */
    constructor(v3ProductCompany: ProductCompany) {
        companyName = v3ProductCompany.getCompanyName()
    }

    fun getDateTime(): DateTime? {
        return dateTime
    }

    fun setDateTime(dateTime: DateTime?) {
        this.dateTime = dateTime
    }

    fun getCompanyName(): String {
        return companyName
    }

    fun setCompanyName(companyName: String) {
        this.companyName = companyName
    }
}
