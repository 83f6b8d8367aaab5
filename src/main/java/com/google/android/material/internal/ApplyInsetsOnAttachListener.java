package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.ViewCompat;

// Requests insets once the view gets attached, then unregisters itself.
public final class ApplyInsetsOnAttachListener implements View.OnAttachStateChangeListener {
    /**
     * Removing the listener first makes this fire only for the first attach, so insets are
     * requested once per registration.
     */
    @Override
    public final void onViewAttachedToWindow(View view2) {
        view2.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view2);
    }

    @Override
    public final void onViewDetachedFromWindow(View view2) {
    }
}
