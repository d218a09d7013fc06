package com.zendalix.ui.common;

import com.fmi.net.URLDecoder;
import com.fmi.net.URLEncoder;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.UnsupportedEncodingException;

import javax.swing.UIManager;

import org.apache.log4j.Logger;

/**
 * Class of common utilities
 */
public class Utilities {

    static final String cParam0 = "^0";

    static final int cPlatform_Other = 0;
    static final int cPlatform_MacOS = 1;
    static final int cPlatform_Windows = 2;
    static final int cPlatform_Linux = 3;

    static String sJavaVersion = "";
    static String sOSArchitecture = "";
    static String sOSName = "";
    static String sOSVersion = "";
    static String sLookAndFeelName = "";
    static String sUserWorkingDir = "";
    static int sPlatform = cPlatform_Other;

    private static Logger logger = Logger
            .getLogger(Utilities.class);

    /**
     * Reads system properties into the static fields; the platform code drives help paths and
     * platform-specific resource selection.
     */
    static void initGlobals() {
        sJavaVersion = System.getProperty("java.version");
        sOSArchitecture = System.getProperty("os.arch");
        sOSName = System.getProperty("os.name");
        sOSVersion = System.getProperty("os.version");
        sLookAndFeelName = UIManager.getSystemLookAndFeelClassName();
        sUserWorkingDir = System.getProperty("user.dir");

        if (sOSName.startsWith("Mac OS"))
            sPlatform = cPlatform_MacOS;
        else if (sOSName.startsWith("Windows"))
            sPlatform = cPlatform_Windows;
        else if (sOSName.startsWith("Linux")) {
            sPlatform = cPlatform_Linux;

            // Use the GTK look and feel on Linux.
            sLookAndFeelName = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
        }
    }

    // utility method to replace the first occurrence of a parameter in a String
    // ("String text \"^22\"", "^22", "parameter") will return ("String text \"parameter\"")
    static String setStringParam(String s, String param, String value) {
        // Only the first occurrence is replaced; a null s throws.
        if (param == null || value == null)
            return s;

        int paramIndex = s.indexOf(param);
        if (paramIndex >= 0)
            return (s.substring(0, paramIndex) + value + s.substring(paramIndex + param.length()));
        else
            return s;
    }

    // utility method to replace all the carriage returns in a string with <br>.  Also strip off the carriage return
    static String stringCRtoBR(String s) {
        StringBuffer sb = new StringBuffer();
        int length = s.length();
        int index = 0;

        while (index < length) {
            // Only '\n' is replaced; a preceding '\r' stays in the text.
            int nextIndex = s.indexOf('\n', index);
            if (nextIndex < 0) {
                sb.append(s.substring(index));
                index = length;
            } else {
                sb.append(s.substring(index, nextIndex) + "<br>");
                index = nextIndex + 1;
            }
        }
        return sb.toString();
    }

    // utility method to percent encode a url
    static String encodeURL(String url) {
        String encodedURL = "";

        try {
            // On an unsupported encoding the result is the empty string, not the input.
            encodedURL = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return encodedURL;
    }

    // utility method to percent decode a url
    static String decodeURL(String url) {
        String decodedURL = "";

        try {
            decodedURL = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return decodedURL;
    }

    // utility method to center a dialog on its owner
    static void showCenteredWindow(Window window) {
        window.pack();

        Window owner = null;

        if (window instanceof Dialog)
            owner = ((Dialog) window).getOwner();

        // With an owner the window is centred over it and may extend off screen; without one it is
        // clamped to screen size for centring.
        if (owner != null) {
            Point ownerLoc = owner.getLocation();
            Dimension ownerSize = owner.getSize();
            Dimension windowSize = window.getSize();

            window.setLocation(ownerLoc.x + (ownerSize.width - windowSize.width) / 2,
                    ownerLoc.y + (ownerSize.height - windowSize.height) / 2);
        } else {
            // Center window on screen.
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension windowSize = window.getSize();

            if (windowSize.height > screenSize.height)
                windowSize.height = screenSize.height;

            if (windowSize.width > screenSize.width)
                windowSize.width = screenSize.width;

            window.setLocation((screenSize.width - windowSize.width) / 2, (screenSize.height - windowSize.height) / 2);
        }
        window.setVisible(true);
    }

    static void openHelpPage(String helpFilePath) {
        try {
            String path = null;

            // Spaces are percent-encoded only on Mac; the built path is not used further here.
            if (sPlatform == cPlatform_MacOS)
                path = ("file://" + sUserWorkingDir + "/" + helpFilePath).replaceAll(" ", "%20");
            else
                path = "file://" + sUserWorkingDir + "/" + helpFilePath;
        } catch (Exception e) {
            logger.error("openHelpPage() " + e);
        }
    }

    // utility method to insert carriage returns in a string
    // inserts carriage returns so that no line is longer than maxlen
    // uses dirsep as a preferred break point (optional)
    static String wrapText(String orig, int maxlen, String dirsep) {
        if (orig == null)
            return orig;
        int len = orig.length();
        if (len == 0)
            return orig;

        StringBuffer buf = new StringBuffer();
        String ls = System.getProperty("line.separator");

        int begin = 0;
        // With no dirsep in the text the loop is skipped and the whole string is returned
        // unwrapped.
        int end = orig.indexOf(dirsep);
        int pos = 0;
        int fsCount = 0;
        try {
            while (end < len && end >= 0) {
                // start a new line if this segment doesn't fit
                if (pos + (end - begin) <= maxlen) {
                    buf.append(orig.substring(begin, end + 1));
                    pos += (end - begin + 1);
                } else {
                    buf.append(ls);
                    buf.append(orig.substring(begin, end + 1));
                    pos = (end - begin + 1);
                }

                // update begin and end
                begin = end + 1;
                end = orig.indexOf(dirsep, begin);

                fsCount++;
            }

            // if the final dirsep is at the very end, make the end = len
            // so we can compute correctly.
            if (end == -1)
                end = len;

            // some filenames may be too long anyway!
            // only add ls if there is more than 1 fs
            if (pos + (end - begin) > maxlen && fsCount > 1)
                buf.append(ls);

            buf.append(orig.substring(begin));
            return buf.toString();
        } catch (Exception e) {
            return orig;
        }
    }

}
