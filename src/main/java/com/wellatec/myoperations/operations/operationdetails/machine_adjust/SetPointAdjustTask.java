/*
 * Background task that posts a set point adjust for one machine and polls the server until the
 * adjust session finishes, a poll fails or five minutes pass. The constructor fetches the
 * AdjustSessionState for a request GUID from the shared AdjustCache; doInBackground posts
 * state.adjust, stores the returned GUID in state.lastUpdateTime and passes the first poll to
 * handleResponse, which repeats every five seconds while the session is pending. Finished sessions
 * go to sendResult. Results reach listeners through intents or error broadcasts on the target,
 * cast to MachineAdjustSettingsJob, and through analytics bundles sent via AdjustMessages;
 * startTime, set just before the post, feeds both the timeout and the elapsed-time values.
 */
package com.wellatec.myoperations.operations.operationdetails.machine_adjust;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;

import api.service.SetPointAdjustService;
import app.handlers.AnalyticsHelper;

import com.wellatec.myoperations.apiservices.PagedDataWrapper;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjust;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustFailureReason;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustResponse;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSession;
import com.wellatec.myoperations.apiservices.pojos.SetPointAdjustSessionSummaryState;
import com.wellatec.myoperations.apiservices.pojos.SetPointValue;
import com.wellatec.myoperations.apiservices.pojos.SetPointValueSummary;
import com.wellatec.myoperations.apiservices.pojos.SetPointValueSummaryState;
import com.wellatec.myoperations.utility.AppLogger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import operationdetails2.TagRegistry;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import app.links.PagedFetcher;

public final class SetPointAdjustTask extends AsyncTask<Void, Void, Boolean>
{
	/**
	 * Each use casts this to MachineAdjustSettingsJob, so it must be that class or a subclass.
	 */
	public final MachineAdjustTarget target;
	/**
	 * The task writes finished, sessions and lastUpdateTime on it; doInBackground returns false
	 * without any request when it is null.
	 */
	public final AdjustSessionState state;
	/**
	 * The caller's time, used as the timestamp of error broadcasts and as the fallback in
	 * sendResult when the server time cannot be parsed.
	 */
	public final long lastUpdateTime;
	public final AnalyticsHelper context;
	public final PagedFetcher<SetPointAdjustSession> client;
	public final SetPointAdjustService apiService;
	/**
	 * Wall-clock millis set just before the post; polls compare against it for the five-minute
	 * timeout, and analytics report the difference in whole seconds.
	 */
	public long startTime;
	
	public SetPointAdjustTask(final MachineAdjustTarget target, final String adjustRequestGuid, final long currentTime, final AnalyticsHelper context, final SetPointAdjustService apiService, final PagedFetcher<SetPointAdjustSession> client)
	{
		this.target = target;
		if (AdjustCache.instance == null)
		{
			AdjustCache.instance = new AdjustCache(0);
		}
		// Assumes the cached entry is an AdjustSessionState; any other type makes the cast throw
		// ClassCastException.
		this.state = (AdjustSessionState) AdjustCache.instance.cache.get(adjustRequestGuid);
		this.lastUpdateTime = currentTime;
		this.context = context;
		this.client = client;
		this.apiService = apiService;
	}
	
	/**
	 * Reports a finished session: on failure it broadcasts one error per summary that has a
	 * measured counterpart, then in both cases dispatches the session state and sends one
	 * analytics bundle per summary. Needs a non-null summary and summary list, and state.adjust on
	 * failure.
	 */
	public final void sendResult(final boolean success, final SetPointAdjustSession session)
	{
		final MachineAdjustTarget target = this.target;
		final AdjustSessionState state = this.state;
		
		if (!success)
		{
			final List<SetPointValueSummary> summaries = session.getSummary().getSetPointValueSummaries();
			
			final ArrayList<AdjustSettingError> errors = new ArrayList<>();
			new TagRegistry();
			for (final SetPointValueSummary summary : summaries)
			{
				final TagRegistry.MachineTag adjustTag = TagRegistry.findByTag(String.valueOf(summary.getSetPointValue().getDomainTag()));
				
				int titleResourceId = FailureReasonResources.getFailureReasonTitleId(summary);
				int detailResourceId = FailureReasonResources.getFailureReasonDetailId(summary);
				
				final AdjustSettingError currentSetting = new AdjustSettingError();
				currentSetting.type = adjustTag;
				currentSetting.detail = detailResourceId;
				currentSetting.title = titleResourceId;
				
				// Takes the requested value from the original request by matching domain tag text,
				// e.g. a value with tag 580 matches the tag string "580"; with no match it stays
				// 0.0.
				double _requestedValue = 0.0;
				for (final SetPointValue value : state.adjust.getSetPointValues())
					if (String.valueOf(value.getDomainTag()).equals(adjustTag.tag()))
					{
						_requestedValue = value.getValue();
						break;
					}
				currentSetting.requestedValue = _requestedValue;
				
				final TagRegistry.MachineTag measuredTag = TagRegistry.measuredTagFor(adjustTag);
				// Unlike buildErrorItems, a setting without a measured counterpart is left out of
				// the error list.
				if (measuredTag != null)
				{
					double _currentValue = SetPointAdjustHelper.getDomainValue(state.settingValues, measuredTag);
					currentSetting.currentValue = _currentValue;
					
					errors.add(currentSetting);
				}
			}
			final String lastUpdateStr = session.getSummary().getLastUpdatedTime();
			long lastUpdate = 0;
			try
			{
				DateTime dt = ISODateTimeFormat.dateTimeParser().parseDateTime(lastUpdateStr);
				lastUpdate = dt.getMillis();
			}
			catch (final IllegalArgumentException | NullPointerException ex) { }
			// A missing, unparsable or non-positive server time falls back to the time passed to
			// the constructor.
			if (lastUpdate <= 0) lastUpdate = lastUpdateTime;
			
			((MachineAdjustSettingsJob) target).sendErrorBroadcast(lastUpdate, state.machineName, errors);
		}
		
		// Sent for both outcomes, after any error broadcast, so listeners get the terminal state
		// either way.
		final SetPointAdjustSessionSummaryState sessionSummaryState = session.getSummary().getSessionState();
		final MachineAdjustSettingsJob job = (MachineAdjustSettingsJob) target;
		final Intent intent = new Intent("getAdjustSettingsSuccess");
		intent.putExtra("session_state", sessionSummaryState);
		intent.putExtra("machineId", job.machineId);
		job.dispatchIntent(intent);
		
		final String action = success ? "adjust_setting_succeeded" : "adjust_setting_failed";
		final long endTime = new Date().getTime();
		final long diff = endTime - startTime;
		final List<Bundle> bundles = new ArrayList<>();
		final List<SetPointValueSummary> summaries = session.getSummary().getSetPointValueSummaries();
		// one analytics bundle per requested set point
		for (final SetPointValueSummary summary : summaries)
		{
			final Bundle extra = new Bundle();
			extra.putString("adjust_guid", session.getSetPointAdjustGuid());
			// Failure bundles carry the reason and requested value; success bundles carry the new
			// value and, when a measured counterpart exists, the old measured value.
			if (!success)
			{
				final String reason = AdjustMessages.getFailureMessage(summary);
				extra.putString("reason", reason);
				extra.putDouble("requested_value", summary.getSetPointValue().getValue());
			}
			else
			{
				new TagRegistry();
				final TagRegistry.MachineTag adjustTag = TagRegistry.findByTag(String.valueOf(summary.getSetPointValue().getDomainTag()));
				final TagRegistry.MachineTag measuredTag = TagRegistry.measuredTagFor(adjustTag);
				if (measuredTag != null)
				{
					double oldValue = SetPointAdjustHelper.getDomainValue(state.settingValues, measuredTag);
					extra.putDouble("old_value", (double) oldValue);
				}
				extra.putDouble("new_value", summary.getSetPointValue().getValue());
			}
			extra.putInt("domain_tag", summary.getSetPointValue().getDomainTag());
			// Integer division truncates to whole seconds, e.g. 7,800 ms gives 7.
			extra.putLong("time_elapsed", (long) (diff / 1000));
			bundles.add(extra);
		}
		
		AdjustMessages.sendResultBundles(context, action, bundles);
	}
	
	/**
	 * Handles one poll result and returns false for a failed or empty poll or an unlisted state,
	 * true for terminal states and the timeout; a pending session recurses into a new poll and
	 * returns its result.
	 */
	public final boolean handleResponse(final Response<List<SetPointAdjustSession>> response)
	{
		if (!response.isSuccessful() || response.body() == null || response.body().isEmpty())
		{
			final int code = response.code();
			
			// Only HTTP 500 counts as a communication error; every other code, including a
			// successful response with an empty body, is reported as a connection failure.
			final boolean timedOut = code != 500;
			
			final ArrayList<AdjustSettingError> errors = SetPointAdjustHelper.buildErrorItems(state, timedOut);
			if (target != null)
			{
				// The state is marked finished before the job is told, and only when a target
				// exists.
				state.finished = true;
				((MachineAdjustSettingsJob) target).sendErrorBroadcast(lastUpdateTime, state.machineName, errors);
			}
			
			return false;
		}
		else
		{
			final List<SetPointAdjustSession> sessions = response.body();
			
			// The whole list is kept on the state, but only its first session is examined.
			state.sessions = sessions;
			
			final SetPointAdjustSession session = sessions.get(0);
			final SetPointAdjustSessionSummaryState condition = session.getSummary().getSessionState();
			
			switch (condition)
			{
				// Server-reported failures and success both end polling here; after the switch the
				// method returns true.
				case COMPLETED_TIMEOUT:
				case COMPLETED_FAILURE:
				case COMPLETED_WITH_FAILURE:
					sendResult(false, session);
					break;
				case COMPLETED_SUCCESS:
					sendResult(true, session);
					break;
				case WAITING_FOR_OPERATOR:
				case IN_PROGRESS:
				case UNKNOWN:
					boolean timedOut = false;
					final String lastUpdatedTime = session.getSummary().getLastUpdatedTime();
					
					long lastTime = 0;
					try
					{
						DateTime dt = ISODateTimeFormat.dateTimeParser().parseDateTime(lastUpdatedTime);
						lastTime = dt.getMillis();
					}
					catch(IllegalArgumentException | NullPointerException ex) { }
					
					// Elapsed time since the post, so the cutoff counts the post and every earlier
					// poll and five-second wait.
					final long diff = new Date().getTime() - startTime;
					// 300000 ms is 5 minutes since the adjust was posted.
					if (diff >= 300000)
						timedOut = true;
					if (timedOut)
					{
						// A synthetic summary with FM_UNKNOWN and COMPLETED_TIMEOUT feeds the same
						// title, detail and reason lookups used for server summaries.
						final SetPointValueSummary summary = new SetPointValueSummary();
						summary.setFailureReason(SetPointAdjustFailureReason.FM_UNKNOWN);
						summary.setState(SetPointValueSummaryState.COMPLETED_TIMEOUT);
						
						// Unlike sendResult, every requested value gets an entry here, with
						// currentValue set only when a measured counterpart exists.
						final ArrayList<AdjustSettingError> errors = new ArrayList<>();
						final SetPointAdjust adjust = state.adjust;
						if (adjust != null && CollectionUtils.isNotEmpty(adjust.getSetPointValues()))
						{
							new TagRegistry();
							for (final SetPointValue value : adjust.getSetPointValues())
							{
								final TagRegistry.MachineTag adjustTag = TagRegistry.findByTag(String.valueOf(value.getDomainTag()));
								
								int titleResourceId = FailureReasonResources.getFailureReasonTitleId(summary);
								int detailResourceId = FailureReasonResources.getFailureReasonDetailId(summary);
								
								final AdjustSettingError currentSetting = new AdjustSettingError();
								currentSetting.type = adjustTag;
								currentSetting.detail = detailResourceId;
								currentSetting.title = titleResourceId;
								currentSetting.requestedValue = value.getValue();
								
								final TagRegistry.MachineTag measuredTag = TagRegistry.measuredTagFor(adjustTag);
								if (measuredTag != null)
								{
									final double _currentValue = SetPointAdjustHelper.getDomainValue(state.settingValues, measuredTag);
									currentSetting.currentValue = _currentValue;
								}
								
								errors.add(currentSetting);
							}
						}
						
						final long endTime = new Date().getTime();
						final long diff2 = endTime - startTime;
						
						final List<Bundle> bundles = new ArrayList<>();
						final SetPointAdjust adjust2 = state.adjust;
						if (adjust2 != null && CollectionUtils.isNotEmpty(adjust2.getSetPointValues()))
						{
							for (final SetPointValue value : adjust2.getSetPointValues())
							{
								final Bundle extra = new Bundle();
								// state.lastUpdateTime holds the adjust GUID stored by
								// doInBackground, so it serves as adjust_guid.
								extra.putString("adjust_guid", state.lastUpdateTime);
								extra.putString("reason", AdjustMessages.getFailureMessage(summary));
								extra.putInt("domain_tag", value.getDomainTag());
								extra.putDouble("requested_value", value.getValue());
								extra.putLong("time_elapsed", (long) (diff2 / 1000));
								bundles.add(extra);
							}
						}
						
						AdjustMessages.sendResultBundles(context, "adjust_setting_failed", bundles);
						
						((MachineAdjustSettingsJob) target).sendErrorBroadcast(lastUpdateTime, state.machineName, errors);
						
						return true;
					}
					else
					{
						// Tells listeners the session is still pending, then polls again.
						final MachineAdjustSettingsJob job = (MachineAdjustSettingsJob) target;
						final Intent intent = new Intent("getAdjustSettingsSuccess");
						intent.putExtra("session_state", condition);
						intent.putExtra("machineId", job.machineId);
						job.dispatchIntent(intent);
						
						String requestId = state.lastUpdateTime;
						final String machineId = state.machineId;
						final HashMap<String, String> headers = new HashMap<>();
						headers.put("Accept-UOM-System", "METRIC");
						// Polls with the GUID in state.lastUpdateTime, asking for metric units
						// both as a parameter and as a header.
						final Call<PagedDataWrapper<SetPointAdjustSession>> call = apiService.getSetPointAdjustSessions("METRIC", machineId, requestId);
						// Waits 5 seconds before each further poll, so the server is not asked again at once.
						SystemClock.sleep(5000);
						// Each further poll adds a recursion frame; with at least five seconds
						// between polls the cutoff allows at most 60 repeat polls, since 300,000 /
						// 5,000 = 60.
						return handleResponse(client.fetchAllPages(call, headers));
					}
				// Any state not listed here returns false without notifying the target.
				default:
					return false;
			}
			
			return true;
		}
	}
	
	/**
	 * Posts the adjust and, when the server answers 200 with a non-blank GUID, returns the polling
	 * outcome from handleResponse; otherwise returns false, after reporting the failure when state
	 * exists.
	 */
	@Override
	public final Boolean doInBackground(final Void... params)
	{
		final SetPointAdjustService apiService = this.apiService;
		final AdjustSessionState state = this.state;
		
		Boolean finished = false;
		
		if (state == null)
		{
			finished = Boolean.FALSE;
		}
		else
		{
			final String workOrderGuid = state.machineId;
			final SetPointAdjust setPointAdjust = state.adjust;
			
			// Set before the post so elapsed times include the post itself.
			startTime = new Date().getTime();
			Response<SetPointAdjustResponse> response = null;
			try
			{
				final Call<SetPointAdjustResponse> postSetPointAdjustCall = apiService.postSetPointAdjust(workOrderGuid, setPointAdjust);
				Response<SetPointAdjustResponse> execution = postSetPointAdjustCall.execute();
				response = execution;
			}
			catch (IOException e)
			{
				// An IOException leaves response null, which the check below treats as a
				// connection failure.
				AppLogger.logErrorDetailed("j", "Failed to update set point adjust for machine " + workOrderGuid, e, true);
			}
			
			String guid = null;
			// Only status 200 with a non-blank GUID counts; any other 2xx code, e.g. 201, takes
			// the failure branch as a connection failure.
			if (response != null && response.code() == 200 && response.body() != null && StringUtils.isNotBlank(response.body().getSetPointAdjustGuid()))
			{
				final SetPointAdjustResponse body = response.body();
				final Gson gson = new Gson();
				gson.toJson(body);
				guid = body.getSetPointAdjustGuid();
			}
			else
			{
				final boolean timedOut;
				if (response != null && response.code() == 500)
					timedOut = false;
				else
					timedOut = true;
				
				final ArrayList<AdjustSettingError> errors = SetPointAdjustHelper.buildErrorItems(state, timedOut);
				
				final long endTime = new Date().getTime();
				final long diff = endTime - startTime;
				final List<Bundle> bundles = new ArrayList<>();
				final SetPointAdjust adjust = state.adjust;
				if (adjust != null && CollectionUtils.isNotEmpty(adjust.getSetPointValues()))
				{
					for (final SetPointValue p : adjust.getSetPointValues())	
					{
						final Bundle extra = new Bundle();
						// Here state.lastUpdateTime has not yet been replaced by a new GUID.
						extra.putString("adjust_guid", state.lastUpdateTime);
						extra.putString("reason", timedOut ? "Connections Error" : "Communication Error");
						extra.putInt("domain_tag", p.getDomainTag());
						extra.putDouble("requested_value", p.getValue());
						extra.putLong("time_elapsed", (long) (diff / 1000));
						bundles.add(extra);
					}
				}
				
				AdjustMessages.sendResultBundles(context, "adjust_setting_failed", bundles);
				
				if (target != null)
				{
					// Unlike later poll failures, this path dispatches the error list directly as
					// an updateAdjustSettingsError intent instead of calling sendErrorBroadcast.
					state.finished = true;
					final MachineAdjustSettingsJob job = (MachineAdjustSettingsJob) target;
					final Intent intent = new Intent("updateAdjustSettingsError");
					intent.putExtra("errorDialog", errors);
					intent.putExtra("lastUpdateTime", lastUpdateTime);
					intent.putExtra("machineName", state.machineName);
					intent.putExtra("machineId", job.machineId);
					job.dispatchIntent(intent);
				}
			}
			
			if (StringUtils.isBlank(guid))
				finished = Boolean.FALSE;
			else
			{
				// Stored on the state so later polls and timeout analytics reuse this GUID as the
				// request id.
				state.lastUpdateTime = guid;
				String requestId = guid;
				final String machineId = state.machineId;
				final HashMap<String, String> headers = new HashMap<>();
				headers.put("Accept-UOM-System", "METRIC");
				final Call<PagedDataWrapper<SetPointAdjustSession>> call = apiService.getSetPointAdjustSessions("METRIC", machineId, requestId);
				return handleResponse(client.fetchAllPages(call, headers));
			}
		}
		
		return finished;
	}
}
