/*
 * Stand-in for the UI framework's enabling source (com.ulcjava): enables its targets while
 * isEnabling.
 */
package com.ulcjava.base.client.util;

public interface IEnablingSource {

    void addTarget(IEnablingTarget target);

    void removeTarget(IEnablingTarget target);

    boolean isEnabling();
}
