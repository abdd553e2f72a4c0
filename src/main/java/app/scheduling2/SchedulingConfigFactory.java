/*
 * Builds the transport runtime's SchedulerConfig from the event clock and one ConfigValue per
 * priority. DEFAULT gets a delta of 30000 ms (30 s), HIGHEST gets 1000 ms (1 s), and VERY_LOW gets
 * 86400000 ms (24 h) plus the DEVICE_IDLE flag. All three share a maximum allowed delay of
 * 86400000 ms. Each call to get builds a new map and a new config.
 */
package app.scheduling2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

import com.google.android.datatransport.Priority;

public final class SchedulingConfigFactory implements Factory {
  public final Provider<Clock> clock;

  public SchedulingConfigFactory() {
    // get() asks this provider for a clock on every call and rejects a null one only after all
    // three priority entries have been built.
    TimeModule_EventClockFactory factory = TimeModule_EventClockFactory.create();
    this.clock = factory;
  }

  @Override
  public final Object get() {
    Clock clockValue = clock.get();
    HashMap<Priority, SchedulerConfig.ConfigValue> map = new HashMap<>();
    Priority defaultPriority = Priority.DEFAULT;
    SchedulerConfig.ConfigValue.Builder defaultBuilder = SchedulerConfig.ConfigValue.builder();
    Set<SchedulerConfig.Flag> defaultFlags = Collections.emptySet();
    if (defaultFlags == null) {
      throw new NullPointerException("Null flags");
    }
    defaultBuilder.setFlags(defaultFlags);
    defaultBuilder.setDelta(30000L);
    defaultBuilder.setMaxAllowedDelay(86400000L);
    map.put(defaultPriority, defaultBuilder.build());
    Priority highestPriority = Priority.HIGHEST;
    SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
    Set<SchedulerConfig.Flag> highestFlags = Collections.emptySet();
    if (highestFlags == null) {
      throw new NullPointerException("Null flags");
    }
    highestBuilder.setFlags(highestFlags);
    highestBuilder.setDelta(1000L);
    highestBuilder.setMaxAllowedDelay(86400000L);
    map.put(highestPriority, highestBuilder.build());
    Priority veryLowPriority = Priority.VERY_LOW;
    SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
    // This empty set is replaced below by the DEVICE_IDLE set, so VERY_LOW is the only priority
    // that carries a flag.
    Set<SchedulerConfig.Flag> veryLowFlags = Collections.emptySet();
    if (veryLowFlags == null) {
      throw new NullPointerException("Null flags");
    }
    veryLowBuilder.setFlags(veryLowFlags);
    veryLowBuilder.setDelta(86400000L);
    veryLowBuilder.setMaxAllowedDelay(86400000L);
    SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.DEVICE_IDLE};
    // The idle flag set is wrapped as unmodifiable after being copied into a HashSet, so the
    // builder receives exactly one flag.
    Set idleFlagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
    if (idleFlagSet == null) {
      throw new NullPointerException("Null flags");
    }
    veryLowBuilder.setFlags(idleFlagSet);
    map.put(veryLowPriority, veryLowBuilder.build());
    if (clockValue == null) {
      throw new NullPointerException("missing required property: clock");
    }
    // Exactly three priorities are put in the map, so this check passes only while Priority
    // declares no more than three constants. With a fourth constant, every call would throw
    // IllegalStateException.
    if (map.keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    new HashMap<>();
    SchedulerConfig.Builder configBuilder = SchedulerConfig.builder().setClock(clockValue);
    // Each priority is added under its own key, so HashMap iteration order does not change the
    // built config.
    for (Priority priority : map.keySet()) configBuilder.addConfig(priority, map.get(priority));
    return configBuilder.build();
  }
}
