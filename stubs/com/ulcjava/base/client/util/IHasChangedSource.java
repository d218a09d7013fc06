/*
 * Stand-in for the UI framework's changed source (com.ulcjava): tells its listeners of changes.
 */
package com.ulcjava.base.client.util;

public interface IHasChangedSource {

    void addHasChangedListener(IChangedListener listener);

    void removeHasChangedListener(IChangedListener listener);
}
