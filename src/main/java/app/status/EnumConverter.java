package app.status;

import com.wellatec.myoperations.model.monitor_status.LiveStatusEnum;

/**
 * Room type converter for the live status column, stored by constant name. Text that is not
 * ACTIVE, null included, reads back as NOT_ACTIVE.
 */
public final class EnumConverter {
    public static LiveStatusEnum fromName(String name) {
        return LiveStatusEnum.ACTIVE.name().equals(name) ? LiveStatusEnum.ACTIVE : LiveStatusEnum.NOT_ACTIVE;
    }

    public static LiveStatusEnum fromString(String name) { return fromName(name); }

    public static LiveStatusEnum convert(String name) { return fromName(name); }

    public static LiveStatusEnum toLiveStatus(String name) { return fromName(name); }
}
