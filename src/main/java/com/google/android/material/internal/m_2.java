package com.google.android.material.internal;

import viewsupport.ViewInsetsHelper;
import viewsupport.ViewTagStore;

import android.view.View;

import java.util.WeakHashMap;

// Requests insets once the view gets attached, then unregisters itself.
public final class m_2 implements View.OnAttachStateChangeListener {
    /**
     * Removing the listener first makes this fire only for the first attach, so insets are
     * requested once per registration.
     */
    @Override
    public final void onViewAttachedToWindow(View view2) {
        view2.removeOnAttachStateChangeListener(this);
        WeakHashMap weakHashMap = ViewTagStore.viewMap;
        ViewInsetsHelper.requestApplyInsets(view2);
    }

    @Override
    public final void onViewDetachedFromWindow(View view2) {
    }
}
