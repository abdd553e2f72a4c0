/*
 * Pairs a stored file with its optional resource details, both starting null.
 */
package mappers

import app.model.FileEntity
import app.model.RxResourceEntity

class Prescription {
    var file: FileEntity? = null

    var details: RxResourceEntity? = null
}
