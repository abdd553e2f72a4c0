/*
 * Pre-fills the rate entry view model from a stored work definition looked up by zalmeLorId, or
 * from saved preferences when the id is absent or no definition is found. The work type is
 * resolved first and must appear in rateDefaults, or the routine stops early. Each work type
 * branch posts a material, tank mix, variety or id and may store a formatted rate in rateByWork;
 * rate units come only from a definition. It ends by selecting units, setting the current time and
 * posting Bounds. LiveData values are set with postValue, which is safe to call from a background
 * dispatcher.
 */
package app.creatework

import app.model.VarietyEntity
import com.wellatec.api.axiom.generated.v3.Variety
import machine.status.WorkType
import java.io.IOException
import java.text.NumberFormat
import org.joda.time.DateTime

/** Fills the form from the given work definition's inputs, or from the last saved selections when there is no work definition */
class AutoFillCoroutine (private val viewModel: RateEntryViewModel, private val zalmeLorId: String?) {
	suspend fun autoFill() {
		// A null zalmeLorId or a missing current org leads to no lookup or to an empty org id, and
		// a null result sends control to the preference branch.
		val zalmeLor = viewModel.run {
			// Qualified because inside run the view model's own zalmeLorId would be picked
			// instead.
			this@AutoFillCoroutine.zalmeLorId?.let { workDefId ->
				zalmeLorRepository.zalmeLorDao.findZalmeLorWithEmbeds(application.currentOrg?.id ?: "", workDefId)
			}
		}?.also {
			// This is posted before the work type check, so the definition can be shown even when
			// the routine returns early.
			viewModel.zalmeLor.postValue(it)
		}

		// The definition's work type wins; only without one is the saved "work_type" preference
		// name used.
		val workType = zalmeLor?.zalmeLorEntity?.zalmeLor?.workTypeId?.let {
			WorkType.fromDtiWorkType(it)
		} ?: WorkType.fromWorkName(viewModel.preferences.preferences.getString("work_type", "") ?: "")

		// An unsupported work type stops everything here, before units, date or Bounds are set.
		val wIndex = viewModel.rateDefaults.value.indexOf(workType)
		if (wIndex == -1) {
			return
		}
		viewModel.workType = workType

		var rateUnits: String? = null
		var hIndex = -1
		if (zalmeLor != null) {
			when (workType) {
				WorkType.APPLICATION -> {
					val inputs = zalmeLor.zalmeLorEntity?.zalmeLor?.filterOperationInputs(listOf("CHEMICAL", "TANK_MIX", "FERTILIZER"))
					// A null list, no inputs or several inputs are not auto-filled; they only log
					// the analytics event.
					if (inputs?.size == 1) {
						inputs.first().let { oi ->
							val organizationId = viewModel.application.currentOrg?.id
							when (oi.inputType) {
								"CHEMICAL", "FERTILIZER" -> {
									viewModel.materialSelection.postValue(viewModel.chemicalRepository.chemicalDao.loadSummaryByKey(organizationId.orEmpty(), oi.inputRef.orEmpty()))
									oi.targetValue?.value?.toDouble()?.let {
										// The default-locale NumberFormat rounds to three fraction
										// digits, so 1.23456 becomes "1.235" in an English locale.
										viewModel.rateByWork[workType] = NumberFormat.getInstance().format(it)
									}
									rateUnits = oi.targetValue?.uom
								}
								"TANK_MIX" -> {
									if (organizationId != null && oi.inputRef != null) {
										// A tank mix leaves rateUnits null and sets no rate.
										viewModel.materialDetail.postValue(viewModel.lorneTroRepository.lorneTroDao.loadWorkStatus(organizationId, oi.inputRef!!))
									}
								}
							}
						}
					} else
						viewModel.analytics.logEvent(null, "PLAN_COMPLETE_WORK_MULTIPLE_ENTITIES")
				}
				WorkType.SEEDING,
				WorkType.HARVEST -> {
					val inputs = zalmeLor.zalmeLorEntity?.zalmeLor?.filterOperationInputs(listOf("VARIETY"))
					if (inputs?.size == 1) {
						val organizationId = viewModel.application.currentOrg?.id
						val oi = inputs.first()
						val inputRef = oi.inputRef
						val varietyRepository = viewModel.varietyRepository
						// Local variety first, then the server, then the full variety list
						val variety: VarietyEntity? = if (organizationId != null && inputRef != null) {
							val varietyDao = varietyRepository.varietyDao
							varietyDao.getOrderLine(organizationId, inputRef) ?: run loadVariety@{
								try {
									// A blocking Retrofit-style call; an IOException returns null
									// and skips the full-list fallback below.
									val response = varietyRepository.varietyService.getVariety(organizationId, inputRef).execute()
									val v3Variety: Variety? = if (response.isSuccessful) response.body() else null
									if (v3Variety != null) {
										var entity = varietyDao.getOrderLine(organizationId, v3Variety.id)
										if (entity != null) {
											entity.updateWith(v3Variety)
										} else {
											entity = VarietyEntity(organizationId, v3Variety)
										}
										val entities = listOf(entity)
										// Written back so a later lookup finds it locally; deleteOrderLines runs the
										// DAO's update adapter.
										varietyDao.saveOrderLines(entities)
										varietyDao.deleteOrderLines(entities)
										return@loadVariety entity
									}
								} catch (e: IOException) {
									return@loadVariety null
								}
								// Reached when the response fails or has no body; it matches on
								// serverId against the full variety list.
								varietyRepository.getFullListVarieties(organizationId, "").firstOrNull { it.serverId == inputRef } as VarietyEntity?
							}
						} else {
							null
						}
						viewModel.productSelection.postValue(variety)
						// Harvest only selects the variety; only seeding copies the target rate
						// and its unit.
						if (workType == WorkType.SEEDING) {
							oi.targetValue?.value?.toDouble()?.let {
								viewModel.rateByWork[workType] = NumberFormat.getInstance().format(it)
							}
							rateUnits = oi.targetValue?.uom
						}
					}
					else
						viewModel.analytics.logEvent(null, "PLAN_COMPLETE_WORK_MULTIPLE_ENTITIES")
				}
				WorkType.TILLAGE -> {
					// Tillage takes the first input of the first operation without filtering by
					// input type or checking the count.
					val targetValue = zalmeLor.zalmeLorEntity?.zalmeLor?.operations?.firstOrNull()?.operationInputs?.firstOrNull()?.targetValue
					targetValue?.value?.toDouble()?.let {
						viewModel.rateByWork[workType] = NumberFormat.getInstance().format(it)
					}
					rateUnits = targetValue?.uom
				}
				else -> {}
			} // when
		} else {
			when (workType) {
				WorkType.APPLICATION -> {
					// The saved "lornetro" flag decides whether the last selection was a tank mix
					// or a chemical.
					if (viewModel.preferences.preferences.getBoolean("lornetro", false)) {
						val s = viewModel.preferences.id
						viewModel.materialDetail.postValue(viewModel.lorneTroRepository.lorneTroDao.loadWork(s))
					} else {
						val s = viewModel.preferences.id
						viewModel.materialSelection.postValue(viewModel.chemicalRepository.chemicalDao.loadSummary(s))
					}
				}
				WorkType.SEEDING -> {
					viewModel.zalmeLorId.postValue(viewModel.preferences.id)
				}
				WorkType.HARVEST -> {
					val equipmentType = viewModel.preferences.preferences.getString("harvester_type", "") ?: ""
					// hIndex is only set on this path, so in every other case Bounds carries -1
					// for it.
					hIndex = viewModel.unitDefaults.value.indexOf(equipmentType)
					if (hIndex == -1) {
						return
					}
					viewModel.equipmentType = equipmentType
					val s = viewModel.preferences.id
					viewModel.zalmeLorId.postValue(s)
				}
				else -> {}
			} // when
			// Harvest has no saved rate to restore.
			if (workType != WorkType.HARVEST) {
				viewModel.rateByWork[workType] = viewModel.preferences.preferences.getString("rate", "") ?: ""
			}
		}
		viewModel.selectUnit(rateUnits)
		viewModel.setDate(DateTime.now().millis)
		viewModel.errorState.postValue(RateEntryViewModel.Bounds(wIndex, hIndex))
	}
}
