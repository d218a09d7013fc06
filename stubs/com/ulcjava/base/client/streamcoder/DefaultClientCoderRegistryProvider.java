/*
 * Stand-in for the UI framework's client coder registry provider (com.ulcjava): builds a session's
 * coder registry; subclasses add their coders in initializeRegistry. The framework's own coders
 * are not needed here, so the default adds none.
 */
package com.ulcjava.base.client.streamcoder;

import com.ulcjava.base.shared.CoderRegistry;

import java.io.Serializable;

public class DefaultClientCoderRegistryProvider implements Serializable {

    public CoderRegistry getCoderRegistry() {
        CoderRegistry registry = new CoderRegistry();
        initializeRegistry(registry);
        return registry;
    }

    protected void initializeRegistry(CoderRegistry registry) {
    }
}
