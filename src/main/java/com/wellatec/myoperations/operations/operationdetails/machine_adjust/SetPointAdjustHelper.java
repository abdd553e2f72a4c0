/*
 * Static helpers that turn cached set point data into values and error entries for display.
 * getDomainValue reads one measured value from an AdjustSettingValues by tag; buildErrorItems
 * pairs each requested set point with title and detail resources and uses getDomainValue for its
 * current value.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;


import com.wellatec.myoperations.R;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjust;
import com.wellatec.myoperations.apiservices.pojos.SetPointValue;

import java.util.ArrayList;

import operationdetails2.TagRegistry;

import org.apache.commons.collections4.CollectionUtils;

public final class SetPointAdjustHelper
{
	/**
	 * Maps the tag string to one of five fields; any other tag, a null map or a null field yields
	 * 0.0.
	 */
	public static double getDomainValue(final operationdetails2.AdjustSettingValues adjustSettingsValuesMap, final TagRegistry.MachineTag key)
	{
		double result = 0;
		if (adjustSettingsValuesMap != null)
		{
			Double adjustValue = 0.0;
			final String tag = key.tag();
			switch (tag)
			{
				case "516":
					adjustValue = adjustSettingsValuesMap.tag516;
					break;
				case "580":
					adjustValue = adjustSettingsValuesMap.tag580;
					break;
				case "581":
					adjustValue = adjustSettingsValuesMap.tag581;
					break;
				case "519":
					adjustValue = adjustSettingsValuesMap.tag519;
					break;
				case "579":
					adjustValue = adjustSettingsValuesMap.tag579;
					break;
			}
			
			if (adjustValue != null)
			{
				result = adjustValue;
				
				// Only the two measured speed tags are rounded to whole numbers, e.g. 712.6
				// becomes 713.0.
				if (key.equals(TagRegistry.MachineTag.THRESHING_SPEED_MEASURED_TAG) || key.equals(TagRegistry.MachineTag.FAN_SPEED_MEASURED_TAG))
					result = Math.round(result);
			}
		}
		return result;
	}
	
	/**
	 * Needs a non-null state; a missing or empty request gives an empty list, otherwise one entry
	 * per requested value, in request order.
	 */
	public static ArrayList<AdjustSettingError> buildErrorItems(final AdjustSessionState state, final boolean isConnectionFailure)
	{
		final SetPointAdjust request = state.adjust;
		
		final ArrayList<AdjustSettingError> vm_errors = new ArrayList<>();
		if (request != null && CollectionUtils.isNotEmpty(request.getSetPointValues()))
		{
			new TagRegistry();
			for (final SetPointValue value : request.getSetPointValues())
			{
				final TagRegistry.MachineTag tag2 = TagRegistry.findByTag(String.valueOf(value.getDomainTag()));
				
				// isConnectionFailure picks the connection title and detail, otherwise the
				// communication pair.
				final int titleResId = isConnectionFailure ? R.string.Connection_Error : R.string.COMMUNICATION_ERROR_TITLE;
				final int detailResId = isConnectionFailure ? R.string.adjust_update_failure_connection_detail : R.string.adjust_update_failure_communication_detail;
				
				final AdjustSettingError currentSetting = new AdjustSettingError();
				currentSetting.type = tag2;
				currentSetting.detail = detailResId;
				currentSetting.title = titleResId;
				
				currentSetting.requestedValue = (double) value.getValue();
				
				final TagRegistry.MachineTag measuredTag = TagRegistry.measuredTagFor(tag2);
				// Without a measured counterpart currentValue is left unset, but the entry is
				// still added.
				if (measuredTag != null)
				{
					currentSetting.currentValue = getDomainValue(state.settingValues, measuredTag);
				}
				vm_errors.add(currentSetting);
			}
		}
		
		return vm_errors;
	}
}
