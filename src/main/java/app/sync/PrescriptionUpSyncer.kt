package app.sync

import api.service.PrescriptionService

/**
 * The prescription API used to create prescriptions on the server.
 */
class PrescriptionUpSyncer(val prescriptionService: PrescriptionService)
