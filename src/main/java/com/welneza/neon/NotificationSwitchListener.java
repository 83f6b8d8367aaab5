/*
 * Saves the notification switch state to PrefsStore under notificationDiasbled, as "0" when
 * checked and "1" when unchecked.
 */
package com.welneza.neon;

import android.widget.CompoundButton;

import data.PrefsStore;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PrefsStore.putString("notificationDiasbled", b?"0":"1");
    }
}
