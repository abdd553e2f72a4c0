package app.sync

import api.service.PrescriptionService
import app.data.dao.ItemRepository
import app.data.dao.OperationsRepository
import app.data.dao.PrescriptionSaver
import app.links.PagedFetcher
import com.wellatec.api.axiom.generated.v3.RxResource

/**
 * What the prescription down-sync needs: the paged fetcher and API, the prescription store, and
 * the field and file stores the prescriptions are matched against.
 */
class PrescriptionDownSyncer(
    val responseConverter: PagedFetcher<RxResource>,
    val api: PrescriptionService,
    val saver: PrescriptionSaver,
    val fieldDao: OperationsRepository,
    val fieldLocalDao: ItemRepository
) {
    val prescriptionDownloadService: PrescriptionService get() = api
    val prescriptionStore: PrescriptionSaver get() = saver
}
