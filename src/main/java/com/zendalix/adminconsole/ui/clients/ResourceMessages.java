package com.zendalix.adminconsole.ui.clients;

import java.text.MessageFormat;
import java.util.Properties;

public class ResourceMessages{

 	static private Properties sProp = new Properties();
 	static private String sLanguage = "en";
 	static private boolean sLoaded = false;
	/**
	 * %s takes the language code, for example "de" gives admin_launcher_strings_de.xml.
	 */
	static private final String MESSAGE_FILE = "com/zendalix/adminconsole/ui/clients/admin_launcher_strings_%s.xml";
	    
	static public void setLanguage(String language) {
		
	    // Null keeps the current language, "en" by default.
	    if (language != null) {
	    	sLanguage = language;
	    }
		
	}
	
	static private void loadMessages() {
	    
	    Exception error = null;
	    ClassLoader classLoader = ResourceMessages.class.getClassLoader();
	    
		try {  	    					
	        String file = String.format(MESSAGE_FILE, sLanguage);
	        // A missing file gives a null stream, so loadFromXML throws and the English fallback
	        // below runs.
	        sProp.loadFromXML(classLoader.getResourceAsStream(file));
	    } catch (Exception e) {
	        error = e;
	    }
	    
	    if (error != null) { 
	    	String file = String.format(MESSAGE_FILE, "en");
	// put this in a separate try block, so we load English if
	// the language sent from the server does not exist
	try {
	        // If English also fails, the error is dropped and getMessage returns each key itself.
	        sProp.loadFromXML(classLoader.getResourceAsStream(file));
	    }
	catch (Exception h) {
	}
	                      
}
	                      }
	                      
	// method used to fetch message value for key
	                      
	static public String getMessage(String key) {
	if (!sLoaded) {
	    loadMessages();
	    }

	    String value = sProp.getProperty(key);

	    // A missing key returns the key, so callers always get a non-null string.
	    if (value == null) {
	        value = key;
	    }
	    return value;
	    }
	    
	static public int getIntMessage(String key) {
	    // A missing or non-numeric message yields 0.
	    int value = 0;
	    
	    try {
	        value = Integer.parseInt(getMessage(key));
	    } catch (NumberFormatException e) {
	        
	    }
	    return value;
	}
	                      
	static public String getMessage(String key, Object... value) {
	if (!sLoaded) {
	    loadMessages();
	    }
	    
	    String msg = sProp.getProperty(key);
	    if (msg == null) {
	        return key;
	    }
	    
	// Replace all single quotes with 2 single quotes to escape the single 
	// quote for MessageFormat.
	    
	    String escapedMsg  = msg.replace("'","''");
	    String newMsg = MessageFormat.format(escapedMsg, value);

	    return newMsg;
	    
	}
}
