package com.zendalix.ui.common;

import static com.zendalix.adminserver.groups.Group.Privilege.*;
import static org.junit.jupiter.api.Assertions.*;

import com.zendalix.adminconsole.ui.AdminConsoleApplication;
import com.zendalix.adminconsole.ui.framework.WorkArea;
import com.zendalix.adminconsole.ui.framework.WorkAreaManager;
import com.zendalix.adminconsole.ui.framework.navigator.Navigator;
import com.zendalix.adminserver.AdminServer;
import com.zendalix.adminserver.AdminServerManager;
import com.zendalix.adminserver.AdminServerSessionManager;
import com.zendalix.adminserver.dbs.DBSManager;
import com.zendalix.adminserver.groups.Group;
import com.zendalix.adminserver.groups.Group.Privilege;
import com.zendalix.adminserver.groups.GroupManager;
import com.zendalix.ulc.server.ServerConstants;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.ClientContext;
import com.ulcjava.base.application.ULCAlert;
import com.ulcjava.base.application.ULCBoxPane;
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

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Alerts, field error indication and layout helpers of Utils, and ErrorMessages. The alerts have
 * no client here: the test reads the alert shown last and closes it as the user would.
 */
class UtilsDialogAndLayoutTest {

    private static final String ADMIN = "Admin Console";

    private final List<String> calls = new ArrayList<String>();
    private final ULCWindow frame = new ULCWindow();

    @BeforeEach
    void startConsole() {
        new AdminConsoleApplication(new AdminServer(), new AdminServerManager("en"), new DBSManager(), frame);
        ApplicationContext.setAttribute(Constants.WORKAREA_MGR, null);
        ApplicationContext.setAttribute(Constants.NAVIGATOR, null);
    }

    private IActionListener handler(String name) {
        return event -> calls.add(name + ":" + event.getActionCommand());
    }

    private ULCAlert shown(String title, String message, int type, String... buttons) {
        ULCAlert alert = ULCAlert.getLastShown();
        assertTrue(alert.isShown());
        assertSame(frame, alert.getParent());
        assertEquals(title, alert.getTitle());
        assertEquals(message, alert.getMessage());
        assertEquals(type, alert.getMessageType());
        assertArrayEquals(buttons, alert.getButtonLabels());
        return alert;
    }

    // 29: alerts

    @Test
    void errorAlertHasOneDefaultOkButton() {
        Utils.displayErrorDialog("Title", "Message");
        ULCAlert alert = shown("Title", "Message", ULCAlert.ERROR_MESSAGE, "OK");
        assertEquals("OK", alert.getInitialValue());
        alert.close("OK");
        assertFalse(alert.isShown());
    }

    @Test
    void alertTypesParentAndCloseListener() {
        Utils.displayWarningDialog("W", "w");
        shown("W", "w", ULCAlert.WARNING_MESSAGE, "OK");
        Utils.displayInformationDialog("I", "i", event -> calls.add(((ULCAlert) event.getSource()).getValue()));
        shown("I", "i", ULCAlert.INFORMATION_MESSAGE, "OK").close("OK");
        assertEquals(List.of("OK"), calls);
        ULCWindow other = new ULCWindow();
        Utils.displayErrorDialog(other, "E", "e");
        assertSame(other, ULCAlert.getLastShown().getParent());
    }

    @Test
    void questionButtonsDefaultAndHandlers() {
        Utils.displayQuestionDialog("Q", "q?", handler("yes"), handler("no"), true);
        ULCAlert alert = shown("Q", "q?", ULCAlert.QUESTION_MESSAGE, "Yes", "No");
        assertEquals("Yes", alert.getInitialValue());
        alert.close("No");
        Utils.displayQuestionDialog("Q", "q?", handler("yes"), null, false);
        assertEquals("No", ULCAlert.getLastShown().getInitialValue());
        ULCAlert.getLastShown().close("No");
        Utils.displayQuestionDialog("Q", "q?", handler("yes"), null, false);
        ULCAlert.getLastShown().close("Yes");
        assertEquals(List.of("no:No", "yes:Yes"), calls);
    }

    @Test
    void yesNoCancelButtonsDefaultAndHandlers() {
        Utils.displayYesNoCancelDialog("T", "m", handler("yes"), handler("no"), handler("cancel"));
        ULCAlert alert = shown("T", "m", ULCAlert.QUESTION_MESSAGE, "Yes", "No", "Cancel");
        assertEquals("Yes", alert.getInitialValue());
        alert.close("Cancel");
        Utils.displayYesNoCancelDialog("T", "m", "Save", "Discard", handler("save"), handler("discard"));
        alert = shown("T", "m", ULCAlert.QUESTION_MESSAGE, "Save", "Discard", "Cancel");
        assertEquals("Save", alert.getInitialValue());
        alert.close("Cancel");
        Utils.displayYesNoCancelDialog("T", "m", "Save", "Discard", handler("save"), handler("discard"));
        ULCAlert.getLastShown().close("Discard");
        assertEquals(List.of("cancel:Cancel", "discard:Discard"), calls);
    }

    @Test
    void fixedErrorTexts() {
        Utils.displayConfigurationErrorDialog();
        shown("Configuration Error", "The configuration could not be read. Check the settings and try again.",
                ULCAlert.ERROR_MESSAGE, "OK");
        Utils.displayMaxCharsExceededDialog();
        shown("Configuration Error", "The text is too long. Shorten it and try again.", ULCAlert.ERROR_MESSAGE, "OK");
        ErrorMessages.displayUnsavedChangesError();
        shown("Unsaved Changes", "You have unsaved changes. Save or revert them before you go on.",
                ULCAlert.ERROR_MESSAGE, "OK");
    }

    @Test
    void serverErrorsReturnToTheOverviewOnClose() {
        Runnable[] alerts = {Utils::displayDbsErrorDialog, Utils::displayWpeErrorDialog,
            () -> Utils.displayConfigurationErrorDialog("No web server")};
        String[][] texts = {{ADMIN, "The database server is not running. Start it and try again."},
            {ADMIN, "Web publishing is not available. Check that the web publishing engine is running."},
            {"Web Publishing", "No web server"}};
        for (int i = 0; i < alerts.length; i++) {
            WorkAreaManager.getInstance().showWorkArea("databases");
            Navigator.setTreeNode("databases");
            alerts[i].run();
            ULCAlert alert = shown(texts[i][0], texts[i][1], ULCAlert.ERROR_MESSAGE, "OK");
            assertEquals("databases", WorkAreaManager.getInstance().getCurrentWorkArea().getPanelId());
            alert.close("OK");
            assertEquals("overview", WorkAreaManager.getInstance().getCurrentWorkArea().getPanelId(), texts[i][1]);
            assertEquals("overview", Navigator.getSelectedNodeId());
        }
    }

    @Test
    void logViewerAndOverviewStayPutOnClose() {
        for (String panel : new String[] {"admin_logviewer", "overview"}) {
            WorkArea workArea = WorkAreaManager.getInstance().showWorkArea(panel);
            Navigator.setTreeNode("databases");
            Utils.displayDbsErrorDialog();
            ULCAlert.getLastShown().close("OK");
            assertSame(workArea, WorkAreaManager.getInstance().getCurrentWorkArea());
            assertEquals(panel, Navigator.getSelectedNodeId());
        }
        ApplicationContext.setAttribute(Constants.WORKAREA_MGR, null);
        Navigator.setTreeNode("databases");
        Utils.displayWpeErrorDialog();
        ULCAlert.getLastShown().close("OK");
        assertNull(WorkAreaManager.getInstance().getCurrentWorkArea());
        assertEquals("databases", Navigator.getSelectedNodeId());
    }

    @Test
    void unauthorizedActionNamesGroupAndPrivilege() {
        GroupManager.getInstance().addGroup(new Group(31, "Operators"));
        AdminServerSessionManager.getInstance().setGroupIDOfSession(71, 31);
        String[] privileges = {"Schedules", "Schedules", "Schedules", "Schedules", "Databases", "Diagnostics", "Default"};
        Privilege[] all = {SCHEDULE_MANAGEMENT, SCHEDULE_BACKUP, SCHEDULE_SCRIPT, SCHEDULE_VERIFY,
            DATABASE_MANAGEMENT, DIAGNOSTICS_VIEWING, DEFAULT};
        for (int i = 0; i < all.length; i++) {
            Utils.displayUnauthorizedActionErrorDialog(all[i], 71);
            shown(ADMIN, "The administrator group \"Operators\" does not have the privilege for " + privileges[i] + ".",
                    ULCAlert.ERROR_MESSAGE, "OK");
        }
        Utils.displayUnauthorizedActionErrorDialog(DATABASE_MANAGEMENT, 72);
        assertEquals("The administrator group \"\" does not have the privilege for Databases.",
                ULCAlert.getLastShown().getMessage());
    }

    // 30: field and layout helpers

    @Test
    void errorIndicationAndResetColourPerKindOfField() {
        ULCTextField field = new ULCTextField();
        Utils.setErrorIndication(field, false);
        assertEquals(ServerConstants.ERROR_BACKGROUND_COLOR, field.getBackground());
        assertFalse(field.isFocusRequested());
        Utils.setErrorIndication(field, false, true);
        assertTrue(field.isFocusRequested());

        String[] keys = {"TextField.background", "TextField.disabledBackground", "TextArea.disabledBackground", "Label.background"};
        Object[] saved = new Object[keys.length];
        String os = System.getProperty("os.name");
        try {
            for (int i = 0; i < keys.length; i++) {
                saved[i] = UIManager.get(keys[i]);
                UIManager.put(keys[i], new ColorUIResource(i, 0, 0));
            }
            ULCTextArea readOnlyArea = new ULCTextArea();
            readOnlyArea.setEditable(false);
            ULCTextField disabled = new ULCTextField();
            disabled.setEnabled(false);
            ULCComponent[] fields = {new ULCTextArea(), readOnlyArea, new ULCLabel("x"), disabled};
            int[] expected = {0, 2, 3, 1};
            System.setProperty("os.name", "Windows 10");
            for (int i = 0; i < fields.length; i++) {
                Utils.displayTextFieldError(fields[i], false);
                Utils.setErrorIndication(fields[i], true);
                assertEquals(new Color(expected[i], 0, 0), fields[i].getBackground(), "" + i);
            }
            System.setProperty("os.name", "Mac OS X");
            Utils.resetTextFieldError(disabled);
            assertEquals(new Color(0, 0, 0), disabled.getBackground());
        } finally {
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
        Utils.setPlainFont(label);
        assertEquals(Font.PLAIN, label.getFont().getStyle());
        assertEquals(11, label.getFont().getSize());
        Utils.setErrorField(label);
        assertEquals(Font.BOLD, label.getFont().getStyle());
        assertEquals(9, label.getFont().getSize());
        Utils.setErrorField(label);
        assertEquals(7, label.getFont().getSize());
    }

    @Test
    void linesBulletAndMultiItemView() {
        Color red = new Color(255, 0, 0);
        ULCBoxPane horizontal = Utils.createHorizontalLine(red);
        ULCBoxPane vertical = Utils.createVerticalLine(red);
        assertEquals(ULCBoxPane.BOX_EXPAND_BOTTOM, horizontal.getConstraints(0));
        assertEquals(ULCBoxPane.BOX_EXPAND_EXPAND, vertical.getConstraints(0));
        ULCBoxPane hLine = (ULCBoxPane) horizontal.getComponent(0);
        ULCBoxPane vLine = (ULCBoxPane) vertical.getComponent(0);
        assertEquals(red, hLine.getBackground());
        assertEquals(red, vLine.getBackground());
        assertEquals(1, hLine.getComponent(0).getPreferredSize().getHeight());
        assertEquals(1, vLine.getComponent(0).getPreferredSize().getWidth());

        assertEquals(String.valueOf(Utils.BULLET_CHARACTER), Utils.createBullet().getText());

        ULCBoxPane view = Utils.createMutipleDetailView();
        assertEquals(Color.white, view.getBackground());
        assertEquals(ULCBoxPane.BOX_CENTER_EXPAND, view.getConstraints(0));
        ULCLabel label = (ULCLabel) view.getComponent(0);
        assertEquals("Multiple items are selected.", label.getText());
        assertEquals(Font.BOLD, label.getFont().getStyle());
    }

    @Test
    void columnSizesAndRightAlignedHeaders() {
        ULCTable table = new ULCTable();
        ULCTableColumn[] columns = {new ULCTableColumn(), new ULCTableColumn(), new ULCTableColumn()};
        for (ULCTableColumn column : columns) {
            table.getColumnModel().addColumn(column);
        }
        int defaultWidth = columns[2].getPreferredWidth();
        Utils.sizeTableColumnsToPrefSize(table, new int[] {40, 50});
        assertEquals(40, columns[0].getPreferredWidth());
        assertEquals(50, columns[1].getPreferredWidth());
        assertEquals(defaultWidth, columns[2].getPreferredWidth());
        Utils.sizeTableColumnsToPrefSize(table, new int[] {1, 2, 3, 4});
        assertEquals(3, columns[2].getPreferredWidth());

        DefaultTableHeaderCellRenderer renderer = new DefaultTableHeaderCellRenderer();
        columns[0].setHeaderRenderer(renderer);
        Utils.setColumnHeadersRightAlign(columns[0]);
        assertEquals(SwingConstants.RIGHT, renderer.getHorizontalAlignment());
    }

    @Test
    void centredWindowIsPackedAndShown() {
        ULCWindow window = new ULCWindow();
        window.setPreferredSize(new Dimension(300, 200));
        Utils.showCenterWindowLocation(window);
        assertEquals(300, window.getSize().getWidth());
        assertEquals(200, window.getSize().getHeight());
        assertTrue(window.isVisible());
    }

    @Test
    void centredWindowIsCentred() {
        ULCWindow window = new ULCWindow();
        window.setPreferredSize(new Dimension(300, 200));
        Utils.showCenterWindowLocation(window);
        assertEquals((ClientContext.getScreenWidth() - 300) / 2, window.getX());
        assertEquals((ClientContext.getScreenHeight() - 200) / 2, window.getY());
    }
}
