/*
 * Starts a client session from launcher arguments. main reads the arguments, sets the message
 * language, time zone, log level, look and feel and table key bindings, then starts the launcher
 * on a ServletConnector for the given URL. Constructing the launcher sets several defaults on the
 * HTTP library's connections: an SSL socket factory whose trust manager defers server checks to
 * the platform's default trust store, a hostname verifier based on subject alternative names, and
 * a URL stream handler factory for http and https. It also sets file and browser services. Session
 * failures go through AdminConsoleStateListener, which picks a localized message by error type and
 * by a system property.
 */
package com.zendalix.adminconsole.ui.clients;

import com.zendalix.ulc.client.ClientUtilities;
import com.zendalix.ulc.client.multifileselection.AllPermissionMultiFileService;
import com.oaklandsw.http.HostnameVerifier;
import com.oaklandsw.http.HttpURLConnection;
import com.ulcjava.base.client.ClientEnvironmentAdapter;
import com.ulcjava.base.client.ConnectorException;
import com.ulcjava.base.client.ISessionStateListener;
import com.ulcjava.base.client.UISession;
import com.ulcjava.base.client.launcher.DefaultSessionStateListener;
import com.ulcjava.base.client.launcher.ErrorDialog;
import com.ulcjava.base.client.launcher.LauncherUtilities;
import com.ulcjava.base.shared.logging.Level;
import com.ulcjava.base.shared.logging.LogManager;
import com.ulcjava.base.shared.logging.SimpleLogManager;
import com.ulcjava.base.trusted.AllPermissionsBrowserService;
import com.ulcjava.container.servlet.client.CookieRequestPropertyStore;
import com.ulcjava.container.servlet.client.ServletConnector;
import com.ulcjava.environment.jnlp.client.AbstractJnlpLauncher;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class AdminConsoleJnlpLauncher extends AbstractJnlpLauncher {

    /**
     * Name of an environment variable whose presence alone switches connector errors to the
     * safe-mode message; its value is never read.
     */
    private static final String SAFE_MODE = "SAFEBOOT_OPTION";
    
    public static void main(String[] args) throws MalformedURLException {
    	// These properties only matter on macOS, where they move the menu bar to the top of the
    	// screen and set the application menu's name.
    	System.setProperty("apple.laf.useScreenMenuBar", "true");
        System.setProperty("com.apple.mrj.application.apple.menu.about.name", "FileMaker Server Admin");
        
        // pick up the "name=value" launcher arguments
        String launchType = null;
        String urlString = null;
        String serverLanguage = null;
        
        System.out.println("Using standard JNLP Launcher");
        System.out.println ("Show stack traces: " + System.getProperty("com.zendalix.adminconsole.ui.clients.showError"));

		// Arguments are matched by prefix, and getValue takes the text after the last '='. The
		// language goes to ResourceMessages at once so later error messages use it. An unknown
		// time zone ID makes TimeZone.getTimeZone return GMT.
		for (int i=0; i<args.length; i++) {
			System.out.println ("Arg = " + args[i]);
			if (args[i].startsWith("launchtype")) {
				launchType = getValue(args[i]);
			} else if ( args[i].startsWith("url-string")) {
				urlString = getValue(args[i]);
			} else if ( args[i].startsWith("server-language")) {
				serverLanguage = getValue(args[i]);
				ResourceMessages.setLanguage(serverLanguage);
			} else if ( args[i].startsWith("server-timezone")) {
				String tz = getValue(args[i]);
				
				TimeZone.setDefault(TimeZone.getTimeZone(tz));
			}
		}

        // The check runs after the loop, so with no arguments the loop is skipped and then the
        // usage exception is thrown.
        if (args.length < 1) {
            throw new com.ulcjava.base.shared.internal.IllegalArgumentException(LauncherUtilities.USAGE_TEXT);
        }
        
        Properties launcherArguments = LauncherUtilities.parseLauncherArguments(args);
        // The url-string value picked up in the loop is replaced here by the library's own parsing
        // of the same arguments.
        urlString =		LauncherUtilities.getUrlString(launcherArguments);
        int keepAliveInterval = 				LauncherUtilities.getKeepAliveInterval(launcherArguments);
        String logLevel = 						LauncherUtilities.getLogLevel(launcherArguments);
        String dataStreamProviderClassName  = 	LauncherUtilities.getDataStreamProviderClassName(launcherArguments);
        String carrierStreamProviderClassName = LauncherUtilities. getCarrierStreamProviderClassName(launcherArguments);
        String clientCoderRegistryProviderClassName = LauncherUtilities.getClientCoderRegistryProviderClassName(launcherArguments);
        Properties userParameters =  			LauncherUtilities. getUserParameters(launcherArguments);
        // The constructor runs before the connector is built, so its SSL and stream handler
        // defaults are in place first. Its own setLookAndFeel call is overridden by the one below.
        AdminConsoleJnlpLauncher launcher = new AdminConsoleJnlpLauncher(urlString);

        // Only a SimpleLogManager can take the level; with any other manager the log-level
        // argument has no effect.
        if (logLevel != null && LogManager.getLogManager() instanceof SimpleLogManager) {
            SimpleLogManager simpleLogManager = (SimpleLogManager)LogManager.getLogManager();
            simpleLogManager.setLevel(Level.parse(logLevel));
        }
        
        try {
        	String laf = UIManager.getSystemLookAndFeelClassName();
        	// On macOS the system look and feel is replaced by a named class. If that class cannot
        	// be loaded, the stack trace is printed and the earlier look and feel stays.
        	if (ClientUtilities.isMacOS()) {
        		laf = "ch.randelshofer.quaqua.QuaquaLookAndFeel";
        	}
    	   UIManager.setLookAndFeel(laf);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        // Disable the TAB key moving to the next cell in tables.
		InputMap map = (InputMap)UIManager.get("Table.ancestorInputMap");
		KeyStroke keyStrokeTab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
		map.remove(keyStrokeTab);
        
        // A malformed URL string throws MalformedURLException out of main, as its signature
        // declares.
        URL url = new URL(urlString);
        launcher.start(new ServletConnector(new CookieRequestPropertyStore(url), url, keepAliveInterval, dataStreamProviderClassName, carrierStreamProviderClassName, clientCoderRegistryProviderClassName), userParameters);
    }

    /**
     * Returns the last '='-separated token. "server-timezone=UTC" gives "UTC", "a=b=c" gives "c",
     * text without '=' is returned whole, and text made only of '=' gives null.
     */
    private static String getValue(String text) {
    	String value = null;
    	for (StringTokenizer tk = new StringTokenizer(text, "="); tk.hasMoreElements(); ) {
    		value = (String)tk.nextElement();
    	}
    	
    	return value;
    }
        
    public AdminConsoleJnlpLauncher(String urlString) {
		System.out.println("AdminConsoleJnlpLauncher - using allCertsTrustManager ");
		TrustManager[] trustManagers = new TrustManager[] { new X509TrustManager() {
			public java.security.cert.X509Certificate[] getAcceptedIssuers() {
				System.out.println("\ngetAcceptedIssuers\n");
				return null;
			}

			public void checkClientTrusted(
					java.security.cert.X509Certificate[] certs, String authType) {
				System.out.println("\ncheckClientTrusted\n");
			}

			// Server chains go to the first trust manager of a default factory initialised with a
			// null key store, which means the platform's default trust store. A chain it rejects
			// throws CertificateException and fails the handshake.
			public void checkServerTrusted(
					java.security.cert.X509Certificate[] certs, String authType) throws CertificateException {
				// the server's certificates must lead to one that the platform trusts
				try {
					TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					factory.init((KeyStore)null);
					((X509TrustManager)factory.getTrustManagers()[0]).checkServerTrusted(certs, authType);
				} catch (NoSuchAlgorithmException | KeyStoreException e) {
					// Errors creating the factory are wrapped so callers see only a certificate
					// failure.
					throw new CertificateException(e);
				}
			}
		} };
		
		// Every setup step sits in this one try block. Any failure prints a stack trace and skips
		// all later steps, including the file and browser services.
		try {
					
	        URL testURL = new URL(urlString);
			System.out.println("AdminConsoleJnlpLauncher - Installing custom trust manager");
			// Install the trust manager that checks the server's certificates
	
			SSLContext sc = SSLContext.getInstance("SSL");
			
			sc.getClientSessionContext();
			// A null key manager array means no client certificate is offered. The socket factory
			// becomes the default of the HTTP library's connection class, not of the JDK's.
			sc.init(null, trustManagers, new java.security.SecureRandom());
			HttpURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	
			
			HttpURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
				public boolean verify(String hostname, SSLSession session) {
					// the certificate must name the host, or its address, among its alternative names
					try {
						// A hostname containing ':' is taken as an IPv6 literal and normalised
						// through InetAddress before it is compared.
						String host = hostname.indexOf(':') != -1 ? InetAddress.getByName(hostname).getHostAddress() : hostname;
						Collection<List<?>> names = ((X509Certificate)session.getPeerCertificates()[0]).getSubjectAlternativeNames();
						// A certificate without alternative names yields null, which is treated as
						// an empty list, so the method returns false. Each entry is a type and
						// value pair, and only the value at index 1 is compared.
						for (List<?> name : names == null ? Collections.<List<?>>emptyList() : names) {
							String value = String.valueOf(name.get(1));
							// A wildcard covers one label. For host "a.example.com",
							// ".example.com" equals "*.example.com" minus its '*', so it matches.
							// For "example.com" the suffix is ".com", so it does not match.
							if (value.equalsIgnoreCase(host) || (value.startsWith("*.") && host.indexOf('.') > 0
									&& host.substring(host.indexOf('.')).equalsIgnoreCase(value.substring(1)))) {
								return true;
							}
						}
					} catch (Exception e) {
						// no certificate that names the host
					}
					return false;
				}
			});
			HttpURLConnection.openConnection(testURL);
			
			System.out.println("AdminConsoleJnlpLauncher - Register HttpURLConnection");
			// Register Http Url Connection
			URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
				public URLStreamHandler createURLStreamHandler(String protocol) {
					if(protocol.equalsIgnoreCase("http")) {
						return new com.oaklandsw.http.Handler();
					} else if (protocol.equalsIgnoreCase("https")) {
						return new com.oaklandsw.https.Handler();
					}
					// Returning null leaves other protocols, such as file or jar, to the JDK's
					// built-in handlers.
					return null;
				};
			});
			
			System.out.println("AdminConsoleJnlpLauncher - finished installing custom trust manager");
	        
	        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	        System.out.println("AdminConsoleJnlpLauncher - installing File Service");
			ClientEnvironmentAdapter.setFileService(new AllPermissionMultiFileService());
			
			System.out.println("AdminConsoleJnlpLauncher - installing Browser Service");
			ClientEnvironmentAdapter.setBrowserService(new AllPermissionsBrowserService());
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
    
    public static class AdminConsoleStateListener extends DefaultSessionStateListener {
    	public void sessionError(UISession session, Throwable reason) {
    		String showError = System.getProperty("com.zendalix.adminconsole.ui.clients.showError");
    		ImageIcon icon = null;
    		ClassLoader cl = getClass().getClassLoader();
    		// The path is resolved from the classpath root. A missing image leaves icon null, and
    		// the dialogs keep their default frame icon.
    		URL resourceURL = cl.getResource("resources/images/icons/admin_app_icon.png");
    		if (resourceURL != null) {
    			icon = new ImageIcon(resourceURL);
    		}
    		
    		String title = ResourceMessages.getMessage("error.title");
    		String subtitle = ResourceMessages.getMessage("error.subtitle");
    		String message = null;
    
    		// Connector errors get the safe-mode or connector message, and all other errors get
    		// the unknown-error message. A key missing from the message file comes back as the key
    		// itself.
    		if (reason instanceof ConnectorException) {
    			String safeMode = System.getenv(SAFE_MODE);
    			if (safeMode != null) {
    				message = ResourceMessages.getMessage("error.msg.safemode");
    			} else {
    				message = ResourceMessages.getMessage("error.msg.connector");
    			}
    			
    			// render the full stack trace to look for a 403 response from the server
    			ByteArrayOutputStream bos = new ByteArrayOutputStream(); 
                PrintStream ps = new PrintStream(bos); 
    			reason.printStackTrace(ps);
    			String causeString = bos.toString();
    			
    			if (causeString.indexOf("HTTP response code: 403") > -1) {
    				message = ResourceMessages.getMessage("error.msg.forbidden");
    			} 
    			
    		} else {
    			message = ResourceMessages.getMessage("error.msg.unknown");
    		}
    		
    		// With "true" the dialog receives the Throwable and the message is appended to the
    		// subtitle. With "log" the message and stack trace are printed before the dialog
    		// shows. Any other value, including unset, shows only the subtitle and message.
    		if ("true".equals(showError)) {
        		ErrorDialog dialog = new ErrorDialog(title, subtitle + message, reason);
        		if (icon != null ) {
        			// The cast assumes the dialog's owner is a Frame.
        			Frame frame = (Frame)dialog.getOwner();
        			frame.setIconImage(icon.getImage());
        		}
        		
        		dialog.setVisible(true);
    		} else if ("log".equals(showError)) {
    			System.out.println ("ULC Client Error:" + message);
    			reason.printStackTrace();
    			ErrorDialog dialog = new ErrorDialog(title, subtitle, message);
    			if (icon != null ) {
	        		Frame frame = (Frame)dialog.getOwner();
	        		frame.setIconImage(icon.getImage());
        		}
        		
        		dialog.setVisible(true);
    		} else {
    	    	ErrorDialog dialog = new ErrorDialog(title, subtitle, message);
        		if (icon != null ) {
	        		Frame frame = (Frame)dialog.getOwner();
	        		frame.setIconImage(icon.getImage());
        		}
        		
        		dialog.setVisible(true);
    		}
    	}

	}

    /**
     * The base launcher calls this to get its listener, so session errors reach
     * AdminConsoleStateListener instead of the default listener.
     */
    @Override
	protected ISessionStateListener createSessionStateListener() {
		System.out.println("AdminConsoleJnlpLauncher - createSessionStateListener()");
    	return new AdminConsoleStateListener();
	}

    public void sessionError(UISession session, Throwable reason) {
    	
    }

}
