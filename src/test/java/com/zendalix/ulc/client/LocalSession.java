package com.zendalix.ulc.client;

import com.ulcjava.base.application.ULCProxy;
import com.ulcjava.base.application.ULCSession;
import com.ulcjava.base.client.UIProxy;
import com.ulcjava.base.client.UISession;
import com.ulcjava.base.shared.CoderRegistry;
import com.ulcjava.base.shared.internal.Anything;
import com.ulcjava.container.servlet.client.CookieRequestPropertyStore;
import com.ulcjava.container.servlet.client.ServletConnector;

import java.awt.EventQueue;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A session of the framework stand-in run in this JVM: its server half and client half are joined
 * directly, each round trip handed from one to the other, with the console's coders on both sides.
 */
public class LocalSession {

	private final List<Object[]> fMessages = new ArrayList<Object[]>();
	private final ULCSession fServer;
	private final UISession fClient;

	public LocalSession() {
		// Every message the server half receives is kept, with its target, name and arguments, for
		// messages().
		fServer = new ULCSession(new ClientCoderRegistryProvider().getCoderRegistry()) {
			protected void messageReceived(ULCProxy target, String name, Object[] arguments) {
				fMessages.add(new Object[] {target, name, arguments});
			}
		};
		ServletConnector connector = new ServletConnector(new CookieRequestPropertyStore(null), null, 0, null, null,
				ClientCoderRegistryProvider.class.getName()) {
			// The bytes go straight to the server half instead of over HTTP.
			public byte[] roundTrip(byte[] data) throws IOException {
				return fServer.roundTrip(data);
			}
		};
		fClient = new UISession(connector, new Properties());
	}

	public ULCSession getServer() {
		return fServer;
	}

	/**
	 * Creates the proxy on the client and returns its client half.
	 */
	public <T extends UIProxy> T add(ULCProxy proxy) {
		fServer.add(proxy);
		sync();
		return client(proxy);
	}

	@SuppressWarnings("unchecked")
	public <T extends UIProxy> T client(ULCProxy proxy) {
		// The client half is looked up by the proxy's id, so add must already have synced it
		// across.
		return (T) fClient.getManaged(UIProxy.class, new Anything(new CoderRegistry.Reference(proxy.getId())));
	}

	/**
	 * Round trips until neither half has anything left to send.
	 */
	public void sync() {
		try {
			// roundTrip answers true while there is more to send, so the loop ends only when both
			// halves are idle.
			while (fClient.roundTrip()) {
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the user's action on the event thread, then lets the session carry its messages.
	 */
	public void user(Runnable action) {
		try {
			// invokeAndWait lets the action finish before sync, so the messages it queued go out
			// in this round trip.
			EventQueue.invokeAndWait(action);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		sync();
	}

	/**
	 * The arguments of each message with that name that the server received, oldest first.
	 */
	public List<Object[]> messages(String name) {
		List<Object[]> messages = new ArrayList<Object[]>();
		for (Object[] message : fMessages) {
			if (name.equals(message[1])) {
				messages.add((Object[]) message[2]);
			}
		}
		return messages;
	}
}
