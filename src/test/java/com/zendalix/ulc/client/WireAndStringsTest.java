/*
 * Sends a TimeZoneDate and a GroupEx from the server to the Echo client half and back, and checks
 * that time, zone, id and name all survive. It also checks that ResourceMessages gives English
 * texts with their arguments filled in, falling back for an unknown language and returning a
 * missing key unchanged.
 */
package com.zendalix.ulc.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ulcjava.base.application.ULCProxy;
import com.ulcjava.base.client.UIProxy;
import com.zendalix.adminconsole.ui.clients.ResourceMessages;
import com.zendalix.ui.common.GroupEx;
import com.zendalix.ui.common.TimeZoneDate;

import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

/**
 * What the console's coders carry across the wire, and the client's localized strings.
 */
class WireAndStringsTest extends ClientTest {

	/**
	 * A client half that sends back what it is given.
	 */
	public static class Echo extends UIProxy {
		/**
		 * Sends both values straight back to the server as an echo message, so they are encoded in
		 * both directions.
		 */
		public void echo(Object date, Object group) {
			invokeULC("echo", new Object[] {date, group});
		}
	}

	@Test
	void datesKeepTheirZoneAndGroupsTheirIdAndNameBothWays() {
		// Picks a zone other than the JVM's default, so a date decoded into the default zone would
		// fail the zone assertion.
		TimeZone zone = TimeZone.getTimeZone(TimeZone.getDefault().getID().equals("Asia/Kolkata") ? "America/Denver" : "Asia/Kolkata");
		ULCProxy echo = session.getServer().add(proxy(Echo.class.getName()));
		echo.invokeUI("echo", new TimeZoneDate(1700000000123L, zone), new GroupEx(42, "Équipe Ventes"));
		session.sync();
		Object[] back = session.messages("echo").get(0);
		assertEquals(1700000000123L, ((TimeZoneDate) back[0]).getTime());
		assertEquals(zone, ((TimeZoneDate) back[0]).getTimezone());
		assertEquals(42, ((GroupEx) back[1]).getID());
		assertEquals("Équipe Ventes", ((GroupEx) back[1]).getName());
	}

	@Test
	void messagesComeFromTheLanguageFileWithTheirArguments() {
		assertEquals("OK", ResourceMessages.getMessage("Common_OK"));
		assertEquals("The file \"a.db\" already exists. Do you want to replace it?", ResourceMessages.getMessage("Message_Overwrite", "a.db"));
	}

	/**
	 * In a class loader of its own, so that nothing loaded before hides the fallback and nothing set here
	 * stays.
	 */
	@Test
	void languageWithoutAFileFallsBackToEnglishAndAMissingKeyToItself() throws Exception {
		URL classes = ResourceMessages.class.getProtectionDomain().getCodeSource().getLocation();
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
			Class<?> messages = loader.loadClass(ResourceMessages.class.getName());
			messages.getMethod("setLanguage", String.class).invoke(null, "xx");
			Method plain = messages.getMethod("getMessage", String.class), formatted = messages.getMethod("getMessage", String.class, Object[].class);
			assertEquals("Cancel", plain.invoke(null, "Common_Cancel"));
			assertEquals("Version 3.0", formatted.invoke(null, "About.Version", new Object[] {"3.0"}));
			// A key that is not found comes back as it is, and with arguments it also comes back
			// as it is, unformatted.
			assertEquals("No.Such.Key", plain.invoke(null, "No.Such.Key"));
			assertEquals("No.Such.Key", formatted.invoke(null, "No.Such.Key", new Object[] {"3.0"}));
		}
	}
}
