/*
 * Stand-in for the UI framework's launcher utilities (com.ulcjava): parses the name=value launcher
 * arguments; every pair that is not the framework's own is a user parameter.
 */
package com.ulcjava.base.client.launcher;

import com.ulcjava.base.shared.internal.IllegalArgumentException;

import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class LauncherUtilities {

    public static final String USAGE_TEXT = "Usage: url-string=<server url> [keep-alive-interval=<seconds>] [log-level=<level>]"
            + " [data-stream-provider=<class>] [carrier-stream-provider=<class>] [client-coder-registry-provider=<class>]"
            + " [<user parameter>=<value> ...]";

    private static final List<String> FRAMEWORK_ARGUMENTS = Arrays.asList("url-string", "keep-alive-interval", "log-level",
            "data-stream-provider", "carrier-stream-provider", "client-coder-registry-provider");

    public static Properties parseLauncherArguments(String[] args) {
        Properties arguments = new Properties();
        for (String arg : args) {
            int separator = arg.indexOf('=');
            if (separator < 1) {
                throw new IllegalArgumentException(USAGE_TEXT);
            }
            arguments.setProperty(arg.substring(0, separator), arg.substring(separator + 1));
        }
        return arguments;
    }

    public static String getUrlString(Properties arguments) {
        String urlString = arguments.getProperty("url-string");
        if (urlString == null) {
            throw new IllegalArgumentException(USAGE_TEXT);
        }
        return urlString;
    }

    public static int getKeepAliveInterval(Properties arguments) {
        try {
            return Integer.parseInt(arguments.getProperty("keep-alive-interval", "0"));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(USAGE_TEXT);
        }
    }

    public static String getLogLevel(Properties arguments) {
        return arguments.getProperty("log-level");
    }

    public static String getDataStreamProviderClassName(Properties arguments) {
        return arguments.getProperty("data-stream-provider");
    }

    public static String getCarrierStreamProviderClassName(Properties arguments) {
        return arguments.getProperty("carrier-stream-provider");
    }

    public static String getClientCoderRegistryProviderClassName(Properties arguments) {
        return arguments.getProperty("client-coder-registry-provider");
    }

    public static Properties getUserParameters(Properties arguments) {
        Properties userParameters = new Properties();
        for (String name : arguments.stringPropertyNames()) {
            if (!FRAMEWORK_ARGUMENTS.contains(name)) {
                userParameters.setProperty(name, arguments.getProperty(name));
            }
        }
        return userParameters;
    }
}
