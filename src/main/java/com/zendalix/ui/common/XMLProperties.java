/*
 * Loads string properties from an XML resource on the class path, chosen by a base name and the
 * current language, with the English resource as a fallback. The constructor reads every PROPERTY
 * element in the namespace. It keeps entries with no PLATFORM attribute, or with one that the OS
 * name starts with. Lookups return the stored text, optionally filled with MessageFormat
 * arguments, or the key itself when absent.
 */
package com.zendalix.ui.common;

import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A read-only property table loaded from an XML file.
 */
public class XMLProperties {
	
	static final String cNameSpace_XMLProperties = "http://www.zendalix.com/xmlproperties";

	static final String cTag_Properties = "PROPERTIES";
	static final String cTag_Property = "PROPERTY";
	
	static final String cTagAttr_Name = "NAME";
	static final String cTagAttr_Platform = "PLATFORM";

	Hashtable<String,String>	mProperties = null;
	String					mClassName = null;
	
	public XMLProperties(String baseName)
		throws MissingResourceException
	{
		this(baseName,null);
	}
	
	public XMLProperties(String baseName, ClassLoader loader)
		throws MissingResourceException
	{
		// The OS name must be read before parsing, because platform filtering below compares
		// against Utilities.sOSName.
		Utilities.initGlobals();
		
		if (loader == null)
			loader = ClassLoader.getSystemClassLoader();
		
		// For example, base name "a.b.Strings" with language "fr" becomes the resource path
		// "a/b/Strings_fr.xml".
		mClassName = baseName.replace('.','/') + "_" + Utils.getLanguage() + ".xml";
		
		InputStream propertiesStream = loader.getResourceAsStream(mClassName);
		if (propertiesStream == null) {
			// Get English
			mClassName = baseName.replace('.','/') + "_en.xml";
			propertiesStream = loader.getResourceAsStream(mClassName);
		}
		if (propertiesStream == null)
			throw new MissingResourceException("Can't load stream for: " + mClassName,getClass().getName(),mClassName);
	    
		// try-with-resources closes the stream whether parsing succeeds or fails.
		try (InputStream stream = propertiesStream) {
			DocumentBuilder documentBuilder = null;
			
			// obtain document builder instance
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			
			// set factory options
			documentBuilderFactory.setNamespaceAware(true);
			// With external entities and external DTD loading off, the parser reads nothing beyond
			// this stream.
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
			
			// Do the parsing
			Document document = documentBuilder.parse(propertiesStream);
			
			// fetch element list
			NodeList elements = document.getElementsByTagNameNS(cNameSpace_XMLProperties, cTag_Property);
			
			// iterate elements
			int elementCount = elements.getLength();
			// Sizing at 1.5 times the element count stays under the default 0.75 load factor, so
			// filling the table does not trigger a rehash.
			mProperties = new Hashtable<String,String>((int)(elementCount * 1.5));
			
			for (int elementIndex = 0; elementIndex < elementCount; ++elementIndex) {
				try {
					Element property = (Element)elements.item(elementIndex);
					String propertyName = property.getAttribute(cTagAttr_Name);
					String propertyPlatform = property.getAttribute(cTagAttr_Platform);
					String propertyValue =
						property.getFirstChild().getNodeValue();
					
					// see if property was specific to this platform
					if (propertyPlatform.length() == 0 ||
						Utilities.sOSName.startsWith(propertyPlatform)) {
						
						// the first value for a name is kept
						if (!mProperties.containsKey(propertyName))
							mProperties.put(propertyName, propertyValue);
						
						// platform specifier takes precedence over generic properties
						else if (propertyPlatform.length() > 0) {
							// A matching platform entry replaces a generic one stored earlier, and
							// a later matching platform entry replaces an earlier one. A generic
							// entry never replaces an existing value.
							mProperties.remove(propertyName);
							mProperties.put(propertyName, propertyValue);
						}
					}
				}
				catch (NullPointerException npe) {
					// skip properties without a text value
				}
			}
		}
		catch (Exception e) {

			System.out.println(e.toString());
			// Any failure here, including an unsupported parser feature, becomes a
			// MissingResourceException that names the resource.
			throw new MissingResourceException("Can't parse: " + mClassName + ": " + e,getClass().getName(),mClassName);
		}
	}

	public String getProperty(String propertyName) {
		return getProperty(propertyName,(Object[])null);
	}
	
	public String getProperty(String propertyName, Object... value) {
		// Returning the name instead of null makes a missing entry show as its key text.
		if (!mProperties.containsKey(propertyName))
			return propertyName;
		
		String msg = mProperties.get(propertyName);

		// The one-argument getProperty passes a null array, so its text is returned without
		// formatting or quote doubling.
		if (value != null) {
			// replace all ' with '' because MessageFormat handles that case specially. (see java.text.MessageFormat.applyPattern(String) javadoc)
			msg = msg.replace("'", "''");
			// For example, "Can't open {0}" with "a.txt" is doubled to "Can''t open {0}", which
			// gives "Can't open a.txt".
			msg = MessageFormat.format(msg, value);
		}
		
		return msg;
	}

	/**
	 * An empty value gives char 0, and a missing key gives the key's first character.
	 */
	public char getCharProperty(String propertyName) {
		char propertyChar = 0;
		String property = getProperty(propertyName);
		if (property.length() > 0)
			propertyChar = property.charAt(0);

		return propertyChar;
	}
	
	/**
	 * A missing key or non-numeric text yields 0.
	 */
	public int getIntProperty(String propertyName) {
		int value = 0;
		try {
			value = Integer.parseInt(getProperty(propertyName));
		}
		catch (NumberFormatException nfe) {}
		return value;
	}
}
