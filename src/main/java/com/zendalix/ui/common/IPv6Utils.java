package com.zendalix.ui.common;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IPv6Utils {

    /**
     * determine if string is an valid IPv6 canonical address
     *
     * @param address - single address to be checked
     * @return true if address is a valid IPv6 address, false if null,empty,not
     *         a valid ip address or not a valid IPv6 address.
     */
    public static boolean isValidIpv6Address(String address) {
        // Spaces are rejected before lookup because InetAddress.getByName would otherwise treat
        // the text as a host name.
        if (address == null || address.equals("")
                || address.indexOf(' ') != -1)
            return false;
        InetAddress ip = resolveAddress(address);
        return (ip instanceof Inet6Address);
    }

    /**
     * determine if string is a valid ip address
     *
     * @param address - single address to be checked
     * @return true if address is a valid IP address, false if null,empty or not
     *         a valid ip address
     */
    public static boolean isValidIpAddress(String address) {
        if (address == null || address.equals("")
                || address.indexOf(' ') != -1)
            return false;
        InetAddress ip = resolveAddress(address);
        return (ip != null);
    }

    private static InetAddress resolveAddress(String address) {
        InetAddress resolved = null;
        try {
            // only address literals are taken, so no host name is looked up
            if (address.indexOf(':') != -1 || address.matches("[0-9.]+"))
                resolved = InetAddress.getByName(address);
        } catch (UnknownHostException ex) {
            // eat the exception and just return null;
        }
        return resolved;
    }

    /**
     * expand a string of addresses that are possible IPv6 addresses
     *
     * @param address (String) delimited string of addresses to expand
     * @return a string representing an expanded set of IPv6 addresses
     * @see IPv6Utils#expandIpv6Address(String)
     */
    public static String expandStringOfAddresses(String address) {
        return expandStringOfAddresses(address, ",");
    }

    /**
     * collapse a string of addresses that are possible IPv6 addresses
     *
     * @param address (String) delimited string of addresses to collapse
     * @return a string representing a collapsed set of IPv6 addresses
     */
    public static String collapseStringOfAddresses(String address) {
        return collapseStringOfAddresses(address, ",");
    }

    /**
     * expand the two given IP addresses and compare
     *
     * @param address  (String) one address
     * @param address2 (String) second address
     * @return true if the expanded strings are equivalent, false otherwise
     */
    public static boolean isStringOfAddressesEqual(String address,
                                                   String address2) {
        if (!Utils.isValidText(address) || !Utils.isValidText(address2))
            return false;
        boolean status = false;
        // Both lists are expanded so different spellings of the same IPv6 addresses compare equal;
        // order and delimiter spacing still matter.
        String expandedString = expandStringOfAddresses(address);
        String expandedString2 = expandStringOfAddresses(address2);
        if (expandedString.equals(expandedString2))
            status = true;
        return status;
    }

    /**
     * expand a string of addresses that are possible IPv6 addresses
     *
     * @param address   (String) delimited string of addresses to expand
     * @param delimiter (String) delimiter separating each address in string
     * @return a string representing an expanded set of IPv6 addresses
     * @see IPv6Utils#expandIpv6Address(String)
     */
    public static String expandStringOfAddresses(String address,
                                                 String delimiter) {
        // StringTokenizer treats each delimiter character separately and skips empty tokens.
        StringTokenizer tokens = new StringTokenizer(address, delimiter);
        StringBuffer fullyExpandedString = new StringBuffer();
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            fullyExpandedString.append(expandIpv6Address(token));
            // countTokens is checked after taking a token so no trailing delimiter is added.
            if (tokens.countTokens() > 0)
                fullyExpandedString.append(delimiter);
        }
        return fullyExpandedString.toString();
    }

    /**
     * collapse a string of addresses that are possible IPv6 addresses
     *
     * @param address   (String) delimited string of addresses to collapse
     * @param delimiter (String) delimiter separating each address in string
     * @return a string representing a collapsed set of IPv6 addresses
     */
    public static String collapseStringOfAddresses(String address,
                                                   String delimiter) {
        StringTokenizer tokens = new StringTokenizer(address, delimiter);
        StringBuffer collapsedString = new StringBuffer();
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            collapsedString.append(collapseIpv6Address(token));
            if (tokens.countTokens() > 0)
                collapsedString.append(delimiter);
        }
        return collapsedString.toString();
    }

    /**
     * collapse IPv6 address to smallest canonical form.
     *
     * @param address a String representing an IPv6 address in full length
     * @return a String representing an IPv6 address in it's shortest form.
     */
    public static String collapseIpv6Address(String address) {
        if (isValidIpv6Address(address)) {
            // Groups are stripped of leading zeros first so the zero-run regex can find groups
            // reduced to a single 0.
            address = collapseAddressGroups(address);
            address = removeBrackets(address);

            // Only the first zero run is replaced, not necessarily the longest; a run at the start
            // is matched without a leading colon.
            Matcher matcher = compileMatcher("(:0[:0]+|^0[:0]+)",
                    address);

            boolean found = matcher.find();
            if (found) {
                String match = matcher.group();
                address = address.replaceFirst(match, "::");
            }
        }
        return address;
    }

    /**
     * strip off brackets if present
     *
     * @param address a String that represents an IP address
     * @return a String minus brackets
     */
    public static String removeBrackets(String address) {
        // Brackets are removed only when both are present after trimming.
        address = address.trim();
        if (address.length() > 0 && address.charAt(0) == '[' &&
                address.charAt(address.length() - 1) == ']') {
            address = address.substring(1, address.length() - 1);
        }
        return address;
    }

    /**
     * create list from delimited string
     *
     * @param input
     * @param delimiter
     * @return List&lt;String&gt;
     */
    public static List<String> createListFromString(String input,
                                                    String delimiter) {
        List<String> list = new ArrayList<String>();
        Scanner scanner = new Scanner(input);
        // Whitespace around each delimiter is swallowed; the delimiter is used as a regex, so
        // metacharacters need escaping.
        scanner.useDelimiter(String.format("\\s*%s\\s*", delimiter));
        while (scanner.hasNext()) {
            list.add(scanner.next());
        }
        return list;
    }

    /**
     * expand IPv6 address to a full length canonical address with every group
     * padded to four digits and no double colon omissions.
     *
     * @param address a String representing an IPv6 address
     * @return a String representing an IPv6 address
     */
    public static String expandIpv6Address(String address) {
        if (isValidIpv6Address(address)) {

            // look for "::" in string, and calculate how many address groups
            // need to be filled.
            // put that number of "0000" groups of "0"s into a stringbuffer.
            if (address.contains("::")) {
                StringBuffer replacementString = new StringBuffer();
                int groupSize = countAddressGroups(address);
                // Example: "fe80::1" has 2 groups, so 6 ":0000" groups plus a trailing ":" replace
                // the "::".
                int numberOmitted = 8 - groupSize;
                for (int i = 1; i <= numberOmitted; i++) {
                    replacementString.append(":0000");
                    if (i == numberOmitted)
                        replacementString.append(":");
                }
                address = address.replace("::", replacementString.toString());
            }
            // pad each group with leading zeroes to four digits.
            StringTokenizer tokens = new StringTokenizer(address, ":");
            StringBuffer fullyExpandedString = new StringBuffer();
            while (tokens.hasMoreTokens()) {
                String token = tokens.nextToken();
                StringBuffer group = new StringBuffer();

                // Groups already four or more characters long get no padding.
                for (int i = 0; i < (4 - token.length()); i++) {
                    group.append("0");
                }
                group.append(token);
                fullyExpandedString.append(group);
                if (tokens.countTokens() > 0)
                    fullyExpandedString.append(":");
            }
            address = fullyExpandedString.toString();
        }
        return address;
    }

    private static int countAddressGroups(String address) {
        int count = 0;
        // Groups on both sides of "::" are counted; ":" tokenizing drops empty pieces.
        String[] tokens = address.split("::");
        if (tokens.length > 0) {
            for (int i = 0; i < tokens.length; i++) {
                StringTokenizer subStrings = new StringTokenizer(tokens[i], ":");
                count += subStrings.countTokens();
            }
        }

        return count;
    }

    private static StringBuffer collapseZeroGroups(String address) {
        StringBuffer collapsedZeroesString = new StringBuffer();

        StringTokenizer tokens = new StringTokenizer(address, ":");
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            int j = 0;
            // Stops before the last character so an all-zero group keeps one "0"; hex letters also
            // end the zero scan.
            for (j = 0; j < (token.length() - 1); j++) {
                if (Character.isDigit(token.charAt(j))) {
                    if (Integer.parseInt(token.substring(j, j + 1)) != 0)
                        break;
                } else {
                    break;
                }
            }
            collapsedZeroesString.append(token.substring(j, token.length()));
            if (tokens.countTokens() > 0)
                collapsedZeroesString.append(":");
        }
        return collapsedZeroesString;
    }

    private static Matcher compileMatcher(String patternToSearch, String searchString) {
        Pattern pattern = Pattern.compile(patternToSearch);
        Matcher matcher = pattern.matcher(searchString);
        return matcher;
    }

    private static String collapseAddressGroups(String address) {
        StringBuffer collapsedZeroesString = new StringBuffer();
        // split drops a trailing empty piece, so an address ending in "::" loses that "::" here.
        String[] tokens = address.split("::");
        if (tokens.length > 0)
            for (int i = 0; i < tokens.length; i++) {
                collapsedZeroesString.append(collapseZeroGroups(tokens[i]));
                if (i < (tokens.length - 1))
                    collapsedZeroesString.append("::");
            }
        else {
            collapsedZeroesString.append(address);
        }
        return collapsedZeroesString.toString();
    }

}
