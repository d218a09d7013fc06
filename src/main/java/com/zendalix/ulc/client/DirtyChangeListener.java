package com.zendalix.ulc.client;

/**
 * Interface for a UI component that tracks a "dirty" state.
 */
public interface DirtyChangeListener 
{
    /**
     * Define a property type that is tracked as "dirty".
     */
    public static final String  DIRTY_CHANGE_PROPERTY = "dirty";

    /**
     * Set the dirty property to the specified value.
     * 
     * @param value new dirty value
     */
    void setDirty(final boolean value);

    /**
     * Update the dirty property based on the current component state
     */
    void updateDirty();
    
    /**
     * Reset the dirty property to "false". This should be called once an operation that resets initial values is 
     * completed.
     */
    void resetDirty();
}
