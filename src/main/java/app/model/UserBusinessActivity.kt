package app.model

import com.wellatec.api.axiom.generated.v3.BusinessActivity

class UserBusinessActivity {

    constructor()

    constructor(userName: String, orgId: String, businessActivity: BusinessActivity) {
        this.userName = userName
        this.orgId = orgId
        this.code = businessActivity.code ?: ""
        this.name = businessActivity.name
    }

    var userName: String = ""

    var orgId: String = ""

    var code: String = ""

    var name: String = ""

    override fun equals(other: Any?): Boolean {
        return other is UserBusinessActivity &&
                this.orgId == other.orgId &&
                this.userName == other.userName &&
                this.code == other.code &&
                this.name == other.name
    }
}
