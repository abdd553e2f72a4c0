/*
 * Groups a list of crop season edits into one object.
 */
package com.wellatec.myoperations.apiservices.pojos.dataediting

class CropSeasonEdits(val edits: List<CropSeasonEdit>)
