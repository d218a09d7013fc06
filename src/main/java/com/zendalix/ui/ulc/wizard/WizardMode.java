package com.zendalix.ui.ulc.wizard;

/**
 * Whether a wizard adds a new item or edits an existing one.
 */
public enum WizardMode {
    ADD,
    EDIT
}
