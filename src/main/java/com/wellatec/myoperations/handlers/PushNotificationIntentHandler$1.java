/*
 * Opens the dashboard's map tab and selects a machine once the host fragment starts. The observer
 * fires on the host's ON_START and switches to the map tab. If the map fragment already exists and
 * is at least CREATED, the machine id is applied to it right away. Otherwise it waits for that
 * fragment through fragment lifecycle callbacks registered on the host's child manager. Either way
 * the map view model gets the id as its last machine id and the fragment applies the pending
 * selection, unless that machine is already selected; the observer then removes itself, so it acts
 * on the first start only.
 */
package com.wellatec.myoperations.handlers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.map.MapTabFragment;

import app.viewmodel.DashboardTab;

import app.viewmodel.DashboardTabHostFragment;

import org.apache.commons.lang3.StringUtils;

class PushNotificationIntentHandler$1 implements LifecycleObserver {
    public final PushNotificationIntentHandler handler;
    public final DashboardTabHostFragment hostFragment;
    /**
     * Id of the machine to select; the deferred path does nothing with a null id.
     */
    public final String machineId;

    public PushNotificationIntentHandler$1(PushNotificationIntentHandler pushNotificationIntentHandler, DashboardTabHostFragment dashboardTabHostFragment, String str) {
        this.handler = pushNotificationIntentHandler;
        this.hostFragment = dashboardTabHostFragment;
        this.machineId = str;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void waitForMapTabToCreate() {
        // The tab is switched before the map fragment is checked, so the check sees the fragment
        // state after the switch.
        this.hostFragment.selectTab(DashboardTab.MAP.ordinal());
        MapTabFragment mapTabFragment = this.hostFragment.getMapFragment();
        // True when the map fragment is absent or its lifecycle is still below CREATED, in which
        // case the selection is deferred until a MapTabFragment is created.
        if ((mapTabFragment != null && this.hostFragment.getMapFragment().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) ? false : true) {
            FragmentManager childFragmentManager = this.hostFragment.getChildFragmentManager();
            FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public final void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle savedInstanceState) {
                    String str;
                    if (fragment instanceof MapTabFragment) {
                        str = PushNotificationIntentHandler$1.this.machineId;
                        if (str != null) {
                            MapTabFragment mapTabFragment2 = (MapTabFragment) fragment;
                            // Skips the update when a machine is selected and its id equals the
                            // requested one; StringUtils.equals treats two nulls as equal and a
                            // single null as unequal.
                            if (!(mapTabFragment2.mapViewModel.selectedMachine.getValue() != null && StringUtils.equals(mapTabFragment2.mapViewModel.getSelectedMachineId(), str))) {
                                mapTabFragment2.mapViewModel.setLastMachineId(str);
                                mapTabFragment2.applyPendingMachineSelection();
                            }
                            // Unregistering here makes the callback handle only the first map
                            // fragment created while the id is non-null.
                            PushNotificationIntentHandler$1.this.hostFragment.getChildFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                        }
                    }
                }
            };
            // Registers the callbacks recursively so the map tab is seen once it is created
            childFragmentManager.registerFragmentLifecycleCallbacks(callbacks, true);
        } else {
            MapTabFragment mapTabFragment2 = this.hostFragment.getMapFragment();
            String str = this.machineId;
            // Same already-selected check as the deferred path, applied immediately because the
            // fragment is at least CREATED.
            if (!(mapTabFragment2.mapViewModel.selectedMachine.getValue() != null && StringUtils.equals(mapTabFragment2.mapViewModel.getSelectedMachineId(), str))) {
                mapTabFragment2.mapViewModel.setLastMachineId(str);
                mapTabFragment2.applyPendingMachineSelection();
            }
        }
        // Removing the observer inside its own callback keeps later ON_START events from
        // reselecting the tab and machine.
        this.hostFragment.getLifecycle().removeObserver(this);
    }
}
