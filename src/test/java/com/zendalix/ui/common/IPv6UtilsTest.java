/*
 * Tests the IPv6 helpers: checking single addresses, expanding an address to eight four-digit
 * groups, collapsing one to its short form, and applying the same work to delimited lists of
 * addresses. Text that is not an IPv6 address passes through the list helpers unchanged.
 */
package com.zendalix.ui.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

public class IPv6UtilsTest {

    @Test
    void validatesAddresses() {
        assertTrue(IPv6Utils.isValidIpv6Address("fe80::1"));
        // An IPv4 address fails the IPv6 check but passes the general IP check below; three groups
        // with no "::" also fail.
        assertFalse(IPv6Utils.isValidIpv6Address("192.168.0.1"));
        assertFalse(IPv6Utils.isValidIpv6Address("1:2:3"));
        assertTrue(IPv6Utils.isValidIpAddress("192.168.0.1"));
        // A null address is reported as not valid rather than raising an error.
        assertFalse(IPv6Utils.isValidIpAddress(null));
    }

    @Test
    void expandsLeadingZeroRunAndLeavesOtherTextAlone() {
        // The leading "::" becomes seven zero groups, and every group is padded to four digits.
        assertEquals("0000:0000:0000:0000:0000:0000:0000:0001", IPv6Utils.expandIpv6Address("::1"));
        // An IPv4 address is returned as it is.
        assertEquals("10.0.0.1", IPv6Utils.expandIpv6Address("10.0.0.1"));
    }

    @Test
    void collapsesLeadingZerosAndZeroRunAnywhere() {
        // Leading zeros are dropped from each group ("0db8" becomes "db8"), and the run of three
        // zero groups becomes "::".
        assertEquals("2001:db8::ff00:42:8329", IPv6Utils.collapseIpv6Address("2001:0db8:0000:0000:0000:ff00:0042:8329"));
        assertEquals("::1", IPv6Utils.collapseIpv6Address("0000:0000:0000:0000:0000:0000:0000:0001"));
        // A run of zeros at the end collapses to a trailing "::".
        assertEquals("fe80::", IPv6Utils.collapseIpv6Address("fe80:0:0:0:0:0:0:0"));
        // an existing "::" and brackets
        assertEquals("fe80::1", IPv6Utils.collapseIpv6Address("[fe80:0:0::0001]"));
    }

    @Test
    void expandsAndCollapsesAddressLists() {
        // The empty entry between the two commas is dropped, and the IPv4 entry is kept unchanged.
        assertEquals("fe80:0000:0000:0000:0000:0000:0000:0001,10.0.0.1",
                IPv6Utils.expandStringOfAddresses("fe80::1,,10.0.0.1"));
        assertEquals("::1;fe80::1", IPv6Utils.collapseStringOfAddresses("0:0:0:0:0:0:0:1;fe80:0:0:0:0:0:0:1", ";"));
        // Spaces around each entry are trimmed.
        assertEquals(Arrays.asList("a", "b", "c"), IPv6Utils.createListFromString("a , b,c", ","));
    }

    @Test
    void comparesAddressListsInExpandedForm() {
        assertTrue(IPv6Utils.isStringOfAddressesEqual("fe80::1,10.0.0.1", "fe80:0:0:0:0:0:0:0001,10.0.0.1"));
        assertFalse(IPv6Utils.isStringOfAddressesEqual("fe80::1", "fe80::2"));
        // Two empty lists are not counted as equal.
        assertFalse(IPv6Utils.isStringOfAddressesEqual("", ""));
    }
}
