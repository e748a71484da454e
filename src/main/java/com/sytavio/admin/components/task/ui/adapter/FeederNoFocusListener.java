/*
 * Single callback that FeederNoListView relays from its adapter to outside code when an edit gains
 * focus.
 */
package com.sytavio.admin.components.task.ui.adapter;

public interface FeederNoFocusListener {
    void onEditFocus();
}
