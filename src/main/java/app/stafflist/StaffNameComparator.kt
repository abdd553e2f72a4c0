/*
 * Orders staff by given name joined directly to family name, lowercased. "Anna"+"Bell" gives
 * "annabell", which sorts before "annlee" from "Ann"+"Lee".
 */
package app.stafflist

import app.model.StaffEntity
import java.util.Locale

class StaffNameComparator :Comparator<StaffEntity> {

    override fun compare(a: StaffEntity, b: StaffEntity) : Int {

        val name1 = (a.givenName + a.familyName).lowercase(Locale.ROOT)
        val name2 = (b.givenName + b.familyName).lowercase(Locale.ROOT)

        return compareValues(name1, name2)
    }

}
