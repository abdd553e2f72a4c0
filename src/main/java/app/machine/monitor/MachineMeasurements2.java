/*
 * Turns lists of MachineMeasurement into idle, working and transport figures and formats them as
 * display strings. getMachineMetricRow picks a formatter and one or more definition names from the
 * requested type. buildSummary then calls collectBucketTotals, which keeps only the measurements
 * whose definitions declare all three buckets. It reads the three values, in the order idle,
 * working, transport, with -1.0 where a value is not found, and the formatter turns that Double[]
 * into the String[] of a MachineMetricRow. The fetch helpers post a repository result from a
 * background thread into a new MutableLiveData.
 */
package app.machine.monitor;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.machinestate.StateEntityUtils;
import app.repository.MachinesRepository;
import com.wellatec.api.axiom.generated.v3.HoursOfOperation;
import com.wellatec.myoperations.data.pojo.Result;
import com.wellatec.myoperations.utility.DispatcherSource;
import org.joda.time.DateTime;

import app.text.StringConcat;

import com.wellatec.api.axiom.generated.v3.MachineMeasurement;
import com.wellatec.api.axiom.generated.v3.MachineMeasurementDefinition;
import java.util.Arrays;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.R;
import com.wellatec.myoperations.utility.NumberFormatter;
import com.wellatec.myoperations.utility.UnitOfMeasureUtils;

import fieldlist.PercentageFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public final class MachineMeasurements2 {
	/**
	 * Walks the measurements in list order and searches only the first interval of each series. It
	 * returns the value of the first bucket whose sequence number equals sum, skipping
	 * measurements with no series, intervals or buckets.
	 */
	public static double findBucketValueBySequence(Integer sum, List<MachineMeasurement> list) {
		if (!CollectionUtils.isEmpty(list) && sum != null) {
			Iterator measurementIterator = list.iterator();

			while (measurementIterator.hasNext()) {
				MachineMeasurement machineMeasurement = (MachineMeasurement) measurementIterator.next();
				if (machineMeasurement.getSeries() == null) {
					continue;
				}

				MachineMeasurement.Series series = machineMeasurement.getSeries();
				if (CollectionUtils.isEmpty(series.getIntervals())) {
					continue;
				}

				// only the first interval is searched
				MachineMeasurement.Series.Interval interval = (MachineMeasurement.Series.Interval) series.getIntervals().get(0);
				if (interval.getBuckets() == null) {
					continue;
				}

				MachineMeasurement.Series.Interval.Buckets buckets = interval.getBuckets();
				if (CollectionUtils.isEmpty(buckets.getBuckets())) {
					continue;
				}

				Iterator bucketIterator = buckets.getBuckets().iterator();

				while (bucketIterator.hasNext()) {
					MachineMeasurement.Series.Interval.Buckets.Bucket bucket = (MachineMeasurement.Series.Interval.Buckets.Bucket) bucketIterator.next();
					if (sum.equals(bucket.getSequenceNumber())) {
						return bucket.getValue();
					}
				}
			}
		}

		// -1.0 is returned for an empty or null list, a null sum, or no match, and the formatters
		// here show any negative value as "--".
		return -1.0;
	}

	/**
	 * Each entry is formatted on its own and the output has the same length as the input. A
	 * negative entry, such as the -1.0 not-found value, becomes "--".
	 */
	public static String[] formatValues(Context context, NumberFormatter numberFormatter, Double[] doubleValue) {
		String[] arr = new String[doubleValue.length];

		for (int i = 0; i < doubleValue.length; i++) {
			double value = doubleValue[i];
			String text;
			if (value < 0.0) {
				text = "--";
			} else {
				// values of 1000 and more are shown in thousands
				boolean inThousands;
				// For example, 2500 becomes 2.5 followed by the localized thousand suffix, while
				// 999 is formatted as it is.
				if (value >= 1000.0) {
					value /= (double) 1000;
					inThousands = true;
				} else {
					inThousands = false;
				}
				text = numberFormatter.formatDecimal(value); // the formatter's decimal format (value is not negative here)
				if (inThousands) {
					text = StringConcat.concat(text, context.getString(R.string.thousand));
				}
			}
			arr[i] = text;
		}
		return arr;
	}

	/**
	 * Needs at least three entries: idle, working and transport. It adds up every entry that is
	 * not exactly -1 and divides by 3600 when isOneHz, otherwise by 1. Only index 0 of the result
	 * is filled, and every other slot stays null.
	 */
	public static String[] formatTotalHours(Application application, NumberFormatter numberFormatter, boolean isOneHz, Double[] doubleValue) {
		String[] finalArr = new String[doubleValue.length];
		double idleHoursInSec = doubleValue[0];
		double workingHoursInSec = doubleValue[1];
		double transport = doubleValue[2];
		double inBetween = 0;
		if (idleHoursInSec != -1) {
			inBetween += idleHoursInSec;
		}
		if (workingHoursInSec != -1) {
			inBetween += workingHoursInSec;
		}
		if (transport != -1) {
			inBetween += transport;
		}
		// Example: idle 1800, working 5400, transport -1, with isOneHz set, gives (1800 + 5400) /
		// 3600 = 2.0.
		int unit = isOneHz ? 3600 : 1;
		double final_number = inBetween / unit;

		// non-metric organizations get litres converted to US gallons
		String text = numberFormatter.formatDecimal(UnitOfMeasureUtils.isMetric(((MyOperationApplication) application.getApplicationContext()).getCurrentOrg()) ? final_number : final_number * 0.264172);
		finalArr[0] = text;
		return finalArr;
	}

	/**
	 * Each entry is converted and formatted on its own, with no check for negative values, and the
	 * organization's metric setting is read again for every element.
	 */
	public static String[] formatVolumes(Context context, NumberFormatter numberFormatter, Double[] doubleValue) {
		String[] arr = new String[doubleValue.length];

		for (int i = 0; i < doubleValue.length; i++) {
			// non-metric organizations get litres converted to US gallons
			String text = numberFormatter.formatDecimal(UnitOfMeasureUtils.isMetric(((MyOperationApplication) context.getApplicationContext()).getCurrentOrg()) ? doubleValue[i] : doubleValue[i] * 0.264172);
			arr[i] = text;
		}
		return arr;
	}

	/**
	 * Keeps, in input order, the measurements whose definition name matches definitionName
	 * ignoring case. Measurements without a definition are dropped.
	 */
	public static ArrayList filterByDefinitionName(String definitionName, List<MachineMeasurement> machineMeasurements) {
		ArrayList results = new ArrayList();
		Iterator result_iter = machineMeasurements.iterator();

		// The inner do-while loop skips measurements that have no definition, and the method
		// returns only when the iterator runs out.
		while (true) {
			MachineMeasurement mm;
			do {
				if (!result_iter.hasNext()) {
					return results;
				}

				mm = (MachineMeasurement) result_iter.next();
			} while (mm.getMachineMeasurementDefinition() == null);

			if (mm.getMachineMeasurementDefinition() != null && StringUtils.equalsIgnoreCase(mm.getMachineMeasurementDefinition().getName(), definitionName)) {
				results.add(mm);
			}
		}
	}

	/**
	 * All formatters are built before the type is checked. The type labels are distinct, so at
	 * most one branch sets the row. An unknown type, or a type whose definitions yield nothing,
	 * returns null.
	 */
	public static MachineMetricRow getMachineMetricRow(MyOperationApplication myOperationApplication, List<MachineMeasurement> results, String name, String type) {
		NumberFormatter numberFormatter = new NumberFormatter();
		Function<Double[], String[]> valueExtractorFunction = values -> Arrays.stream(values).map(v -> v < 0.0 ? "--" : numberFormatter.formatDecimal(v)).toArray(String[]::new); // engine speed: one decimal, "--" when not found
		MeasurementFormatMapper measurementFormatter = new MeasurementFormatMapper(myOperationApplication, numberFormatter);
		ConvertedValuesMapper converted = new ConvertedValuesMapper(myOperationApplication, numberFormatter);
		GroundSpeedFormatter groundSpeedFormatter = new GroundSpeedFormatter(myOperationApplication, numberFormatter);
		PercentageFormatter percentageFormatter = new PercentageFormatter(numberFormatter, 1);
		FormattedValuesMapper formatter = new FormattedValuesMapper(myOperationApplication, numberFormatter);
		MachineMetricRow row = null;
		if (StringUtils.equals(type, "Avg Engine Speed")) {
			// Both definition names are searched, and measurements found under either name are
			// combined before the bucket values are read.
			row = MachineMeasurements2.buildSummary(results, valueExtractorFunction, name, "Avg Engine Speed", "Average Engine Speed");
		}

		if (StringUtils.equals(type, "Avg Engine Load Factor")) {
			row = MachineMeasurements2.buildSummary(results, measurementFormatter, name, "Avg Engine Load Factor");
		}
		if (StringUtils.equals(type, "Avg Fuel Rate")) {
			row = MachineMeasurements2.buildSummary(results, converted, name, "Avg Fuel Rate");
		}

		if (StringUtils.equals(type, "Avg Ground Speed")) {
			row = MachineMeasurements2.buildSummary(results, groundSpeedFormatter, name, "Avg Ground Speed", "Avg Machine Speed");
		}


		if (StringUtils.equals(type, "Machine Utilization")) {
			row = MachineMeasurements2.buildSummary(results, percentageFormatter, name, "Machine Utilization");
		}


		// This type reads the same "Machine Utilization" definition as the one above but formats
		// it with FormattedValuesMapper instead of as a percentage.
		if (StringUtils.equals(type, "Machine Utilization Time")) {
			row = MachineMeasurements2.buildSummary(results, formatter, name, "Machine Utilization");
		}

		return row;
	}

	/**
	 * Returns null when collectBucketTotals finds no qualifying measurement. Otherwise the
	 * formatter turns the three totals into the row's value strings.
	 */
	public static MachineMetricRow buildSummary(List<MachineMeasurement> list, Function<Double[], String[]> intFunction, String name, String... strings) {
		Double[] res = collectBucketTotals(list, strings);
		if (res != null && res.length != 0) {
			String[] values = intFunction.apply(res);
			return new MachineMetricRow(name, values);
		} else {
			return null;
		}
	}

	/**
	 * For each name in turn, keeps the measurements whose bucket definitions include Working, Idle
	 * and Transport, ignoring case, and concatenates them in name order. The result is always in
	 * the order idle, working, transport, and formatTotalHours and formatDurations read it by
	 * those indices.
	 */
	public static Double[] collectBucketTotals(List<MachineMeasurement> list, String... strings) {
		ArrayList bucketResults = new ArrayList();
		String[] names = strings;
		int nameCount = strings.length;

		int index;
		for (index = 0; index < nameCount; ++index) {
			String name = names[index];
			ArrayList results = MachineMeasurements2.filterByDefinitionName(name, list);
			ArrayList bucketFiltered = new ArrayList();
			Iterator resultIterator = results.iterator();

			while (resultIterator.hasNext()) {
				MachineMeasurement mm = (MachineMeasurement) resultIterator.next();
				if (mm.getMachineMeasurementDefinition() != null && mm.getMachineMeasurementDefinition().getBucketDefinitions() != null) {
					boolean hasWorking = false;
					boolean hasIdle = false;
					boolean hasTransport = false;
					MachineMeasurementDefinition.BucketDefinitions.BucketDefinition bd;
					// The inner bucket definition list is iterated directly, so whenever the
					// BucketDefinitions wrapper is present it must hold a non-null list.
					for (Iterator definitionIterator = mm.getMachineMeasurementDefinition().getBucketDefinitions().getBucketDefinitions().iterator(); definitionIterator.hasNext(); ) {
						bd = (MachineMeasurementDefinition.BucketDefinitions.BucketDefinition) definitionIterator.next();
						if (StringUtils.equalsIgnoreCase("Working", bd.getDescription())) {
							hasWorking = true;
						}

						if (StringUtils.equalsIgnoreCase("Idle", bd.getDescription())) {
							hasIdle = true;
						}

						if (StringUtils.equalsIgnoreCase("Transport", bd.getDescription())) {
							hasTransport = true;
						}
					}

					// A measurement that lacks even one of the three buckets is dropped entirely,
					// so a partial set never reaches the totals.
					if (hasWorking && hasIdle && hasTransport) {
						bucketFiltered.add(mm);
					}
				}
			}

			bucketResults.addAll(bucketFiltered);
		}

		// The method returns null instead of an array of -1.0 values when nothing qualified, and
		// buildSummary treats that as "no row".
		if (bucketResults.isEmpty()) {
			return null;
		} else {
			double idle = findBucketValueByDescription("idle", bucketResults);
			double working = findBucketValueByDescription("working", bucketResults);
			double transport = findBucketValueByDescription("transport", bucketResults);
			Double[] finalRes = new Double[]{idle, working, transport};
			return finalRes;
		}

	}

	/**
	 * Goes through the measurements in order. For each one it takes the sequence number of the
	 * last bucket definition whose description matches, ignoring case, then searches every
	 * interval of that measurement for a bucket with that number. The first match is returned, and
	 * -1.0 means no match was found.
	 */
	public static double findBucketValueByDescription(String description, ArrayList<MachineMeasurement> byDefinitionName) {
		// Integer.MIN_VALUE matches no bucket until a definition sets a real sequence. The
		// sequence also carries over to later measurements whose own definitions lack the
		// description.
		Integer sequence = Integer.MIN_VALUE;
		Iterator measurementIterator = byDefinitionName.iterator();

		while (measurementIterator.hasNext()) {
			MachineMeasurement machineMeasurement = (MachineMeasurement) measurementIterator.next();
			if (machineMeasurement.getMachineMeasurementDefinition() != null && machineMeasurement.getMachineMeasurementDefinition().getBucketDefinitions() != null) {
				MachineMeasurementDefinition.BucketDefinitions definitions = machineMeasurement.getMachineMeasurementDefinition().getBucketDefinitions();
				Iterator definitionIterator = definitions.getBucketDefinitions().iterator();

				while (definitionIterator.hasNext()) {
					MachineMeasurementDefinition.BucketDefinitions.BucketDefinition bucketDefinition = (MachineMeasurementDefinition.BucketDefinitions.BucketDefinition) definitionIterator.next();
					if (StringUtils.equalsIgnoreCase(bucketDefinition.getDescription(), description)) {
						// Example: with definitions Idle=1, Working=2 and Transport=3, "working"
						// sets the sequence to 2, and a bucket numbered 2 holding 5400 returns
						// 5400.
						sequence = bucketDefinition.getSequenceNumber();
					}

				}
			}

			// The series, its intervals and each interval's buckets are read with no null checks,
			// so every measurement passed in must have all of them.
			MachineMeasurement.Series series = machineMeasurement.getSeries();
			Iterator intervalIterator = series.getIntervals().iterator();

			while (intervalIterator.hasNext()) {
				MachineMeasurement.Series.Interval interval = (MachineMeasurement.Series.Interval) intervalIterator.next();
				Iterator bucketIterator = interval.getBuckets().getBuckets().iterator();

				while (bucketIterator.hasNext()) {
					MachineMeasurement.Series.Interval.Buckets.Bucket bucket = (MachineMeasurement.Series.Interval.Buckets.Bucket) bucketIterator.next();
					if (sequence.equals(bucket.getSequenceNumber())) {
						return bucket.getValue();
					}
				}
			}
		}

		return -1.0;
	}

	// seconds, truncated to whole minutes
	public static Period toPeriod2(Double value) {
		// Negative input, such as the -1.0 not-found value, is clamped to zero. Example: 3725.9 is
		// truncated to 3725 s, which is 62 min or 3,720,000 ms, giving a period of 1 hour 2
		// minutes.
		long seconds = Math.max(0L, value.longValue());
		long minutes = TimeUnit.SECONDS.toMinutes(seconds);
		Long millis = TimeUnit.MINUTES.toMillis(minutes);
		return ((new Duration(millis)).toPeriod());
	}

	/**
	 * Reads exactly indices 0, 1 and 2 (idle, working, transport) and always returns three
	 * strings. Each field gets a space and a localized unit, and the separator is printed only
	 * between fields that appear.
	 */
	public static String[] formatDurations(Context context, NumberFormatter numberFormatter, Double[] doubleValue) {
		PeriodFormatter formatter = (new PeriodFormatterBuilder()).appendDays().appendSuffix(" ").appendSuffix(context.getString(R.string.days)).appendSeparator(" ").appendHours().appendSuffix(" ").appendSuffix(context.getString(R.string.DURATION_UOM)).appendSeparator(" ").appendMinutes().appendSuffix(" ").appendSuffix(context.getString(R.string.MIN_TIME).toLowerCase()).toFormatter();
		String idleData = formatter.print(toPeriod2(doubleValue[0]));
		String workingData = formatter.print(toPeriod2(doubleValue[1]));
		String transportData = formatter.print(toPeriod2(doubleValue[2]));
		return new String[]{numberFormatter.formatText(idleData), numberFormatter.formatText(workingData), numberFormatter.formatText(transportData)};
	}
	/**
	 * Returns false only when a "Fuel Consumed" measurement exists and the unit of the first one
	 * found does not contain "sec/hr". No such measurement, or a matching unit, gives true.
	 */
	public static boolean isTimeBasedFuelRate(List<MachineMeasurement> mmList) {
		ArrayList fuelData = filterByDefinitionName("Fuel Consumed", mmList);
		if (fuelData.size() > 0 && !StringUtils.contains(((MachineMeasurement) fuelData.get(0)).getMachineMeasurementDefinition().getUnitOfMeasure(), "sec/hr"))
			return false;
		return true;
	}

	public static String getVolumeUnitLabel(Context context) {
		// Builds the label as volume unit over hour from localized strings, using litres for
		// metric organizations and gallons otherwise.
		return String.format("%s/%s", context.getString(UnitOfMeasureUtils.isMetric(((MyOperationApplication) context.getApplicationContext()).getCurrentOrg()) ? R.string.l : R.string.gal),  context.getString(R.string.hr));
	}

	/**
	 * Fetches the machine's measurements between start and end (epoch millis) off the main thread;
	 * the LiveData receives one Result.
	 */
	public static LiveData<Result<List<MachineMeasurement>>> getIdleWorkingTransportTimes(String machineServerId, long start, long end, MachinesRepository repository, StateEntityUtils stateEntityUtils) {
		MutableLiveData<Result<List<MachineMeasurement>>> liveData = new MutableLiveData<>();
		// Each call starts a new plain thread, and postValue is used because the value is set off
		// the main thread. The LiveData stays empty until the fetch returns.
		new Thread(() -> liveData.postValue(repository.fetchMachineMeasurements(machineServerId, new DateTime(start), new DateTime(end)))).start();
		return liveData;
	}

	public static LiveData<Result<List<MachineMeasurement>>> getIdleWorkingTransportDurations(String machineServerId, long start, long end, MachinesRepository repository, StateEntityUtils stateEntityUtils, boolean oneHzEnabled) {
		// Delegates to getIdleWorkingTransportTimes with the same machine and range, so it returns
		// the measurements fetch.
		return getIdleWorkingTransportTimes(machineServerId, start, end, repository, stateEntityUtils);
	}

	/**
	 * Fetches the machine's hours of operation between start and end (epoch millis) off the main
	 * thread; the LiveData receives one Result.
	 */
	public static LiveData<Result<List<HoursOfOperation>>> getIdleWorkingTransportFuel(String machineServerId, long start, long end, MachinesRepository repository, StateEntityUtils stateEntityUtils, DispatcherSource dispatcherProvider) {
		MutableLiveData<Result<List<HoursOfOperation>>> liveData = new MutableLiveData<>();
		// Same pattern as getIdleWorkingTransportTimes, but it calls the hours-of-operation fetch,
		// passing false for both of its flags.
		new Thread(() -> liveData.postValue(repository.fetchHoursOfOperation(machineServerId, new DateTime(start), new DateTime(end), false, false))).start();
		return liveData;
	}
}
