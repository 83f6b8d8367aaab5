/*
 * Runs one of three deferred jobs chosen by the kind fixed in the constructor, with the same six
 * Object fields and one flag holding different argument types for each kind. Kinds 0 and 1 fetch
 * user properties through the holder's service. Kind 0 converts them into a Bundle and sends it
 * through the app's event sink. Kind 1 stores the raw list in a shared AtomicReference and wakes a
 * thread waiting on it. The default branch forwards an unpacked integer and the stored objects to
 * a target reached from the owner.
 */
package app.userproperties;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.ads.AE;
import com.google.android.gms.internal.ads.MF;
import com.google.android.gms.internal.ads.RF;
import com.google.android.gms.internal.ads.UF;
import com.google.android.gms.internal.ads.iE;
import com.google.android.gms.measurement.internal.zzqb;
import com.google.android.gms.measurement.internal.zzr;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesTask implements Runnable {
    // 0: user properties to a callback, 1: user properties into an AtomicReference, 2: hands the stored values to AE.a
    public final int kind;
    /**
     * For kind 2 these fields hold other values: appId holds the owner, name the Pair, appInfo the
     * request, callback the response, holder the exception and includeInternal the earningsChecked
     * flag, so run casts each field by kind.
     */
    public final Object appId;
    public final Object name;
    public final Object appInfo;
    public final boolean includeInternal;
    public final Object callback;
    public final Object holder;

    /**
     * Builds a kind 0 task whose fetched properties reach the callback as a Bundle through the
     * event sink.
     */
    public UserPropertiesTask(ConnectionHolder holder, String appId, String name, zzr appInfo, boolean includeInternal, com.google.android.gms.internal.measurement.L_2 callback) {
        this.kind = 0;
        this.appId = appId;
        this.name = name;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
        this.callback = callback;
        this.holder = holder;
    }

    /**
     * Builds a kind 1 task; run publishes its result by setting this AtomicReference and calling
     * notify on it while holding its monitor, so a caller can wait on that same object.
     */
    public UserPropertiesTask(ConnectionHolder holder, AtomicReference callback, String appId, String name, zzr appInfo, boolean includeInternal) {
        this.kind = 1;
        this.callback = callback;
        this.appId = appId;
        this.name = name;
        this.appInfo = appInfo;
        this.includeInternal= includeInternal;
        this.holder = holder;
    }

    /**
     * Builds a kind 2 task, storing each argument in a field named for the fetch kinds, as mapped
     * in the field comment above.
     */
    public UserPropertiesTask(iE owner, Pair pair, MF request, RF response, IOException exception, boolean earningsChecked) {
        this.kind = 2;
        this.appId = owner;
        this.name = pair;
        this.appInfo = request;
        this.callback = response;
        this.holder = exception;
        this.includeInternal = earningsChecked;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 takes the default branch, and only the kind 2 constructor
        // sets such a value.
        switch (this.kind) {
            case 0: {
                String str = (String) this.appId;
                com.google.android.gms.internal.measurement.L_2 receiver = (com.google.android.gms.internal.measurement.L_2) this.callback;
                ConnectionHolder connectionHolder = (ConnectionHolder) this.holder;
                AppMeasurement appMeasurement = (AppMeasurement) connectionHolder.host;
                // Starts empty so the finally block still has a Bundle to send when the service is
                // absent or the remote call fails; the early return below also passes through
                // finally.
                Bundle bundle = new Bundle();
                try {
                    MeasurementService measurementService = connectionHolder.service;
                    if (measurementService == null) {
                        Logger logger = appMeasurement.logger;
                        AppMeasurement.requireInitialized(logger);
                        logger.error.log("Failed to get user properties; not connected to service", str, (String) this.name);
                        return;
                    }
                    List<zzqb> list = measurementService.getUserProperties(str, (String) this.name, this.includeInternal, (zzr) this.appInfo);
                    Bundle properties = new Bundle();
                    // A null list leaves the Bundle empty. Each entry is stored under its zzb key
                    // using the first non-null of zze as a string, zzd as a long or zzg as a
                    // double. An entry with all three null is skipped, and a later entry with the
                    // same key replaces an earlier one. For example, key "x" with zze null and zzd
                    // 5 becomes putLong("x", 5).
                    if (list != null) {
                        Iterator<zzqb> it = list.iterator();
                        while (it.hasNext()) {
                            zzqb next = it.next();
                            String str2 = next.zze;
                            if (str2 != null) {
                                properties.putString(next.zzb, str2);
                            } else {
                                Long l = next.zzd;
                                if (l != null) {
                                    properties.putLong(next.zzb, l.longValue());
                                } else {
                                    Double d = next.zzg;
                                    if (d != null) {
                                        properties.putDouble(next.zzb, d.doubleValue());
                                    }
                                }
                            }
                        }
                    }
                    // Only a completely filled bundle replaces the empty one
                    bundle = properties;
                    // Reached only after the list was fetched and converted, so neither failure
                    // path marks the service.
                    connectionHolder.markServiceUsed();
                } catch (RemoteException e) {
                    Logger logger2 = appMeasurement.logger;
                    AppMeasurement.requireInitialized(logger2);
                    logger2.error.log("Failed to get user properties; remote exception", str, e);
                } finally {
                    // Runs on the success, not-connected and remote-exception paths, so the
                    // receiver gets one Bundle on each of them.
                    EventSink eventSink = appMeasurement.eventSink;
                    AppMeasurement.requireCreated(eventSink);
                    eventSink.sendBundle(receiver, bundle);
                }
                break;
            }
            case 1:
                // Holding the reference's monitor is required for the notify in finally, which
                // wakes a waiter on every exit from the try; without the lock notify would throw
                // IllegalMonitorStateException.
                synchronized (this.callback) {
                    try {
                        ConnectionHolder connectionHolder2 = (ConnectionHolder) this.holder;
                        MeasurementService measurementService2 = connectionHolder2.service;
                        // Without a service the waiter receives an empty list rather than null,
                        // and the remote-exception path below does the same.
                        if (measurementService2 == null) {
                            Logger logger3 = ((AppMeasurement) connectionHolder2.host).logger;
                            AppMeasurement.requireInitialized(logger3);
                            logger3.error.logWithContext("(legacy) Failed to get user properties; not connected to service", null, (String) this.appId, (String) this.name);
                            ((AtomicReference) this.callback).set(Collections.EMPTY_LIST);
                        } else {
                            if (TextUtils.isEmpty(null)) {
                                ((AtomicReference) this.callback).set(measurementService2.getUserProperties((String) this.appId, (String) this.name, this.includeInternal, (zzr) this.appInfo));
                            } else {
                                ((AtomicReference) this.callback).set(measurementService2.getUserPropertiesForApp(null, (String) this.appId, (String) this.name, this.includeInternal));
                            }
                            // As in kind 0, the service is marked only after a successful remote
                            // call.
                            connectionHolder2.markServiceUsed();
                        }
                    } catch (RemoteException e3) {
                        Logger logger4 = ((AppMeasurement) ((ConnectionHolder) this.holder).host).logger;
                        AppMeasurement.requireInitialized(logger4);
                        logger4.error.logWithContext("(legacy) Failed to get user properties; remote exception", null, (String) this.appId, e3);
                        ((AtomicReference) this.callback).set(Collections.EMPTY_LIST);
                    } finally {
                        ((AtomicReference) this.callback).notify();
                    }
                }
                break;
            default:
                AE target = (AE) ((iE) this.appId).b.A;
                Pair pair = (Pair) this.name;
                // The pair must hold an Integer first and a UF second; a null first would throw
                // NullPointerException when unboxed.
                int intValue = ((Integer) pair.first).intValue();
                UF uf = (UF) pair.second;
                IOException iOException = (IOException) this.holder;
                // The flag kept in includeInternal is passed as the last argument, and the
                // exception is passed on as the constructor received it.
                target.a(intValue, uf, (MF) this.appInfo, (RF) this.callback, iOException, this.includeInternal);
        }
    }
}
