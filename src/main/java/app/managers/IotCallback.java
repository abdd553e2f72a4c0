/*
 * Reacts to AWS IoT MQTT connection status changes, and also acts as a runnable that hands a
 * stored value to a stored consumer. On Connected it reads the token response held in first and
 * subscribes, with QoS 1, to its subscribe topics and its global control topics. When IotManager
 * has an org id, it then publishes a burst mode request and a daily measurements request as Gson
 * JSON to the matching control topics. On Reconnecting it reads the token response held in second
 * and restarts IotManager if that token has expired. All MQTT work goes through the shared static
 * IotManager.mqttManager and is skipped while that is null.
 */
package app.managers;

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.wellatec.api.axiom.generated.v3.AwsIoTAccessTokenControlTopic;
import com.wellatec.api.axiom.generated.v3.AwsIoTAccessTokenResponse;
import com.wellatec.api.axiom.generated.v3.AwsIoTAccessTokenSubscribeTopic;
import com.wellatec.myoperations.MyOperationApplication;
import com.wellatec.myoperations.data.pojo.ClientBurstModeRequest;
import com.wellatec.myoperations.data.pojo.DailyMeasurementsRequest;
import com.wellatec.myoperations.utility.AppLogger;
import com.google.gson.Gson;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableRunnable;

import app.map.overlay2.GroundOverlayItem.OverlayCallback;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import org.apache.commons.lang3.StringUtils;

/**
 * One class serves several callback roles: caseId only matters to run, while onStatusChanged
 * ignores it and needs first and second to be token responses, failing with ClassCastException
 * otherwise.
 */
public final class IotCallback implements AWSIotMqttClientStatusCallback, OverlayCallback, FailableRunnable, Functions.FailableRunnable {
    public final int caseId;
    public final Object first;
    public final Object second;

    public IotCallback(Object first, Object second, int i) {
        this.caseId = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        Object first = this.first;
        Object obj = this.second;
        // Both branches pass second to first's accept; the two utility methods differ only in
        // which consumer interface first must implement, and each rethrows a checked exception
        // from the consumer as an unchecked one.
        switch (caseId) {
            case 2:
                Functions.accept((Functions.FailableConsumer) first, obj);
                return;
            default:
                Failable.accept((FailableConsumer) first, obj);
                return;
        }
    }

    @Override
    public final void onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus status, Throwable th) {
        // The Connected branch reads only this.first and the Reconnecting branch only this.second,
        // so the two may hold different responses.
        AwsIoTAccessTokenResponse ioTAccessTokenResponse = (AwsIoTAccessTokenResponse) this.first;
        AwsIoTAccessTokenResponse tokenResponse = (AwsIoTAccessTokenResponse) this.second;
        // Throws if first is null for every status, even Reconnecting, which never uses it.
        Intrinsics.checkNotNullParameter(ioTAccessTokenResponse, "$ioTAccessTokenResponse");
        String logTag = IotManager.logTag;
        Intrinsics.checkNotNullExpressionValue(logTag, "TAG");
        AppLogger.logInfo(logTag, "IoT connection status " + status);
        if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected) {
            IotManager.INSTANCE.getClass();
            List<AwsIoTAccessTokenSubscribeTopic> subscribeTopics = ioTAccessTokenResponse.getSubscribeTopics();
            Intrinsics.checkNotNullExpressionValue(subscribeTopics, "tokenResponse.subscribeTopics");
            // Every subscribe topic gets IotManager::handleMessage as its message handler; an
            // empty list subscribes nothing.
            for (AwsIoTAccessTokenSubscribeTopic subscribeTopic : subscribeTopics) {
                String str = subscribeTopic.getTopic();
                Intrinsics.checkNotNullExpressionValue(str, "topicToSubscribe");
                // The match is case-sensitive, and only for these topics is every '#' replaced by
                // '4', so a/SUBSCRIBE_VIEW_BASE_MONITOR_STREAMS/# becomes
                // a/SUBSCRIBE_VIEW_BASE_MONITOR_STREAMS/4.
                boolean y = StringsKt.contains(str, "SUBSCRIBE_VIEW_BASE_MONITOR_STREAMS", false);
                if (y) {
                    str = StringUtils.replace(str, "#", "4");
                }
                String logTag2 = IotManager.logTag;
                Intrinsics.checkNotNullExpressionValue(logTag2, "TAG");
                AppLogger.logInfo(logTag2, "Subscribing to ".concat(str));
                AWSIotMqttManager mqttManager = IotManager.mqttManager;
                // A null manager skips this subscription silently, and the loop still logs and
                // tries the next topic.
                if (mqttManager != null) {
                    mqttManager.subscribeToTopic(str, AWSIotMqttQos.QOS1, IotManager::handleMessage);
                }
            }
            List<AwsIoTAccessTokenControlTopic> controlTopics = ioTAccessTokenResponse.getControlTopics();
            Intrinsics.checkNotNullExpressionValue(controlTopics, "tokenResponse.controlTopics");
            // Only control topics typed GLOBAL_BROADCAST or GLOBAL_ACTIVITY are subscribed;
            // CONTROL topics are only published to further down.
            ArrayList<AwsIoTAccessTokenControlTopic> arrayList = new ArrayList<>();
            for (AwsIoTAccessTokenControlTopic topic : controlTopics) {
                boolean z = Intrinsics.areEqual(topic.getType(), "GLOBAL_BROADCAST");
                boolean z2 = Intrinsics.areEqual(topic.getType(), "GLOBAL_ACTIVITY");
                if (z || z2) {
                    arrayList.add(topic);
                }
            }
            for (AwsIoTAccessTokenControlTopic awsIoTAccessTokenControlTopic : arrayList) {
                AWSIotMqttManager mqttManager = IotManager.mqttManager;
                if (mqttManager != null) {
                    mqttManager.subscribeToTopic(awsIoTAccessTokenControlTopic.getTopic(), AWSIotMqttQos.QOS1, IotManager::handleMessage);
                }
            }
            IotManager.INSTANCE.getClass();
            String orgId = IotManager.orgId;
            // Without an org id nothing is published, though the subscriptions above have already
            // been made.
            if (orgId != null) {
                List<AwsIoTAccessTokenControlTopic> controlTopics1 = ioTAccessTokenResponse.getControlTopics();
                Intrinsics.checkNotNullExpressionValue(controlTopics1, "tokenResponse.controlTopics");
                AwsIoTAccessTokenControlTopic topic3 = null;
                // Takes the first CONTROL topic whose name contains /LDC/ (case-sensitive); if
                // none matches, no burst mode request is sent.
                for (AwsIoTAccessTokenControlTopic awsIoTAccessTokenControlTopic3 : controlTopics1) {
                    if (Intrinsics.areEqual(awsIoTAccessTokenControlTopic3.getType(), "CONTROL")) {
                        String topic2 = awsIoTAccessTokenControlTopic3.getTopic();
                        Intrinsics.checkNotNullExpressionValue(topic2, "it.topic");
                        if (StringsKt.contains(topic2, "/LDC/", false)) {
                            topic3 = awsIoTAccessTokenControlTopic3;
                            break;
                        }
                    }
                }
                Gson gson = IotManager.gson;
                if (topic3 != null) {
                    ClientBurstModeRequest burstModeRequest = new ClientBurstModeRequest();
                    MyOperationApplication application = IotManager.myOperationApplication;
                    // Throws an uninitialized-property exception if the application was never set,
                    // ending the callback before either publish.
                    if (application == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myOperationApplication");
                        throw null;
                    }
                    burstModeRequest.setUserId(application.getUserAccountName());
                    // orgId must parse as a long; a non-numeric value throws NumberFormatException
                    // here, and the daily measurements request below is then never sent.
                    burstModeRequest.setOrganizationId(Long.parseLong(orgId));
                    // Duration and frequency are the same fixed 1800 and 5 on every request.
                    burstModeRequest.setDuration(1800);
                    burstModeRequest.setFrequency(5);
                    String str2 = gson.toJson(burstModeRequest);
                    AWSIotMqttManager mqttManager2 = IotManager.mqttManager;
                    if (mqttManager2 != null) {
                        mqttManager2.publishString(str2, topic3.getTopic(), AWSIotMqttQos.QOS1);
                    }
                }
                List<AwsIoTAccessTokenControlTopic> controlTopics2 = ioTAccessTokenResponse.getControlTopics();
                Intrinsics.checkNotNullExpressionValue(controlTopics2, "tokenResponse.controlTopics");
                AwsIoTAccessTokenControlTopic dailyMetricsTopic = null;
                // The same first-match search as above, this time for a CONTROL topic containing
                // /LEM/.
                for (AwsIoTAccessTokenControlTopic awsIoTAccessTokenControlTopic4 : controlTopics2) {
                    if (Intrinsics.areEqual(awsIoTAccessTokenControlTopic4.getType(), "CONTROL")) {
                        String topic22 = awsIoTAccessTokenControlTopic4.getTopic();
                        Intrinsics.checkNotNullExpressionValue(topic22, "it.topic");
                        if (StringsKt.contains(topic22, "/LEM/", false)) {
                            dailyMetricsTopic = awsIoTAccessTokenControlTopic4;
                            break;
                        }
                    }
                }
                // This request carries only the user name and org id, with no duration or
                // frequency.
                if (dailyMetricsTopic != null) {
                    DailyMeasurementsRequest dailyMeasurementsRequest = new DailyMeasurementsRequest();
                    MyOperationApplication application = IotManager.myOperationApplication;
                    if (application == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myOperationApplication");
                        throw null;
                    }
                    dailyMeasurementsRequest.setUser(application.getUserAccountName());
                    dailyMeasurementsRequest.setOrgId(Long.parseLong(orgId));
                    String json = gson.toJson(dailyMeasurementsRequest);
                    AWSIotMqttManager mqttManager3 = IotManager.mqttManager;
                    if (mqttManager3 != null) {
                        mqttManager3.publishString(json, dailyMetricsTopic.getTopic(), AWSIotMqttQos.QOS1);
                    }
                    return;
                }
                return;
            }
            return;
        } else if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Reconnecting) {
            IotManager.INSTANCE.getClass();
            Intrinsics.checkNotNullParameter(tokenResponse, "tokenResponse");
            Number expiryTimeStamp = tokenResponse.getExpiryTimeStamp();
            Intrinsics.checkNotNullExpressionValue(expiryTimeStamp, "tokenResponse.expiryTimeStamp");
            // Compares the expiry with the current epoch milliseconds: with an expiry of 1000 and
            // a current time of 2000 the manager is restarted, while with an expiry of 3000
            // nothing happens.
            if (expiryTimeStamp.longValue() <= new Date().getTime()) {
                // stop is skipped when IotManager already reports stopped, but start always
                // follows.
                if (!IotManager.stopped) {
                    IotManager.stop();
                }
                IotManager.start();
            }
        }
    }
}
