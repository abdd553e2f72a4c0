/*
 * Records one business activity for a user in an organization. Equality and hashing use all four
 * fields.
 */
package app.model

import com.wellatec.api.axiom.generated.v3.BusinessActivity

class UserBusinessActivity {

    constructor()

    /**
     * A null activity code is stored as an empty string, so code is never null.
     */
    constructor(userName: String, orgId: String, businessActivity: BusinessActivity) {
        this.userName = userName
        this.orgId = orgId
        this.code = businessActivity.code ?: ""
        this.name = businessActivity.name
    }

    @JvmField var userName: String = ""

    @JvmField var orgId: String = ""

    @JvmField var code: String = ""

    @JvmField var name: String = ""

    override fun equals(other: Any?): Boolean {
        return other is UserBusinessActivity &&
                this.orgId == other.orgId &&
                this.userName == other.userName &&
                this.code == other.code &&
                this.name == other.name
    }

    /**
     * Hashes the same four fields that equals compares, so equal instances share a hash code when
     * used as set or map keys.
     */
    override fun hashCode(): Int = java.util.Objects.hash(orgId, userName, code, name)
}
