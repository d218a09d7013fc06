package com.zendalix.ui.common;

import com.zendalix.adminconsole.ui.AdminConsoleApplication;
import com.zendalix.adminconsole.ui.framework.WorkArea;
import com.zendalix.adminconsole.ui.framework.WorkAreaManager;
import com.zendalix.adminconsole.ui.framework.navigator.Navigator;
import com.zendalix.adminconsole.ui.framework.navigator.NavigatorAction;
import com.zendalix.adminserver.AdminServer;
import com.zendalix.adminserver.AdminServerManager;
import com.zendalix.adminserver.AdminServerSessionManager;
import com.zendalix.adminserver.dbs.DBSManager;
import com.zendalix.adminserver.groups.Group;
import com.zendalix.adminserver.groups.GroupManager;
import com.zendalix.fmslib.datatype.Folder;
import com.zendalix.ui.common.ulc.FileMakerULCAlert;
import com.zendalix.ui.ulc.wizard.WizardMode;
import com.zendalix.ulc.server.ServerConstants;
import com.zendalix.ulc.server.deployment.ULCOverviewGraph;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.ClientContext;
import com.ulcjava.base.application.ULCBoxPane;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCFiller;
import com.ulcjava.base.application.ULCLabel;
import com.ulcjava.base.application.ULCPollingTimer;
import com.ulcjava.base.application.ULCRootPane;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.ULCTableTree;
import com.ulcjava.base.application.ULCTextArea;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.WindowEvent;
import com.ulcjava.base.application.table.DefaultTableHeaderCellRenderer;
import com.ulcjava.base.application.table.ULCTableColumn;
import com.ulcjava.base.application.table.ULCTableColumnModel;
import com.ulcjava.base.application.util.Color;
import com.ulcjava.base.application.util.Dimension;
import com.ulcjava.base.application.util.Font;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * All common utility methods as static functions
 *
 */
public class Utils extends DateUtils {
	// List of restricted names on windows file system
	// Windows reserved characters
	// <>:"/\\|?* but we also will not allow %$.
	private static final String RESERVED_CHARACTERS = ".*[/\\\\*?:$%|\"<>.].*";
	
	// Rules for a Runtime Solution name require that the name must have at least
	// 2 and not more than 3 characters. just numbers and chars allowed
	private static final String RESERVED_RUNTIME_SOLUTION_CHARACTERS = "[0-9a-zA-Z]+";
	
	// Windows reserved words
	// con prn aux nul com1 com com3 com4 com5 com6 com7 com8 com9 lpt1 lpt2 lpt3 
	// lpt4 lpt5 lpt6 lpt7 lpt8 lpt9 clock$ removed_by_fms 
	private static final String RESERVED_WIN_WORDS = "(removed_by_fms|con|prn|aux|nul|com[1-9]|lpt[1-9]|clock\\$)";
	
	// macosx server reserved words
	// removed_by_fms 
	private static final String RESERVED_MAC_WORDS= "(removed_by_fms)";
	
	private static String sLanguage = null;
	private static Logger logger = Logger.getLogger(Utils.class);
	
	/**
     * Get char for bullet
     */
	public static char BULLET_CHARACTER = '\u2022';
	
    /**
     * Get language to display
     * @return - the language to display - "en" is a default.
     */
    public static String getLanguage()
    {
        // The result is cached only once an admin server is available; with none, "en" is returned
        // without caching so a later call can still pick up the real language.
        if (sLanguage == null) {
            AdminServer as = AdminConsoleApplication.getAdminServer();
            if (as == null) {
                return "en";
            }
            // The JVM default locale is only accepted if the server lists it as supported;
            // otherwise the cache is set to "en", so the cached value is always either a supported
            // language or "en".
            sLanguage = Locale.getDefault().getLanguage();
            String[] supported = AdminConsoleApplication.getAdminServerManager()
            		.getSupportedLanguages();
            for (int i = 0; i < supported.length; i++) {
                if (supported[i].equals(sLanguage)) {
                    return sLanguage;
                }
            }
            sLanguage = "en";
        }
        return sLanguage;
    }

    /**
     * Get the GUI font
     * @return Font
     */
    public static Font getFont()
    {
        Font f = new Font("Arial", Font.BOLD, 11);
        return f;
    }
    
    /**
     * Get the marketing address for the desired locale
     * 
     * @param lang - the locale
     * @return String - the marketing address
     */
    public static String getFileMakerMarketingAddress(String lang)
    {
    	return "http://www.vendor.example/redirects/fms11_admin.html" + "?page=" + "resource" + "&lang=" + lang;
    }

    
	/**
	 * Returns the Filesystem path from a given serverFilePath
	 * @param path
	 * @return
	 */
	public static String getFileSystemPathFromDBSPath(String path)
	{
		// Uses contains and replace, not startsWith, so every occurrence of the prefix is removed.
		// For example "filewin:/C:/Data/db" becomes "C:/Data/db".
		if (path.contains("filewin:/")) {
			return path.replace("filewin:/", "");
		} else if (path.contains("filemac:")) {
			// if this is a mac, there is a virtual path on the system as well.
			// for dbs, the prefix is filemac:
			// for the system, we need to append /Volumes on a server that is on Mac
			// but we cannot see this on client on windows machine.
			// this would be true if the ADmin server was on Mac, but client was on Windows
			String directory = path.replace("filemac:", "");
			// This checks the OS of the JVM running this code, not the client, so a Windows client
			// of a Mac server still gets the "/Volumes" form. For example "filemac:/Disk/db"
			// becomes "/Volumes/Disk/db".
			if (Utils.isMacOSServer() )
				directory = "/Volumes"+ directory;
			return directory;
		}

		// Paths with neither prefix are returned unchanged.
		return path;
	}

	/**
	 * Returns the Database Server Path from a given serverFilePath
	 * @param serverPath
	 * @return
	 */
	public static String getDBSPathFromFileSystemPath(String serverPath)
	{
		// Paths that already carry a prefix are returned as they are, so calling this twice does
		// not add a second prefix.
		if (!Utils.isDBSPath(serverPath)) {
				if (Utils.isMacOSServer()) {
					serverPath = "filemac:" + serverPath;
					// Reverses the "/Volumes" step above. For example "/Volumes/Disk/db" becomes
					// "filemac:/Volumes/Disk/db" and then "filemac:/Disk/db".
					serverPath = serverPath.replace("Volumes/", "");
				}
				else {
					// For example "C:/Data/db" becomes "filewin:/C:/Data/db".
					serverPath = "filewin:/" + serverPath;
				}
		}
		return serverPath;
	}
	
	/**
	 * Returns true if this is a dbs path
	 * @param path
	 * @return
	 */
	public static boolean isDBSPath(String path)
	{
		// Unlike getFileSystemPathFromDBSPath, this only looks at the start of the string.
		return path.startsWith("filewin:/") ||
				path.startsWith("filemac:");
	}

    public static String getHelpFilePath()
    {
        return getHelpFileRootPath() + "?context=fmshelp&single=true&topic=";
    }

    public static String getHelpFileRootPath()
    {
        return getHttpAddress()+"/admin-help/" + Utils.getLanguage() + "/wwhelp/wwhimpl/common/html/wwhelp.htm";
    }

    /**
     * Get HTTP address for returning files from the help server
     * @return String - http address for help files
     */
    public static String getHttpAddress()
    {
        // The help server is always addressed on port 16000 of this host. If the local host name
        // cannot be resolved, the method falls back to localhost on the same port.
        InetAddress hostAddress = null;
        String address = null;
        try {
            // Get the local host with the InetAddress class
            hostAddress = InetAddress.getLocalHost();
            address = "http://"+hostAddress.getHostAddress()+":16000";
        } catch (UnknownHostException e) {
            e.printStackTrace();
            address = "http://localhost:16000";
        }
        return address;
    }

    /**
     * Reads the OS of the client machine. Use isMacOSServer for decisions that depend on the
     * server.
     */
    public static boolean isMacOS()
    {
      String os = ClientContext.getSystemProperty("os.name").toLowerCase();
      if (os.indexOf("mac") != -1){
          return true;
      } else {
          return false;
      }
    }

    public static String getFileSeparatorClient()
    {
        return ClientContext.getSystemProperty("file.separator");
    }

    /**
     * Reads the OS of the JVM running this code, which is the server side in this application.
     */
    public static boolean isMacOSServer()
    {
        String os = System.getProperty("os.name").toLowerCase();
        if (os.indexOf("mac") != -1){
            return true;
        } else {
            return false;
        }
    }

    public static String getUserDir()
    {
    	return System.getProperty("user.home");
    }
    
    public static String formatDateUsingSystemLocale(Date date)
    {
        // The locale comes from AdminServerManager, not from the client or the JVM default, so all
        // three format methods share the same locale.
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT,
        		AdminServerManager.getCurrentLocale());
    	
    	return format.format(date);
    }
    
    public static String formatTimeUsingSystemLocale(Date date)
    {
        DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT,
        		AdminServerManager.getCurrentLocale());
    	return format.format(date);
    }
    
    public static String formatDateTimeUsingSystemLocale(Date date)
    {
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT,
        		DateFormat.SHORT,AdminServerManager.getCurrentLocale());
    	return format.format(date);
    }
    
    /**
     * Returns a horizontal line using the specified color
     * @param color - the desired color
     * @return ULCBoxPane - line of the specified color
     */
    public static ULCBoxPane createHorizontalLine(Color color)
    {
		// The 1-pixel vertical strut sets the line's height. The colored pane is stretched
		// horizontally to the full width.
		ULCBoxPane linePane = new ULCBoxPane(true, 0);
		ULCBoxPane lightLine = new ULCBoxPane(false, 0);
	    lightLine.setBackground(color);
	    lightLine.add(ULCFiller.createVerticalStrut(1));
		linePane.add(ULCBoxPane.BOX_EXPAND_BOTTOM, lightLine);
    	return linePane;
    }
    
    public static ULCBoxPane createVerticalLine(Color color)
    {
		// The 1-pixel horizontal strut sets the line's width. The colored pane expands in both
		// directions inside its parent.
		final ULCBoxPane linePane = new ULCBoxPane(true, 0);
		ULCBoxPane lightLine = new ULCBoxPane(true, 0);
	    lightLine.setBackground(color);
	    lightLine.add(ULCFiller.createHorizontalStrut(1));
		linePane.add(ULCBoxPane.BOX_EXPAND_EXPAND, lightLine);
    	return linePane;
    }
    
    
    /**
     * Packs the window, positions it relative to the screen and shows it
     * @param window The window to be shown
     */
    public static void showCenterWindowLocation(ULCWindow window)
    {
        // pack must run before getSize so the size reflects the window's content.
        window.pack();

        int width = ClientContext.getScreenWidth();
        int height = ClientContext.getScreenHeight();
        int preferredHeight = height;
        int preferredWidth = width;

        Dimension windowSize = window.getSize();

        if (windowSize.getHeight() > height) {
            preferredHeight = windowSize.getHeight();
        }
        if (windowSize.getWidth() > width) {
            preferredWidth = windowSize.getWidth();
        }

        window.setLocation((preferredWidth - windowSize.getWidth()) / 2, (preferredHeight - windowSize.getHeight()) / 2);
        window.setVisible(true);
    }
    
    /**
     * Validate the String
     * @param text String
     * @return true if valid, false otherwise
     */
    public static boolean isValidText(String text) {
        if (text != null && text.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Splits on commas with optional whitespace around them, so "100, 200,50" gives [100, 200,
     * 50]. Reading stops at the first token that is not an int, so "10,x,20" gives [10], and an
     * empty string gives an empty array.
     */
    public static int[] getIntegerArray(String arrayString){
        Scanner scanner = new Scanner(arrayString);
        scanner.useDelimiter("\\s*,\\s*");
        List<Integer> list = new ArrayList<Integer>();
        while(scanner.hasNextInt()){
            list.add(scanner.nextInt());
        }

        int[] result = new int[list.size()];
        for(int i = 0; i < result.length; ++i){
            result[i] = list.get(i);
        }
        return result;
    }
    
    
    /**
     * Sets a textfield to error state - error colored background (light red) and sets focus to field.
     * @param field
     */
    public static void displayTextFieldError(ULCComponent field)
    {
    	displayTextFieldError(field, true);
    }
    
    /**
     * Sets a textfield to error state - error colored background (light red) and optionally sets focus to field.
     * @param field
     */
    public static void displayTextFieldError(ULCComponent field, boolean requestFocus)
    {
    	// Focus is requested before the color change. Callers that validate several fields pass
    	// false so focus does not jump between fields.
    	if (requestFocus) {
    		field.requestFocus();
    	}
    	
    	field.setBackground(ServerConstants.ERROR_BACKGROUND_COLOR);
    }
    
    /**
     * reset a textfield from the error state back to default color and disabled default color (white).
     * @param field
     */
    public static void resetTextFieldError(ULCComponent field)
    {
		Color color = ClientContext.getColor("TextField.background");
		
		// Later checks override earlier ones. The base color is the text field background;
		// read-only text areas and labels replace it.
		if (field instanceof ULCTextArea) {
			if (!((ULCTextArea)field).isEditable()) {
				color = ClientContext.getColor("TextArea.disabledBackground");
			}
		} else if (field instanceof ULCLabel){
			color = ClientContext.getColor("Label.background");
		}
		
		// for Windows - we will use the disabled color
		if (!field.isEnabled() && !isMacOS() && field instanceof ULCTextField)
		{
			// Applied last, so on non-Mac clients a disabled text field always gets the disabled
			// color, whatever was chosen above.
			color = ClientContext.getColor("TextField.disabledBackground");
		}
		
    	field.setBackground(color);
    }
    
    /**
     * Displays a failed test or resets if passed
     * @param comp the component to test
     * @param testPassed true if test has passed
     */
    public static void setErrorIndication(ULCComponent comp, boolean testPassed)
    {
    	setErrorIndication(comp, testPassed, false);
    }
    
    /**
     * Displays a failed test or resets if passed
     * @param comp the component to test
     * @param testPassed true if test has passed
     */
    public static void setErrorIndication(ULCComponent comp, boolean testPassed, boolean requestFocus)
    {
    	// testPassed true clears the error color; false sets it, with focus only when requestFocus
    	// is true.
    	if (testPassed)
    	{
    		resetTextFieldError(comp);
    	} else
    	{
    		displayTextFieldError(comp, requestFocus);
    	}
    }

    /**
     * Show the configuration error dialog
     */
    public static void displayConfigurationErrorDialog()
    {
        XMLProperties resource = AdminConsoleApplication.getResourceProperties();
        displayErrorDialog(resource.getProperty("Common_ConfigErrorMsg_Title"), 
                resource.getProperty("Common_ConfigErrorMsg_Info"));
	}
	
    /**
     * Show the configuration error dialog, then navigate back on close
     */
    public static void displayConfigurationErrorDialog(String message)
    {
        XMLProperties resource = AdminConsoleApplication.getResourceProperties();
        displayErrorDialog(resource.getProperty("UACTree_WebPub"), 
                message, new OverviewSelectionWindowListener());
	}

    /**
     * Close handler for error dialogs. It moves the console back to the overview unless the
     * current panel is already the overview or the log viewer.
     */
    private static class OverviewSelectionWindowListener implements IWindowListener
    {
        private NavigatorAction action;

        public void windowClosing(WindowEvent evt)
        {
            WorkArea currentWorkArea = WorkAreaManager.getInstance().getCurrentWorkArea();

            // With no current work area, closing the dialog does nothing.
            if (currentWorkArea != null)
            {
                String panelID = currentWorkArea.getPanelId();
                if ((panelID.equals("admin_logviewer")) || (panelID.equals("overview")))
                {
                    // On these two panels only the tree selection is synced; no navigation is
                    // triggered.
                    Navigator.setTreeNode(panelID);
                }
                else
                {
                    // The action is created on first use and reused for later closes of the same
                    // dialog.
                    if (action == null)
                    {
                        action = new NavigatorAction("overview", "overview");
                    }
                    action.actionPerformed(null);
                }
            }
        }
    }

    /**
     * Evaluates whether the String is a series of digits.
     * Returns true if there are digits only, otherwise returns false
     * @param str - String to test for digits only
     * @return true if digits only, otherwise false
     */
    public static boolean isDigit(String str)
    {
        // An empty string has no non-digit characters, so it returns true.
        for(int i=0;i<str.length();i++)
        {
            if(!Character.isDigit(str.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * Map ISO-639-2/T code to localized display name on the server
     * @param iso639Code
     * @return
     */
    public static String mapISO639CodeToDisplayName(String iso639Code)
    {
		// Matching ignores case. Unknown codes return an empty string, not the input.
		XMLProperties resource = AdminConsoleApplication.getResourceProperties();
		if (iso639Code.equalsIgnoreCase("deu")) return resource.getProperty("Common_German");
		if (iso639Code.equalsIgnoreCase("eng")) return resource.getProperty("Common_English");
		if (iso639Code.equalsIgnoreCase("fre")) return resource.getProperty("Common_French");
		if (iso639Code.equalsIgnoreCase("ita")) return resource.getProperty("Common_Italian");
		if (iso639Code.equalsIgnoreCase("jpn")) return resource.getProperty("Common_Japanese");
		if (iso639Code.equalsIgnoreCase("nld")) return resource.getProperty("Common_Dutch");
		if (iso639Code.equalsIgnoreCase("spa")) return resource.getProperty("Common_Spanish");
		if (iso639Code.equalsIgnoreCase("swe")) return resource.getProperty("Common_Swedish");
		if (iso639Code.equalsIgnoreCase("chs")) return resource.getProperty("Common_Simplified_Chinese");
		if (iso639Code.equalsIgnoreCase("cht")) return resource.getProperty("Common_Traditional_Chinese");
		return "";
    }

    /**
     * Map the Left-Most Collation language to a localized name for display purposes
     * @param lang
     * @return
     */
    public static String mapLanguageToLocalizedName(String lang)
    {
    	XMLProperties resource = AdminConsoleApplication.getResourceProperties();
    	// A null language is shown as English.
    	if (lang == null)
    	{
      		return resource.getProperty("Common_English");
    	}
    	if (lang.equalsIgnoreCase("German")) return resource.getProperty("Common_German");
  		if (lang.equalsIgnoreCase("English")) return resource.getProperty("Common_English");
  		if (lang.equalsIgnoreCase("French")) return resource.getProperty("Common_French");
  		if (lang.equalsIgnoreCase("Italian")) return resource.getProperty("Common_Italian");
  		if (lang.equalsIgnoreCase("Japanese")) return resource.getProperty("Common_Japanese");
  		if (lang.equalsIgnoreCase("Dutch")) return resource.getProperty("Common_Dutch");
  		if (lang.equalsIgnoreCase("Spanish")) return resource.getProperty("Common_Spanish");
  		if (lang.equalsIgnoreCase("Swedish")) return resource.getProperty("Common_Swedish");
  		if (lang.equalsIgnoreCase("Simplified Chinese")) return resource.getProperty("Common_Simplified_Chinese");
  		if (lang.equalsIgnoreCase("Traditional Chinese")) return resource.getProperty("Common_Traditional_Chinese");
  		// Unknown names are returned unchanged, unlike the code-mapping methods, which return "".
  		return lang;
    }

    /**
     * Map 639-1 code to display name
     * @param iso639Code
     * @return
     */
    public static String mapISO639_1CodeToDisplayName(String iso639Code)
    {
    	XMLProperties resource = AdminConsoleApplication.getResourceProperties();
    	if (iso639Code.equalsIgnoreCase("de")) return resource.getProperty("Common_German");
  		if (iso639Code.equalsIgnoreCase("en")) return resource.getProperty("Common_English");
  		if (iso639Code.equalsIgnoreCase("fr")) return resource.getProperty("Common_French");
  		if (iso639Code.equalsIgnoreCase("it")) return resource.getProperty("Common_Italian");
  		if (iso639Code.equalsIgnoreCase("ja")) return resource.getProperty("Common_Japanese");
  		if (iso639Code.equalsIgnoreCase("nl")) return resource.getProperty("Common_Dutch");
  		if (iso639Code.equalsIgnoreCase("es")) return resource.getProperty("Common_Spanish");
  		if (iso639Code.equalsIgnoreCase("sv")) return resource.getProperty("Common_Swedish");
  		if (iso639Code.equalsIgnoreCase("zh")) return resource.getProperty("Common_Simplified_Chinese");
  		if (iso639Code.equalsIgnoreCase("zh")) return resource.getProperty("Common_Traditional_Chinese");
  		return "";
    }
    
    /**
     * Map localized name to an ISO 639-2/T code
     * @param displayName
     * @return
     */
    public static String mapDisplayNameToISO639Code(String displayName)
    {
		XMLProperties resource = AdminConsoleApplication.getResourceProperties();
		// The first resource whose text equals displayName wins, and the comparison is
		// case-sensitive. No match returns "".
		if (resource.getProperty("Common_German").equals(displayName)) return "deu";
		if (resource.getProperty("Common_English").equals(displayName)) return "eng";
		if (resource.getProperty("Common_French").equals(displayName)) return "fre";
		if (resource.getProperty("Common_Italian").equals(displayName)) return "ita";
		if (resource.getProperty("Common_Japanese").equals(displayName)) return "jpn";
		if (resource.getProperty("Common_Dutch").equals(displayName)) return "nld";
		if (resource.getProperty("Common_Spanish").equals(displayName)) return "spa";
		if (resource.getProperty("Common_Swedish").equals(displayName)) return "swe";
		if (resource.getProperty("Common_Simplified_Chinese").equals(displayName)) return "chs";
		if (resource.getProperty("Common_Traditional_Chinese").equals(displayName)) return "cht";
		return "";
    }
    
    /**
     * Map localized name to an ISO 639-1 code
     * @param displayName
     * @return
     */
    public static String mapDisplayNameToISO639_1Code(String displayName)
    {
    	XMLProperties resource = AdminConsoleApplication.getResourceProperties();
		if (resource.getProperty("Common_German").equals(displayName)) return "de";
		if (resource.getProperty("Common_English").equals(displayName)) return "en";
		if (resource.getProperty("Common_French").equals(displayName)) return "fr";
		if (resource.getProperty("Common_Italian").equals(displayName)) return "it";
		if (resource.getProperty("Common_Japanese").equals(displayName)) return "ja";
		if (resource.getProperty("Common_Dutch").equals(displayName)) return "nl";
		if (resource.getProperty("Common_Spanish").equals(displayName)) return "es";
		if (resource.getProperty("Common_Swedish").equals(displayName)) return "sv";
		if (resource.getProperty("Common_Simplified_Chinese").equals(displayName)) return "zh";
		// Both Chinese display names map to the same 1-letter-pair code "zh", so this mapping
		// cannot be reversed uniquely.
		if (resource.getProperty("Common_Traditional_Chinese").equals(displayName)) return "zh";
		return "";
    }

    /**
     * Gets the file name from the given server file path.
     * @param serverFilePath
     * @return
     */
    public static String extractNameFromServerFilePath(String serverFilePath)
    {
    	String result = serverFilePath;
    	// Only the first colon counts. For example "filemac:/Disk/db" gives "/Disk/db"; a path
    	// with no colon is returned as is.
    	int colonIndex = serverFilePath.indexOf(':');
    	
    	if (colonIndex != -1)
    	{
    		result = serverFilePath.substring(colonIndex+1);
    	}
    	return result;
    }
    
    public static String extractExtensionFromFilePath(String filePath)
    {
    	// With no dot, lastIndexOf gives -1, so the whole path is returned. For example
    	// "a.b.fmp12" gives "fmp12".
    	String extension = filePath.substring(filePath.lastIndexOf('.')+1);
    	return extension;
    }
    
    /**
     * Gets the file name from the given server file path using the server delimiter
     * @param serverFilePath
     * @return
     */
    public static String getFileNameFromServerFilePath(String serverFilePath, String delimiter)
    {
    	String fileName = serverFilePath;
    	// Each character of delimiter is a separator on its own. The last token wins, so
    	// "a/b/c.fmp12" with "/" gives "c.fmp12". If there are no tokens, the input is returned
    	// unchanged.
    	StringTokenizer token = new StringTokenizer(serverFilePath, delimiter);
    	
    	while (token.hasMoreElements())
    	{
    		fileName = (String) token.nextElement();
    	}
    	
    	return fileName;
    }
    
    /**
     * Returns the FileMaker Installed path
     */
    public static String getFMSInstallPath()
    {
    	// Cuts the default database folder just before "Data/Databases/". For example
    	// "/Library/X/Data/Databases/" gives "/Library/X/".
    	String defaultRootFolder = Utils.getDefaultDatabaseFolder();
    	if (Utils.isValidText(defaultRootFolder))
    	{
    		// the root database folder will be something like Server 13:Library:FileMaker Server:Data:Databases
    		// in order to get the install directory, we want to remove the Datbases part
    		return defaultRootFolder.substring(0, defaultRootFolder.indexOf("Data/Databases/"));
    	}
    	
    	return "";
    }
    
    public static void displayMaxCharsExceededDialog(){
    	XMLProperties resource = AdminConsoleApplication.getResourceProperties();
    	displayErrorDialog(resource.getProperty("Common_ConfigErrorMsg_Title"),
    		resource.getProperty("Common_Max_Chars_Exceeded_Message"));
    }
    
    public static boolean isFinishReached(){
		// A missing attribute counts as not finished.
		Boolean finishReached = (Boolean)ApplicationContext.getAttribute("finished_reached");
		if (finishReached==null)
			return false;
		return finishReached.booleanValue();
	}
	
    public static void centerGraph(final ULCOverviewGraph graph)
	{
    	// A zero-delay, non-repeating timer defers the centering to a later client round trip
    	// instead of running it during the current request.
    	ULCPollingTimer timer = createPollingTimer(0, new IActionListener()
    	{
            public void actionPerformed(ActionEvent event)
            {
                    graph.centerGraph();
            }
    	});
    	timer.setRepeats(false);
    	timer.start();
	}
    
    public static ULCPollingTimer createPollingTimer(int delay, IActionListener listener)
    {
            ULCPollingTimer timer = new ULCPollingTimer(delay, listener);
            // Created with client state sync turned off. Every timer made here, including the
            // centering one, gets this setting.
            timer.setSyncClientState(false);
            return timer;
    }
    
    public static String convertState(Boolean state)
    {
        XMLProperties resource = AdminConsoleApplication.getResourceProperties();

    	if (state) { return resource.getProperty("Common_Enabled");}
    	return resource.getProperty("Common_Disabled");
    }
    
    public static ULCLabel createBullet() {
    	XMLProperties resource = AdminConsoleApplication.getResourceProperties();
    	ULCLabel bullet = new ULCLabel(resource.getProperty("Overview_Bullet_Chararcter"));
    	return bullet;
    }
    
    public static void main(String[] args)
    {
    } 
    
    /**
     * Check for valid folder name for windows
     * @param fileName
     * @return
     */
    private static boolean isAllowedWinFolderName(String fileName)
    {
    	// The reserved-character check runs first; the reserved-word check applies only if that
    	// passes.
    	boolean isAllowed = true;
    	
    	// check for reserved chars
    	isAllowed = isAllowedName(fileName);
    	
    	// check for valid names for windows
    	if (isAllowed && fileName.toLowerCase().matches(RESERVED_WIN_WORDS))
    	{
    		isAllowed = false;
    	}
    	
    	return isAllowed;
    }
    
    /**
     * Check for valid folder name mac osx
     * @param fileName
     * @return
     */
    private static boolean isAllowedMacFolderName(String fileName)
    {
    	boolean isAllowed = true;
    	
    	// check for reserved chars
    	isAllowed = isAllowedName(fileName);
    	
    	// check for valid names for macosx
    	if (isAllowed && fileName.toLowerCase().matches(RESERVED_MAC_WORDS))
    	{
    		isAllowed = false;
    	}
    	
    	return isAllowed;
    }
    
    /**
     * Check for reserved characters in windows  and mac osx pathnames
     * @param name
     * @return
     */
    public static boolean isAllowedName(String name)
    {
    	boolean isAllowed = true;
    	// return false if name is empty or contains a reserved character
    	if (!isValidText(name))
    	{
    		isAllowed = false;
    	// .matches disallows reserved characters
    	} else if (name.toLowerCase().matches(RESERVED_CHARACTERS))
    	{
    		isAllowed = false;
    	}
    	return isAllowed;
    }
    
    /**
     * Check for reserved characters in Runtime Solution names
     * @param fileName
     * @return
     */
    public static boolean isRunTimeSolutionNameValid(String fileName)
    {
    	boolean isAllowed = true;
    	boolean isValidSize = true;
    	
		// Only lengths 2 and 3 pass. For example "ab1" is accepted and "a" or "abcd" is rejected.
		if (fileName.length() >1 && fileName.length() <=3)

		{
			isValidSize = true;
		} else {
			isValidSize = false;
		}
    	
    	// .matches allows only a through Z, a through z and 0 through 9.'
    	if (!fileName.toLowerCase().matches(RESERVED_RUNTIME_SOLUTION_CHARACTERS) 
    		|| !isValidSize)
    	{
    		isAllowed = false;
    	} 
    	
    	return isAllowed;
    }
    
    /**
     * Check to see if the scheduleName exists or not.
     * @param mode - if we are adding then we need to check the name against all
     * 					previous schedules - new name
     * 			- if we are editing then we need to check for same name but skip
     * 					if origName and new Name are the same
     * @param origName
     * @param newName
     * @return
     */
    public static boolean scheduleExists(WizardMode mode, String origName, String newName)
    {
    	// In EDIT mode an unchanged name, compared ignoring case, counts as not existing, so
    	// renaming "Daily" to "daily" is allowed without clashing with itself.
    	if (WizardMode.EDIT.equals(mode))
    	{
    		// then we are editing so check for same name but skip
    		// if origName and new Name are the same
    		if (origName != null && newName != null && origName.equalsIgnoreCase(newName))

    		{
    			// there will be an original schedule with the same name, so we need to skip it
    			return false;
    		} else {
    			// A changed name in EDIT mode is checked against all schedules, the same as in add
    			// mode.
    			return scheduleExists(newName);
    		}
    	} else {
    		// we are adding to check for the scheduleName against all previous schedules.
    		return scheduleExists(newName);
    	}
    
    }

    /**
     * the the schedName exists on the Database Manager
     * @param schedName
     * @return
     */
    public static boolean scheduleExists(String schedName)
    {
    	boolean found = false;
		// check to see if the schedule name exists already
		DBSManager dbsManager = AdminConsoleApplication.getDBSManager();
		found = dbsManager.scheduleExists(schedName);

		return found;
    }
    
    /**
     * Check to see if the folder name exists already
     * @param folder
     * @return
     */
    public static boolean folderExists(String folder)
    {
    	// Null or empty names are reported as not existing without asking the DBS manager.
    	if (Utils.isValidText(folder))
		{
	    	Folder aFolder = AdminConsoleApplication.getDBSManager().getFolderByName(folder);
			return aFolder != null;
	
		}
		return false;
    }

    /**
     * Check for valid name for folder
     * @param folderName
     * @return
     */
    public static boolean isValidFolderName(String folderName)
    {
    	// Only whitespace-only names are caught here. Empty names are rejected later by
    	// isAllowedName.
    	if (isEmptyString(folderName))
    	{
    		return false;
    	}
    	// use different restricted names for macos and windows
    	if (isMacOSServer())
    	{
    		return isAllowedMacFolderName(folderName);
    	} else {
    		// we will assume windows if not mac
    		return isAllowedWinFolderName(folderName);
    	}
    	
    }
    
    /**
     * Return true/false depending on the return code
     * 
     * @param returnCode
     * @return
     */
    public static boolean isWpeReturnCodeOK(int returnCode)
    {
    	// 0 and the warning codes 2500 and 2504 count as success
    	if (returnCode !=0 && returnCode != 2500 &&
    			returnCode != 2504)
    	{
    		return false;
    	}
    	
    	return true;
    }
    
	/**
	 * Displays the error message in a dialog.
	 * @param title
	 * @param message
	 */
	public static void displayErrorDialog(String title, String message)
	{
		displayErrorDialog(title, message, null);
	}
	 
    /**
     * Displays the error message in a dialog.
     * @param title
     * @param message
     */
    public static void displayErrorDialog(ULCRootPane parent, String title, String message)
    {
    	displayAlertDialog(parent, title, message, null, FileMakerULCAlert.AlertTypes.ERROR);
    }
    
	/**
	 * Displays the error message in a dialog.
	 * @param title
	 * @param message
	 * @param listener
	 */
	public static void displayErrorDialog(String title, String message, IWindowListener listener)
	{
    	displayAlertDialog(title, message, listener, FileMakerULCAlert.AlertTypes.ERROR);
	}
    
	/**
	 * Displays the error message in a dialog.
	 * @param title
	 * @param message
	 */
	public static void displayErrorDialog(ULCRootPane parent, String title, String message, 
			IWindowListener listener)
	{
		displayAlertDialog(parent, title, message, listener, FileMakerULCAlert.AlertTypes.ERROR);
	}
	
	/**
	 * Displays the warning message in a dialog.
	 * @param title
	 * @param message
	 */
	public static void displayWarningDialog(String title, String message)
	{
		displayWarningDialog(title, message, null);
	}
	
    /**
     * Displays the warning message in a dialog.
     * @param title
     * @param message
     */
    public static void displayWarningDialog(ULCRootPane parent, String title, String message)
    {
    	displayAlertDialog(parent, title, message, null, FileMakerULCAlert.AlertTypes.WARNING);
    }
    
	/**
	 * Displays the warning message in a dialog.
	 * @param title
	 * @param message
	 * @param listener
	 */
	public static void displayWarningDialog(String title, String message, IWindowListener listener)
	{
    	displayAlertDialog(title, message, listener, FileMakerULCAlert.AlertTypes.WARNING);
	}

	
	/**
	 * Displays the information message in a dialog.
	 * @param title
	 * @param message
	 */
	public static void displayInformationDialog(String title, String message)
	{
		displayInformationDialog(title, message, null);
	}
    
	/**
	 * Displays the information message in a dialog.
	 * @param title
	 * @param message
	 */
	public static void displayInformationDialog(ULCRootPane parent, String title, String message)
	{
		displayAlertDialog(parent, title, message, null, FileMakerULCAlert.AlertTypes.INFORMATION);
	}
	
	/**
	 * Displays the information message in a dialog.
	 * @param title
	 * @param message
	 * @param listener
	 */
	public static void displayInformationDialog(String title, String message, IWindowListener listener)
	{
		displayAlertDialog(title, message, listener, FileMakerULCAlert.AlertTypes.INFORMATION);
	}
	
	public static void displayAlertDialog(String title, String message, FileMakerULCAlert.AlertTypes type)
	
	{
		displayAlertDialog(title, message, null, type);
	}
	public static void displayAlertDialog(String title, String message, 
			IWindowListener listener, FileMakerULCAlert.AlertTypes type)
	
	{
		displayAlertDialog(AdminConsoleApplication.getFrame(), title, message, listener, type);
	}
    public static void displayAlertDialog(ULCRootPane parent, String title, String message, 
            IWindowListener listener, FileMakerULCAlert.AlertTypes type)
    
    {
		XMLProperties resource = AdminConsoleApplication.getResourceProperties();
		// The single button is labeled with the localized OK text, and that label is also set as
		// the initial value so it is the default.
		FileMakerULCAlert alert = new FileMakerULCAlert(parent, title, message,
				resource.getProperty("Common_Ok"), type);
		alert.setInitialValue(resource.getProperty("Common_Ok"));
		// The listener is added before show so it sees the close of this dialog.
		if (listener != null) {
			alert.addWindowListener(listener);
		}
		alert.show();
    }
    
    public static void displayQuestionDialog(String title, String message, 
    		IActionListener yesHandler, IActionListener noHandler,
    		boolean isYesButtonDefault)
	{
    	displayQuestionDialog(AdminConsoleApplication.getFrame(), title, message, yesHandler, noHandler,
    	        FileMakerULCAlert.AlertTypes.QUESTION, isYesButtonDefault);
	}
    
    /**
     * Displays a modal dialog with two buttons "Yes" and "No". Depending on the pushed button
     * different action listener will be invoked.
     * @param title		Displayed dialog title
     * @param message	Displayed message in the dialog
     * @param yesHandler	Action listener for "Yes" selection
     * @param noHandler	Action listener for "No" selection
     */
    public static void displayQuestionDialog(ULCRootPane parent, String title, String message, 
            IActionListener yesHandler, final IActionListener noHandler, FileMakerULCAlert.AlertTypes type,
            boolean isYesButtonDefault)
    {
		XMLProperties resource = AdminConsoleApplication.getResourceProperties();
		FileMakerULCAlert alert = new FileMakerULCAlert(parent, title, message,
				resource.getProperty("Common_Yes"), resource.getProperty("Common_No"),
				yesHandler, noHandler, type);
		// The default button is chosen by matching its label, so the same resource text must be
		// used for the button and the initial value.
		if (isYesButtonDefault)
		{
			alert.setInitialValue(resource.getProperty("Common_Yes"));
		} else {
			alert.setInitialValue(resource.getProperty("Common_No"));
		}
		alert.show();
    }
    
    /**
     * Displays a modal dialog with three buttons "Yes" "No" and "Cancel". Depending on the pushed button
     * different action listener will be invoked.
     * @param title		Displayed dialog title
     * @param message	Displayed message in the dialog
     * @param yesHandler	ActionListener for "Yes" selection
     * @param noHandler	ActionListener for "No" selection
     */
    public static void displayYesNoCancelDialog(String title, String message, IActionListener yesHandler,
    		 													IActionListener noHandler, IActionListener cancelHandler)
    {
		XMLProperties resource = AdminConsoleApplication.getResourceProperties();
    	// Fills in the localized Yes and No labels; the three-button overload below adds the
    	// Cancel label.
    	displayYesNoCancelDialog(title, message, resource.getProperty("Common_Yes"), 
		    	resource.getProperty("Common_No"), yesHandler, noHandler, cancelHandler);
    	
    }

    /**
     * Displays a modal dialog with three buttons "Yes" "No" and "Cancel". Depending on the pushed button
     * different action listener will be invoked.
     * @param title		Displayed dialog title
     * @param message	Displayed message in the dialog
     * @param firstButtonLabel - the first button label
     * @param secondButtonLabel - the second button label
     * @param yesHandler	ActionListener for "Yes" selection
     * @param noHandler	ActionListener for "No" selection
     */
    public static void displayYesNoCancelDialog(String title, String message, String firstButtonLabel,
    		String secondButtonLabel, IActionListener yesHandler, IActionListener noHandler)
    {
    	// Passes a null cancel handler through to the full overload.
    	displayYesNoCancelDialog(title, message, firstButtonLabel, secondButtonLabel, yesHandler, noHandler, null);
    }
    
    /**
     * Displays a modal dialog with three buttons "Yes" "No" and "Cancel". Depending on the pushed button
     * different action listener will be invoked.
     * @param title		Displayed dialog title
     * @param message	Displayed message in the dialog
     * @param firstButtonLabel - the first button label
     * @param secondButtonLabel - the second button label
     * @param yesHandler	ActionListener for "Yes" selection
     * @param noHandler	ActionListener for "No" selection
     */
    public static void displayYesNoCancelDialog(String title, String message, String firstButtonLabel,
    		String secondButtonLabel, IActionListener yesHandler, 
    		IActionListener noHandler, IActionListener cancelHandler)
    {
		XMLProperties resource = AdminConsoleApplication.getResourceProperties();
    	displayYesNoCancelDialog(title, message, firstButtonLabel, secondButtonLabel, 
    			resource.getProperty("Common_Cancel"), yesHandler, noHandler, cancelHandler);
    }
    
    /**
     * Displays a modal dialog with three buttons "Yes" "No" and "Cancel". Depending on the pushed button
     * different action listener will be invoked.
     * @param title		Displayed dialog title
     * @param message	Displayed message in the dialog
     * @param firstButtonLabel - the first button label
     * @param secondButtonLabel - the second button label
     * @param thirdButtonLabel - the third button label
     * @param yesHandler	ActionListener for "Yes" selection
     * @param noHandler	ActionListener for "No" selection
     */
    public static void displayYesNoCancelDialog(String title, String message, String firstButtonLabel,
    		String secondButtonLabel, String thirdButtonLabel, IActionListener yesHandler, 
    		IActionListener noHandler, IActionListener cancelHandler)
    {
		FileMakerULCAlert alert = new FileMakerULCAlert(AdminConsoleApplication.getFrame(), 
				title, message, firstButtonLabel, secondButtonLabel, thirdButtonLabel,
				yesHandler, noHandler, cancelHandler, FileMakerULCAlert.AlertTypes.QUESTION);
		// The first button is always the default here.
		alert.setInitialValue(firstButtonLabel);
		alert.show();
    }
    
    public static void displayStartStopErrorDialog(String title, String message)
    {
		displayErrorDialog(title, message);
    }
    
    /**
     * Displays if the DBS is not running
     */
    public static void displayDbsErrorDialog(IWindowListener listener)
    {
        XMLProperties resource = AdminConsoleApplication.getResourceProperties();
        // listener must be non-null, because its class name is logged before the dialog is shown.
        logger.debug("displayDbsErrorDialog() display error dialog action listener = "+listener.getClass().getName());
        displayErrorDialog(resource.getProperty("Common_UACName"), 
        		resource.getProperty("DB_Server_Unavailable_Message"), listener);
    }
    
    /**
     * Displays if the DBS is not running
     */
    public static void displayDbsErrorDialog()
    {
        displayDbsErrorDialog(new OverviewSelectionWindowListener());
    }
    
    public static void displayWpeErrorDialog()
    {
        // show the WPE error dialog
    	XMLProperties resource = AdminConsoleApplication.getResourceProperties();
        displayErrorDialog(resource.getProperty("Common_UACName"), 
        		resource.getProperty("Web_Publishing_NotAvailable_Error_Message"),
                                    new OverviewSelectionWindowListener());
    }
    
    public static void displayUnauthorizedActionErrorDialog(Group.Privilege priv, int sessionId)
    {
    	XMLProperties resource = AdminConsoleApplication.getResourceProperties();
    	String privilege = "";
        String groupName = "";        
        // If the session's group is not found, the message is shown with an empty group name.
        int groupId = AdminServerSessionManager.getInstance().getGroupIDOfSession(sessionId);        
        Group group = GroupManager.getInstance().getGroup(groupId);
        if ( group != null)
            groupName = group.getName();
        // All four schedule privileges share one label. Any privilege not listed falls back to the
        // default label.
        switch (priv) {        
        case SCHEDULE_MANAGEMENT :
        case SCHEDULE_BACKUP:
        case SCHEDULE_SCRIPT:
        case SCHEDULE_VERIFY:
        	privilege = resource.getProperty("AdminView_Schedules");
        	break;
        case DATABASE_MANAGEMENT :        
            privilege = resource.getProperty("AdminView_Databases");            
            break;
        case DIAGNOSTICS_VIEWING :        
            privilege = resource.getProperty("Config_Groups_Priv_Diagnostics");
            break;
        case DEFAULT :        
            privilege = resource.getProperty("Common_Default"); 
            break;
        default:
        	privilege = resource.getProperty("Common_Default");
        }            
        
        Utils.displayErrorDialog(resource.getProperty("Common_UACName"), 
        		resource.getProperty("Unauthorized_Access", groupName, privilege));        
    }
    
    /**
     * Sets the column header alignment to the right.
     * @param column the column to set the header alignment for.
     */
    public static void setColumnHeadersRightAlign(ULCTableColumn column){
        // The header renderer must be a DefaultTableHeaderCellRenderer, or the cast throws
        // ClassCastException.
        DefaultTableHeaderCellRenderer renderer = (DefaultTableHeaderCellRenderer) column.getHeaderRenderer();
        // 4 = right alignment
        renderer.setHorizontalAlignment(4);
    }
    
    /**
     * Creates a multi item detail view and returns it as embedded panel
     * @return embedded view
     */
    public static ULCBoxPane createMutipleDetailView(){
        XMLProperties resource = AdminConsoleApplication.getResourceProperties();

        ULCBoxPane multiViewPane = new ULCBoxPane();
        ULCLabel multiViewLabel = new ULCLabel(resource.getProperty("Common_TableMulti"));
        setBoldFont(multiViewLabel);
        multiViewPane.add(ULCBoxPane.BOX_CENTER_EXPAND, multiViewLabel);
        multiViewPane.setBackground(Color.white);
        return multiViewPane;
    }
    
    public static ULCComponent setBoldFont(ULCComponent comp){
        comp.setFont(comp.getFont().deriveFont(Font.BOLD));
        return comp;
    }
    
    public static ULCComponent setPlainFont(ULCComponent comp){
        comp.setFont(comp.getFont().deriveFont(Font.PLAIN));
        return comp;
    }

    public static void setErrorField(ULCComponent comp){
        Font font = comp.getFont();
        // Shrinks the current font by 2 points and then makes it bold, so 11 becomes 9 bold. Each
        // further call shrinks it by another 2 points.
        comp.setFont(font.deriveFont((float)(font.getSize2D()-2.0)));
        setBoldFont(comp);
    }

    /**
     * Sizes the table colums to the preffered size
     * @param table
     * @param resourceKey
     */
    public static void sizeTableColumnsToPrefSize(ULCTable table, String resourceKey){
        XMLProperties resource = AdminConsoleApplication.getResourceProperties();
        sizeTableColumnsToPrefSize(table, Utils.getIntegerArray(resource.getProperty(resourceKey)));
    }

    /**
     * Sizes the table colums to the preffered size
     * @param table
     * @param columnWidths
     */
    public static void sizeTableColumnsToPrefSize(ULCTable table, int[] columnWidths){
        ULCTableColumnModel model = table.getColumnModel();
        for(int i=0; i<columnWidths.length; ++i){
            // Widths beyond the table's column count are ignored, and columns beyond the width
            // list keep their size.
            if(i<model.getColumnCount()){
                model.getColumn(i).setPreferredWidth(columnWidths[i]);
            }
        }
    }

    /**
     * Sizes the table colums to the preffered size
     * @param tableTree
     * @param resourceKey
     */
    public static void sizeTableTreeColumnsToPrefSize(ULCTableTree tableTree, String resourceKey){
        XMLProperties resource = AdminConsoleApplication.getResourceProperties();
        int[] columnWidths = Utils.getIntegerArray(resource.getProperty(resourceKey));
        // There is no bounds check here, so the resource list must not have more entries than the
        // tree has columns.
        for(int i=0; i<columnWidths.length; ++i){
            tableTree.getColumnModel().getColumn(i).setPreferredWidth(columnWidths[i]);
        }
    }

    /**
     * Gets the root folder - either default or secondary
     * 
     * @param folder
     * @return
     */
    public static String getRootFolderUniversal(String folder)
    {
    	String rootFolder = "";

    	if (isValidText(folder))
    	{
    		String defaultRootFolder = Utils.getDefaultDatabaseFolder();

        	// check default first
        	if (folder.contains(defaultRootFolder))
        	{
        		rootFolder = defaultRootFolder;
        	} else {
            	// now check additional folder
            	String additionalFolder = Utils.getAdditionalFolder();
            	if (folder.contains(additionalFolder))
            	{
					rootFolder = additionalFolder;
            	}
        	}
    	}

    	// Returns "" when folder is empty or lies under neither root.
    	return rootFolder;
    }
    
    /**
     * return true if this folder is a root folder
     * @param folder
     * @return
     */
    public static boolean isRootFolder(String folder)
    {
    	String f = Utils.getRootFolderUniversal(folder);
    	
    	// Only an exact match with a root counts; a subfolder of a root returns false.
    	if (isValidText(f) && f.equals(folder))
    		return true;
    	
    	return false;
    }

    /**
     * Looks if the text contains only white space using a regex pattern.
     * 
     * @param text
     * @return true if text consists of one or more white space chars only
     */
    public static boolean isEmptyString(String text) {
    	// True only for one or more whitespace characters. An empty string returns false.
    	return text.matches("^\\p{Space}+$");
    }
    
    /**
     * Gets the default db folder
     * 
     * @return
     */
    public static String getDefaultDatabaseFolder()
    {
		DBSManager dbsManager = AdminConsoleApplication.getDBSManager();
		return dbsManager.getAttributeValue("dbs.default-database-root-folder");
    }

    /**
     * Gets the default backup folder
     */
    public static String getDefaultBackupFolder(){
    	DBSManager dbsManager = AdminConsoleApplication.getDBSManager();
		return dbsManager.getAttributeValue("dbs.backup-folder");
    }

    
    /**
     * Gets the additional db folder
     * 
     * @return
     */
    public static String getAdditionalFolder()
    {
		DBSManager dbsManager = AdminConsoleApplication.getDBSManager();
		return dbsManager.getAttributeValue("dbs.database-root-folder-2");
    }
}
