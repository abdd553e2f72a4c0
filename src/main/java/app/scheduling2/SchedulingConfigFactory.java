package app.scheduling2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

import inject.Factory;

import scheduling.ConfigValueImpl;
import scheduling.SchedulerConfig;
import scheduling.SchedulerConfigImpl;

import time.Clock;
import time.ClockFactory;

import transport.Priority;

/**
 * Builds the scheduler config: one delay entry per Priority, plus the injected clock.
 */
public final class SchedulingConfigFactory implements Factory {
  public final Provider<Clock> clock;

  public SchedulingConfigFactory() {
    ClockFactory factory = ClockFactory.InstanceHolder.INSTANCE;
    this.clock = factory;
  }

  @Override
  public final Object get() {
    Clock clockValue = clock.get();
    HashMap<Priority, SchedulerConfig.ConfigValue> map = new HashMap<>();
    Priority defaultPriority = Priority.DEFAULT;
    ConfigValueImpl.Builder defaultBuilder = new ConfigValueImpl.Builder();
    Set<SchedulerConfig.Flag> defaultFlags = Collections.emptySet();
    if (defaultFlags == null) {
      throw new NullPointerException("Null flags");
    }
    defaultBuilder.flags = defaultFlags;
    // DEFAULT uses a delta of 30000 (30 s if in milliseconds) and a maxDelay of 86400000 (24 h).
    defaultBuilder.delta = 30000L;
    defaultBuilder.maxDelay = 86400000L;
    map.put(defaultPriority, defaultBuilder.build());
    Priority highestPriority = Priority.HIGHEST;
    ConfigValueImpl.Builder highestBuilder = new ConfigValueImpl.Builder();
    Set<SchedulerConfig.Flag> highestFlags = Collections.emptySet();
    if (highestFlags == null) {
      throw new NullPointerException("Null flags");
    }
    highestBuilder.flags = highestFlags;
    // HIGHEST has the shortest delta, 1000 (1 s), and the same 24 h cap.
    highestBuilder.delta = 1000L;
    highestBuilder.maxDelay = 86400000L;
    map.put(highestPriority, highestBuilder.build());
    Priority veryLowPriority = Priority.VERY_LOW;
    ConfigValueImpl.Builder veryLowBuilder = new ConfigValueImpl.Builder();
    Set<SchedulerConfig.Flag> veryLowFlags = Collections.emptySet();
    if (veryLowFlags == null) {
      throw new NullPointerException("Null flags");
    }
    veryLowBuilder.flags = veryLowFlags;
    // For VERY_LOW, delta equals maxDelay, so both are 24 h.
    veryLowBuilder.delta = 86400000L;
    veryLowBuilder.maxDelay = 86400000L;
    SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.DEVICE_IDLE};
    Set idleFlagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
    if (idleFlagSet == null) {
      throw new NullPointerException("Null flags");
    }
    // This replaces the empty flag set, so only VERY_LOW carries DEVICE_IDLE.
    veryLowBuilder.flags = idleFlagSet;
    map.put(veryLowPriority, veryLowBuilder.build());
    // The clock is checked only after the map has been built. A null clock aborts the config.
    if (clockValue == null) {
      throw new NullPointerException("missing required property: clock");
    }
    // Every Priority value needs an entry. Adding a Priority without configuring it makes this
    // throw.
    if (map.keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    new HashMap<>();
    return new SchedulerConfigImpl(clockValue, map);
  }
}
