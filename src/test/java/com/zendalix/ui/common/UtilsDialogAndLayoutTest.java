/*
 * Tests alerts, field error marking, fonts, table column sizes and window centring from Utils,
 * running them in a LocalSession so that the alerts really appear on the client side of this JVM.
 * Before each test a new console application is built on the session's server side. The helper
 * show runs an alert there, syncs, and returns the first showing JOptionPane found in the client's
 * windows. The helper press clicks a button of that pane by its label as user input. Handlers
 * record what they get in calls, so each test can check which handler ran and in what order.
 */
package com.zendalix.ui.common;

import static com.zendalix.adminserver.groups.Group.Privilege.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zendalix.adminconsole.ui.AdminConsoleApplication;
import com.zendalix.adminconsole.ui.framework.WorkArea;
import com.zendalix.adminconsole.ui.framework.WorkAreaManager;
import com.zendalix.adminserver.AdminServer;
import com.zendalix.adminserver.AdminServerManager;
import com.zendalix.adminserver.AdminServerSessionManager;
import com.zendalix.adminserver.dbs.DBSManager;
import com.zendalix.adminserver.groups.Group;
import com.zendalix.adminserver.groups.Group.Privilege;
import com.zendalix.adminserver.groups.GroupManager;
import com.zendalix.ulc.client.LocalSession;
import com.zendalix.ulc.server.ServerConstants;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.ClientContext;
import com.ulcjava.base.application.ULCAlert;
import com.ulcjava.base.application.ULCComponent;
import com.ulcjava.base.application.ULCLabel;
import com.ulcjava.base.application.ULCTable;
import com.ulcjava.base.application.ULCTextArea;
import com.ulcjava.base.application.ULCTextField;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.table.DefaultTableHeaderCellRenderer;
import com.ulcjava.base.application.table.ULCTableColumn;
import com.ulcjava.base.application.util.Color;
import com.ulcjava.base.application.util.Dimension;
import com.ulcjava.base.application.util.Font;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Alerts, field error indication and layout helpers of Utils. The alerts show on the client of a
 * session run in this JVM, where the test presses their buttons as the user would.
 */
class UtilsDialogAndLayoutTest {

    /**
     * Entries recorded by the handlers, in the order they arrive, usually as "name:command".
     */
    private final List<String> calls = new ArrayList<String>();
    /**
     * A new session for each test, because JUnit creates a new instance of the class for every
     * test method by default.
     */
    private final LocalSession session = new LocalSession();

    @BeforeEach
    void startConsole() {
        // Each test starts from a new console application, built inside the session's server,
        // which is where the alerts will run.
        session.getServer().execute(() -> new AdminConsoleApplication(new AdminServer(), new AdminServerManager("en"), new DBSManager(), new ULCWindow()));
    }

    private IActionListener handler(String name) {
        // Records the handler's name and the event's action command; for example, handler("no")
        // pressed on "No" records "no:No".
        return event -> calls.add(name + ":" + event.getActionCommand());
    }

    /**
     * Runs the alert in the session; returns its dialog's option pane on the client.
     */
    private JOptionPane show(Runnable alert) {
        // The alert is created on the server, sync carries it to the client, and the empty user
        // step lets the client finish pending work before the windows are searched.
        session.getServer().execute(alert);
        session.sync();
        session.user(() -> { });
        // Takes the first showing window that holds an option pane, so an earlier alert that is
        // now closed is skipped.
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && !find(window, JOptionPane.class).isEmpty()) {
                return find(window, JOptionPane.class).get(0);
            }
        }
        // The test fails here if the alert never reached the client.
        throw new AssertionError("no alert on the client");
    }

    /**
     * The user presses the button with that label; the alert's close reaches the server.
     */
    private void press(JOptionPane pane, String label) {
        for (JButton button : find(pane, JButton.class)) {
            if (button.getText().equals(label)) {
                session.user(button::doClick);
                // The empty user step after the click lets the dialog's closing work finish before
                // the caller makes its assertions.
                session.user(() -> { });
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Searches depth first and keeps matches in component order; the children of a matching
     * component are not searched.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            } else if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    @Test
    void alertShowsOnTheClientAndItsButtonComesBack() {
        // This handler reads the alert's value instead of using handler(), so calls receives just
        // "OK".
        JOptionPane pane = show(() -> Utils.displayErrorDialog("Title", "Message", event -> calls.add(((ULCAlert) event.getSource()).getValue())));
        assertEquals("Title", ((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle());
        assertEquals("Message", pane.getMessage());
        assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
        assertEquals(List.of("OK"), List.of(pane.getOptions()));
        assertEquals("OK", pane.getInitialValue());
        press(pane, "OK");
        assertEquals(List.of("OK"), calls);
        assertFalse(pane.isShowing());
    }

    @Test
    void questionButtonsDefaultAndHandlers() {
        // The last argument true makes "Yes" the default button; the call below passes false,
        // which makes "No" the default.
        JOptionPane pane = show(() -> Utils.displayQuestionDialog("Q", "q?", handler("yes"), handler("no"), true));
        assertEquals(List.of("Yes", "No"), List.of(pane.getOptions()));
        assertEquals(JOptionPane.QUESTION_MESSAGE, pane.getMessageType());
        assertEquals("Yes", pane.getInitialValue());
        press(pane, "No");
        // The "No" handler is null here, so pressing "No" adds nothing to calls.
        pane = show(() -> Utils.displayQuestionDialog("Q", "q?", handler("yes"), null, false));
        assertEquals("No", pane.getInitialValue());
        press(pane, "No");
        press(show(() -> Utils.displayQuestionDialog("Q", "q?", handler("yes"), null, false)), "Yes");
        // Only the first "No" press and the last "Yes" press had handlers.
        assertEquals(List.of("no:No", "yes:Yes"), calls);
    }

    @Test
    void yesNoCancelButtonsDefaultAndHandlers() {
        JOptionPane pane = show(() -> Utils.displayYesNoCancelDialog("T", "m", handler("yes"), handler("no"), handler("cancel")));
        assertEquals(List.of("Yes", "No", "Cancel"), List.of(pane.getOptions()));
        assertEquals("Yes", pane.getInitialValue());
        press(pane, "Cancel");
        // The custom labels replace "Yes" and "No", and "Cancel" keeps its label; this form takes
        // no cancel handler, so the Cancel press below records nothing.
        pane = show(() -> Utils.displayYesNoCancelDialog("T", "m", "Save", "Discard", handler("save"), handler("discard")));
        assertEquals(List.of("Save", "Discard", "Cancel"), List.of(pane.getOptions()));
        assertEquals("Save", pane.getInitialValue());
        press(pane, "Cancel");
        press(show(() -> Utils.displayYesNoCancelDialog("T", "m", "Save", "Discard", handler("save"), handler("discard"))), "Discard");
        assertEquals(List.of("cancel:Cancel", "discard:Discard"), calls);
    }

    @Test
    void serverErrorsReturnToTheOverviewOnClose() {
        // Each alert is paired with the text at the same index in texts.
        Runnable[] alerts = {Utils::displayDbsErrorDialog, Utils::displayWpeErrorDialog,
            () -> Utils.displayConfigurationErrorDialog("No web server")};
        String[] texts = {"The database server is not running. Start it and try again.",
            "Web publishing is not available. Check that the web publishing engine is running.", "No web server"};
        // The loop runs on the session's server, so WorkAreaManager.getInstance() returns this
        // console's manager.
        session.getServer().execute(() -> {
            for (int i = 0; i < alerts.length; i++) {
                // Each round starts on the "databases" work area, so the switch to "overview"
                // after the alert closes can be seen.
                WorkAreaManager.getInstance().showWorkArea("databases");
                JOptionPane pane = show(alerts[i]);
                assertEquals(texts[i], pane.getMessage());
                assertEquals("databases", WorkAreaManager.getInstance().getCurrentWorkArea().getPanelId());
                press(pane, "OK");
                // The alert text is passed as the failure message, naming which alert did not
                // switch the work area.
                assertEquals("overview", WorkAreaManager.getInstance().getCurrentWorkArea().getPanelId(), texts[i]);
            }
        });
    }

    @Test
    void logViewerAndOverviewStayPutOnClose() {
        session.getServer().execute(() -> {
            // Closing an alert on the log viewer or on the overview keeps the same work area
            // object.
            for (String panel : new String[] {"admin_logviewer", "overview"}) {
                WorkArea workArea = WorkAreaManager.getInstance().showWorkArea(panel);
                press(show(Utils::displayDbsErrorDialog), "OK");
                assertSame(workArea, WorkAreaManager.getInstance().getCurrentWorkArea());
            }
            // With the work area manager removed from the context, closing the alert leaves no
            // current work area.
            ApplicationContext.setAttribute(Constants.WORKAREA_MGR, null);
            press(show(Utils::displayWpeErrorDialog), "OK");
            assertNull(WorkAreaManager.getInstance().getCurrentWorkArea());
        });
    }

    @Test
    void unauthorizedActionNamesGroupAndPrivilege() {
        GroupManager.getInstance().addGroup(new Group(31, "Operators"));
        // Session 71 belongs to group 31, so its messages name "Operators".
        AdminServerSessionManager.getInstance().setGroupIDOfSession(71, 31);
        // Each display name matches the privilege at the same index; all four schedule privileges
        // are named "Schedules".
        String[] privilegeNames = {"Schedules", "Schedules", "Schedules", "Schedules", "Databases", "Diagnostics", "Default"};
        Privilege[] privileges = {SCHEDULE_MANAGEMENT, SCHEDULE_BACKUP, SCHEDULE_SCRIPT, SCHEDULE_VERIFY,
            DATABASE_MANAGEMENT, DIAGNOSTICS_VIEWING, DEFAULT};
        for (int i = 0; i < privileges.length; i++) {
            Privilege privilege = privileges[i];
            JOptionPane pane = show(() -> Utils.displayUnauthorizedActionErrorDialog(privilege, 71));
            assertEquals("The administrator group \"Operators\" does not have the privilege for " + privilegeNames[i] + ".", pane.getMessage());
            press(pane, "OK");
        }
        // Session 72 has no group, so the group name in the message is empty.
        JOptionPane pane = show(() -> Utils.displayUnauthorizedActionErrorDialog(DATABASE_MANAGEMENT, 72));
        assertEquals("The administrator group \"\" does not have the privilege for Databases.", pane.getMessage());
        press(pane, "OK");
    }

    @Test
    void errorIndicationAndResetColourPerKindOfField() {
        ULCTextField field = new ULCTextField();
        // The two-argument form paints the error background and asks for no focus; passing true as
        // the third argument requests focus.
        Utils.setErrorIndication(field, false);
        assertEquals(ServerConstants.ERROR_BACKGROUND_COLOR, field.getBackground());
        assertFalse(field.isFocusRequested());
        Utils.setErrorIndication(field, false, true);
        assertTrue(field.isFocusRequested());

        // Each key gets a colour whose red value is its index: 0 is the text field background, 1
        // the disabled text field, 2 the disabled text area, and 3 the label.
        String[] keys = {"TextField.background", "TextField.disabledBackground", "TextArea.disabledBackground", "Label.background"};
        Object[] saved = new Object[keys.length];
        String os = System.getProperty("os.name");
        try {
            for (int i = 0; i < keys.length; i++) {
                // The old values are kept so the finally block can put them back in UIManager.
                saved[i] = UIManager.get(keys[i]);
                UIManager.put(keys[i], new ColorUIResource(i, 0, 0));
            }
            ULCTextArea readOnlyArea = new ULCTextArea();
            readOnlyArea.setEditable(false);
            ULCTextField disabled = new ULCTextField();
            disabled.setEnabled(false);
            ULCComponent[] fields = {new ULCTextArea(), readOnlyArea, new ULCLabel("x"), disabled};
            // The expected red value for each field: an editable area gets 0, a read-only area 2,
            // a label 3, and a disabled field 1.
            int[] expected = {0, 2, 3, 1};
            System.setProperty("os.name", "Windows 10");
            for (int i = 0; i < fields.length; i++) {
                Utils.displayTextFieldError(fields[i], false);
                // After the field is marked with an error, setErrorIndication with true sets back
                // the background that suits that kind of field.
                Utils.setErrorIndication(fields[i], true);
                // The index is passed as the message to show which field failed.
                assertEquals(new Color(expected[i], 0, 0), fields[i].getBackground(), "" + i);
            }
            System.setProperty("os.name", "Mac OS X");
            Utils.resetTextFieldError(disabled);
            // When os.name says Mac, resetting a disabled field gives red value 0, the text field
            // background, not the disabled background used on Windows.
            assertEquals(new Color(0, 0, 0), disabled.getBackground());
        } finally {
            // Puts back os.name and the UIManager colours so later tests are not affected.
            System.setProperty("os.name", os);
            for (int i = 0; i < keys.length; i++) {
                UIManager.put(keys[i], saved[i]);
            }
        }
    }

    @Test
    void fonts() {
        ULCLabel label = new ULCLabel("x");
        label.setFont(Utils.getFont());
        assertEquals("Arial", label.getFont().getName());
        // setPlainFont gives a plain 11-point font.
        Utils.setPlainFont(label);
        assertEquals(Font.PLAIN, label.getFont().getStyle());
        assertEquals(11, label.getFont().getSize());
        Utils.setErrorField(label);
        assertEquals(Font.BOLD, label.getFont().getStyle());
        // Each call to setErrorField makes the font bold and 2 points smaller: 11 becomes 9, then
        // 9 becomes 7.
        assertEquals(9, label.getFont().getSize());
        Utils.setErrorField(label);
        assertEquals(7, label.getFont().getSize());
    }

    @Test
    void columnSizesAndRightAlignedHeaders() {
        ULCTable table = new ULCTable();
        ULCTableColumn[] columns = {new ULCTableColumn(), new ULCTableColumn(), new ULCTableColumn()};
        for (ULCTableColumn column : columns) {
            table.getColumnModel().addColumn(column);
        }
        // The third column's starting width, used to show that a shorter array leaves it alone.
        int defaultWidth = columns[2].getPreferredWidth();
        Utils.sizeTableColumnsToPrefSize(table, new int[] {40, 50});
        assertEquals(40, columns[0].getPreferredWidth());
        assertEquals(50, columns[1].getPreferredWidth());
        assertEquals(defaultWidth, columns[2].getPreferredWidth());
        // A fourth width has no column and is ignored, while the third column gets 3.
        Utils.sizeTableColumnsToPrefSize(table, new int[] {1, 2, 3, 4});
        assertEquals(3, columns[2].getPreferredWidth());

        DefaultTableHeaderCellRenderer renderer = new DefaultTableHeaderCellRenderer();
        columns[0].setHeaderRenderer(renderer);
        // The alignment is set on the renderer already attached to the column.
        Utils.setColumnHeadersRightAlign(columns[0]);
        assertEquals(SwingConstants.RIGHT, renderer.getHorizontalAlignment());
    }

    @Test
    void centredWindowIsPackedCentredAndShown() {
        ULCWindow window = new ULCWindow();
        window.setPreferredSize(new Dimension(300, 200));
        // The window is packed to its preferred 300 x 200 size, centred on the client screen, and
        // shown.
        Utils.showCenterWindowLocation(window);
        assertEquals(300, window.getSize().getWidth());
        assertEquals(200, window.getSize().getHeight());
        // x = (screen width - 300) / 2, and y is found the same way from the screen height.
        assertEquals((ClientContext.getScreenWidth() - 300) / 2, window.getX());
        assertEquals((ClientContext.getScreenHeight() - 200) / 2, window.getY());
        assertTrue(window.isVisible());
    }
}
