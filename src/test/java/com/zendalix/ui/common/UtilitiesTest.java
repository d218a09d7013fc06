/*
 * Tests general helpers: replacing a parameter in a message, turning line breaks into HTML breaks,
 * URL encoding, centring Swing windows, finding the platform from the os.name property, and
 * wrapping long text at separator characters. The window test needs a display, because it creates
 * real frames and dialogs.
 */
package com.zendalix.ui.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JWindow;

import org.junit.jupiter.api.Test;

public class UtilitiesTest {

    /**
     * The platform line separator, which wrapText puts between lines.
     */
    private static final String LS = System.lineSeparator();

    @Test
    void replacesFirstParameter() {
        // Only the first "^0" is replaced; the second stays as it was.
        assertEquals("Open \"a\" or ^0", Utilities.setStringParam("Open \"^0\" or ^0", "^0", "a"));
    }

    @Test
    void leavesTextWithoutParameterOrValueAlone() {
        assertEquals("Open", Utilities.setStringParam("Open", "^0", "a"));
        // A null value leaves the parameter in the text.
        assertEquals("Open ^0", Utilities.setStringParam("Open ^0", "^0", null));
    }

    @Test
    void replacesLineBreaks() {
        // Every newline, including the last one, becomes "<br>".
        assertEquals("one<br>two<br>", Utilities.stringCRtoBR("one\ntwo\n"));
    }

    @Test
    void encodesAndDecodesUrls() {
        // UTF-8 form encoding: a space becomes "+", and "é" becomes its two bytes, %C3%A9.
        assertEquals("a+b%26c%2F%C3%A9", Utilities.encodeURL("a b&c/\u00e9"));
        assertEquals("a b&c/\u00e9", Utilities.decodeURL("a+b%26c%2F%C3%A9"));
    }

    @Test
    void centresWindowOnOwnerOrScreen() {
        JFrame owner = new JFrame();
        owner.setBounds(100, 100, 400, 300);
        // Collects each requested location in call order: the dialog's call is at index 0 and the
        // window's at index 1.
        final List<Point> placed = new ArrayList<Point>();
        // the place asked for; once shown, the X server may report another for a moment
        JDialog dialog = new JDialog(owner) {
            public void setLocation(int x, int y) {
                placed.add(new Point(x, y));
                super.setLocation(x, y);
            }
        };
        dialog.getContentPane().setPreferredSize(new Dimension(200, 100));
        JWindow window = new JWindow() {
            public void setLocation(int x, int y) {
                placed.add(new Point(x, y));
                super.setLocation(x, y);
            }
        };
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        // larger than the screen, so it is placed as if it were screen sized
        window.getContentPane().setPreferredSize(new Dimension(screen.width + 200, 100));
        try {
            Utilities.showCenteredWindow(dialog);
            Dimension size = dialog.getSize();
            // Centred on the owner's bounds (100, 100, 400, 300): x = 100 + (400 - width) / 2, and
            // y is worked out the same way from the height.
            assertEquals(new Point(100 + (400 - size.width) / 2, 100 + (300 - size.height) / 2), placed.get(0));
            Utilities.showCenteredWindow(window);
            // The window is wider than the screen, so x is 0, and y centres its 100-pixel height
            // on the screen.
            assertEquals(new Point(0, (screen.height - 100) / 2), placed.get(1));
        } finally {
            // Disposed in finally so the native windows are released even when an assertion fails.
            dialog.dispose();
            window.dispose();
            owner.dispose();
        }
    }

    @Test
    void detectsMacPlatformFromOsName() {
        String osName = System.getProperty("os.name");
        try {
            System.setProperty("os.name", "Mac OS X");
            // initGlobals reads os.name again to set sPlatform, so it has to run after the
            // property changes.
            Utilities.initGlobals();
            assertEquals(Utilities.cPlatform_MacOS, Utilities.sPlatform);
        } finally {
            System.setProperty("os.name", osName);
            // The real os.name is put back and read again, so later tests see the real platform.
            Utilities.initGlobals();
        }
    }

    @Test
    void wrapsTextAtSeparators() {
        // With a width of 6, the line ends after "/aa/" and "bbb/cc" goes on the next line.
        assertEquals("/aa/" + LS + "bbb/cc", Utilities.wrapText("/aa/bbb/cc", 6, "/"));
    }

    @Test
    void wrapsLongLastPieceOnlyAfterSeveralSeparators() {
        // After two separators, the piece "bbbbbbbb" moves to a line of its own even though it is
        // longer than the width.
        assertEquals("/a/" + LS + "bbbbbbbb", Utilities.wrapText("/a/bbbbbbbb", 5, "/"));
        // With only one separator, the text stays on one line even though it is longer than 4
        // characters; with no separator it is never split.
        assertEquals("a/bbbbbbbbbb", Utilities.wrapText("a/bbbbbbbbbb", 4, "/"));
        assertEquals("abcdefghij", Utilities.wrapText("abcdefghij", 4, "/"));
    }
}
