package com.zendalix.ulc.client;

import com.zendalix.ui.common.GroupEx;
import com.zendalix.ui.common.TimeZoneDate;
import com.ulcjava.base.client.streamcoder.DefaultClientCoderRegistryProvider;
import com.ulcjava.base.shared.CoderRegistry;

/**
 * This is a custom provider for streamcoders. It adds timezone-independent date streamcoder on
 * the client side.
 */
@SuppressWarnings("serial")
public class ClientCoderRegistryProvider extends DefaultClientCoderRegistryProvider {

    /**
     * The custom coders are registered after the defaults, so they are added on top of the
     * standard ULC set.
     */
    @Override
    protected void initializeRegistry (final CoderRegistry registry)
        {
        super.initializeRegistry(registry);
        
        // Timezone-independent date streamcoder
        registry.registerCoder(TimeZoneDate.class, new TimeZoneDate.TimeZoneDateCoder());
        
        // A GroupEx class
        registry.registerCoder(GroupEx.class, new GroupEx.GroupWrapperCoder());
        }
}
