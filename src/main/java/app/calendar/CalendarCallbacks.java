/*
 * Implements several unrelated callback interfaces in one stateless class. accept forwards its
 * object and int to FailableObjIntConsumer.a, with the int passed first. apply casts its input to
 * Calendar and returns it. getMinSdkText reports the app's minimum SDK level as text.
 * onMessageArrived hands each MQTT message to IotManager.handleMessage.
 */
package app.calendar;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;

import java.util.Calendar;

import org.apache.commons.lang3.function.FailableObjIntConsumer;

import app.managers.IotManager;

import functions.Mapper;

import versions.VersionComponent;

public final class CalendarCallbacks implements Mapper, AWSIotMqttNewMessageCallback, VersionComponent.Extractor, FailableObjIntConsumer {

    @Override
    public final void accept(Object obj, int value) {
        FailableObjIntConsumer.a(value, obj);
    }

    @Override
    public final Object apply(Object obj) {
        // A non-Calendar argument throws ClassCastException here, while null passes through and is
        // returned as null.
        Calendar calendar = (Calendar) obj;
        return calendar;
    }

    @Override
    public final String getMinSdkText(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns an empty string when the context has no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final void onMessageArrived(String topic, byte[] data) {
        IotManager.handleMessage(topic, data);
    }
}
