/*
 * Stand-in for the admin server's hosting of a console session (the admin server is not rebuilt
 * here): on a new session it starts the console with this server's data and builds a window of
 * the console's client widgets, prints every message the client sends and answers as the console
 * does: the frame's centerGraph centres the overview graph, uploads run to the end or show an
 * error alert when the pre-check fails, closing the window ends the session; the Mac menu's
 * about acts as the About item and its quit ends the session. Once the window shows, a polling
 * timer reports the changes of the deployment to the overview graph.
 */
package com.zendalix.adminserver;

import com.zendalix.adminconsole.ui.AdminConsoleApplication;
import com.zendalix.adminserver.dbs.DBSManager;
import com.zendalix.ui.common.TimeZoneDate;
import com.zendalix.ui.common.Utils;
import com.zendalix.ulc.client.ClientConstants;
import com.zendalix.ulc.server.deployment.ULCOverviewGraph;
import com.ulcjava.base.application.ClientContext;
import com.ulcjava.base.application.IFileStoreHandler;
import com.ulcjava.base.application.ULCAlert;
import com.ulcjava.base.application.ULCPollingTimer;
import com.ulcjava.base.application.ULCProxy;
import com.ulcjava.base.application.ULCSession;
import com.ulcjava.base.application.ULCWindow;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.WindowEvent;
import com.ulcjava.base.shared.CoderRegistry;
import com.ulcjava.base.shared.FileChooserConfig;
import com.ulcjava.base.shared.internal.Anything;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;

/**
 * start builds the console's client widget tree, menus and popup edit menus, shows the frame, and
 * arms a 3000 ms polling timer that does not repeat, so reportChanges rewrites the overview graph
 * once. fGraph, fImagePanel and fProgressBar are set in start and read later by the request
 * handlers, so start must have run before any client request reaches them. An upload runs
 * chooseUploads, whose onSuccess hands the chosen paths to checkUploads; on the pre-check's
 * "Success" each path goes to download. download pulls the client file in 64 KiB requests: it
 * opens the target on downloadSize, appends each downloadBytes answer and asks for the next chunk
 * until downloadComplete, downloadFailed or an IOException sets fDone. downloadDatabase instead
 * sends the newest file of the database folder to the client whole, and messageReceived only logs
 * each message through describe, which shows byte arrays by their length and proxies by class and
 * id.
 */
public class ConsoleSession extends ULCSession {

    private static final String CLIENT = "com.zendalix.ulc.client.";
    private static final long CHUNK_SIZE = 64 * 1024;

    private final AdminServer fAdminServer;
    private final File fDatabaseFolder;
    private ULCProxy fFrame;
    private ULCOverviewGraph fGraph;
    private ULCProxy fImagePanel;
    private ULCProxy fProgressBar;

    public ConsoleSession(CoderRegistry coderRegistry, AdminServer adminServer, File databaseFolder) {
        super(coderRegistry);
        fAdminServer = adminServer;
        fDatabaseFolder = databaseFolder;
    }

    protected void start() {
        DBSManager dbsManager = new DBSManager();
        dbsManager.setAttributeValue("dbs.default-database-root-folder", fDatabaseFolder.getPath().replace('\\', '/') + "/");
        new AdminConsoleApplication(fAdminServer, new AdminServerManager("en"), dbsManager, new ULCWindow());

        fFrame = new ULCProxy(CLIENT + "UISizeableFrame") {
            protected void handleRequest(String name, Object[] arguments) {
                if (name.equals("centerGraph")) {
                    Utils.centerGraph(fGraph);
                } else if (name.equals("event") && "windowClosing".equals(arguments[1])) {
                    fImagePanel.invokeUI("cleanUp");
                    end();
                }
            }
        };
        fFrame.getState().put("title", new Anything("Admin Console"));
        fFrame.getState().put("menu", new Anything("Console"));

        String deployment = getUserParameters().getProperty("deployment", "single_machine");
        String mode = getUserParameters().getProperty("mode", "overview");
        fGraph = new ULCOverviewGraph(deploymentAttributes(deployment, mode));
        fGraph.getState().put("preferredSize", new Anything(new Dimension(800, 400)));
        fFrame.add(fGraph);
        if (mode.equals("overview")) {
            fGraph.invokeUI("setServerStatus", "ok", "All components are running.", now());
        }
        fGraph.invokeUI("setComponentState", machineOfDatabase(deployment), "ODBC/JDBC", "ON");

        ULCProxy widgets = widget(fFrame, "com.ulcjava.base.client.UIGridBagLayoutPane", null, null);
        ULCProxy textField = widget(widgets, CLIENT + "UITextFieldExtension", "text", "Text field, at most 20 characters");
        textField.invokeUI("setMaxCharacters", Integer.valueOf(20));
        widget(widgets, CLIENT + "UITextAreaExtension", "text", "Text area, at most 100 characters").invokeUI("setMaxCharacters", Integer.valueOf(100));
        ULCProxy password = widget(widgets, CLIENT + "UIPasswordExtension", "text", "");
        password.invokeUI("setMaxCharacters", Integer.valueOf(8));
        password.invokeUI("setLenient", Boolean.TRUE);
        widget(widgets, CLIENT + "UILineWrapLabelExtension", "text", "A label that wraps its lines when the window is narrower than its text.")
                .getState().put("editable", new Anything(false));
        ULCProxy numberSpinner = widget(widgets, CLIENT + "UINumberSpinner", null, null, Integer.valueOf(5), Integer.valueOf(0), Integer.valueOf(100),
                Integer.valueOf(1));
        ULCProxy dateSpinner = widget(widgets, CLIENT + "UIDateSpinner", null, null, null, null, new TimeZoneDate(new Date()),
                Integer.valueOf(Calendar.MINUTE), "HH:mm");
        ULCProxy pickMenu = widget(widgets, CLIENT + "UIPickMenu", null, null,
                new ArrayList<String>(Arrays.asList("Database Server", "Web Publishing", "ODBC/JDBC")));
        ULCProxy table = widget(widgets, CLIENT + "UITableExtension", "preferredSize", new Dimension(400, 60));
        table.getState().put("columns", new Anything(new Object[] {"Name", "Status"}));
        table.getState().put("rows", new Anything(new Object[][] {{"Contacts", "Normal"}, {"Invoices", "Closed"}}));
        ULCProxy tableTree = widget(widgets, CLIENT + "UITableTreeExtension", "preferredSize", new Dimension(400, 60));
        tableTree.getState().put("columns", new Anything(new Object[] {"Folder", "Files"}));
        tableTree.getState().put("rows", new Anything(new Object[][] {{"Databases", "2"}, {"  Sample", "1"}}));
        ULCProxy gradientPane = widget(widgets, CLIENT + "UIGradientLayoutPane", null, null, ClientConstants.TITLE_LIGHT_GRADIENT_COLOR,
                ClientConstants.TITLE_DARK_GRADIENT_COLOR);
        fImagePanel = widget(gradientPane, CLIENT + "UIImagePanel", "preferredSize", new Dimension(500, 60),
                "/com/zendalix/ulc/client/images/server_splash.jpg");
        ULCProxy progressContent = add(new ULCProxy("com.ulcjava.base.client.UIGridBagLayoutPane"));
        fProgressBar = widget(progressContent, CLIENT + "progresspane.UIIndeterminateProgressBar", null, null);
        widget(widgets, CLIENT + "progresspane.UIProgressPane", "content", progressContent);

        final Runnable about = new Runnable() {
            public void run() {
                add(new ULCProxy(CLIENT + "UIAboutDialog", fFrame, "1.0", Boolean.FALSE));
            }
        };
        menuItem("About", about);
        menuItem("Upload Database", new Runnable() {
            public void run() {
                chooseUploads();
            }
        });
        menuItem("Download Database", new Runnable() {
            public void run() {
                downloadDatabase();
            }
        });
        menuItem("Load Files", new Runnable() {
            public void run() {
                loadFiles();
            }
        });
        add(fFrame);
        editMenu(textField);
        editMenu(table);
        editMenu(tableTree);
        editMenu(numberSpinner);
        editMenu(dateSpinner);
        pickMenu.invokeUI("setEnabled", Boolean.FALSE);
        numberSpinner.invokeUI("addTarget", pickMenu);
        password.invokeUI("setEnabled", Boolean.FALSE);
        dateSpinner.invokeUI("addTarget", password);
        if (Utils.isMacOS()) {
            add(new ULCProxy(CLIENT + "UIMacMenuProxy") {
                protected void handleRequest(String name, Object[] arguments) {
                    if (name.equals("about")) {
                        about.run();
                    } else if (name.equals("quit")) {
                        end();
                    }
                }
            });
        }
        fFrame.invokeUI("setMinimumSize", new Dimension(800, 700));
        fFrame.invokeUI("setMaximumSize", new Dimension(1200, 900));
        fFrame.invokeUI("setVisible", Boolean.TRUE);
        ULCPollingTimer timer = Utils.createPollingTimer(3000, new IActionListener() {
            public void actionPerformed(ActionEvent event) {
                reportChanges(deployment, mode);
            }
        });
        timer.setRepeats(false);
        timer.start();
    }

    protected void messageReceived(ULCProxy target, String name, Object[] arguments) {
        String sender = target == null ? "?" : target.getClientClassName().substring(target.getClientClassName().lastIndexOf('.') + 1) + "#" + target.getId();
        System.out.println(sender + " " + name + " " + describe(arguments));
    }

    private ULCProxy widget(ULCProxy parent, String className, String stateKey, Object value, Object... arguments) {
        ULCProxy widget = new ULCProxy(className, arguments);
        if (stateKey != null) {
            widget.getState().put(stateKey, new Anything(value));
        }
        parent.add(widget);
        return widget;
    }

    private void editMenu(ULCProxy source) {
        ULCProxy popup = new ULCProxy("com.ulcjava.base.client.UIPopupMenu");
        add(popup);
        String[][] items = {{"UICutMenuItem", "Cut"}, {"UICopyMenuItem", "Copy"}, {"UIPasteMenuItem", "Paste"}, {"UIClearMenuItem", "Clear"},
                {"UISelectAllMenuItem", "Select All"}};
        for (String[] item : items) {
            ULCProxy menuItem = new ULCProxy(CLIENT + item[0]);
            menuItem.getState().put("text", new Anything(item[1]));
            popup.add(menuItem);
            menuItem.invokeUI("setSource", source);
        }
        source.invokeUI("setComponentPopupMenu", popup);
    }

    private void menuItem(String text, final Runnable action) {
        ULCProxy menuItem = new ULCProxy("com.ulcjava.base.client.UIMenuItem") {
            protected void handleRequest(String name, Object[] arguments) {
                if (name.equals("actionPerformed")) {
                    action.run();
                }
            }
        };
        menuItem.getState().put("text", new Anything(text));
        fFrame.add(menuItem);
    }

    private void chooseUploads() {
        FileChooserConfig config = new FileChooserConfig();
        config.setDialogTitle("Upload Database");
        config.setMultiSelectionEnabled(true);
        config.setFileFilterConfigs(new FileChooserConfig.FileFilterConfig[] {
                new FileChooserConfig.FileFilterConfig("Database Files (*.db, *.sqlite)", new String[] {".db", ".sqlite"})});
        add(new ULCProxy(CLIENT + "multifileselection.UIChooseMultiClientFilesTask") {
            protected void handleRequest(String name, Object[] arguments) {
                if (name.equals("onSuccess")) {
                    checkUploads(Arrays.asList((String[]) arguments[0]));
                }
            }
        }).invokeUI("chooseClientFiles", config, fFrame);
    }

    private void checkUploads(final List<String> paths) {
        for (String path : paths) {
            add(new ULCProxy(CLIENT + "UICheckFileExists")).invokeUI("checkIsExists", path);
        }
        Map<String, List<String>> files = new HashMap<String, List<String>>();
        files.put(Utils.getDefaultDatabaseFolder(), paths);
        add(new ULCProxy(CLIENT + "UIFileUtilities") {
            private String fErrorFile;

            protected void handleRequest(String name, Object[] arguments) {
                if (name.equals("setErrorFile")) {
                    fErrorFile = (String) arguments[0];
                } else if (name.equals("actionPerformed") && "Success".equals(arguments[0])) {
                    for (String path : paths) {
                        download(path);
                    }
                } else if (name.equals("actionPerformed")) {
                    // notexists, isAFolder, FileCantBeRead, FileInUse, or "" for an invalid header
                    String reason = "".equals(arguments[0]) ? "invalid header" : (String) arguments[0];
                    Utils.displayErrorDialog("Upload Database", "The file " + fErrorFile + " cannot be uploaded (" + reason + ").",
                            new IWindowListener() {
                                public void windowClosing(WindowEvent event) {
                                    System.out.println("upload error alert closed with " + ((ULCAlert) event.getSource()).getValue());
                                }
                            });
                }
            }
        }).invokeUI("checkIsExists", new HashMap<String, List<String>>(files), new HashMap<String, List<String>>());
    }

    private void download(String clientPath) {
        final File target = new File(Utils.getDefaultDatabaseFolder(), new File(clientPath).getName());
        ULCProxy downloader = new ULCProxy(CLIENT + "UIFileDownloader") {
            private OutputStream fOut;
            private boolean fDone;

            protected void handleRequest(String name, Object[] arguments) {
                try {
                    if (fDone) {
                        return;
                    } else if (name.equals("downloadSize")) {
                        target.getParentFile().mkdirs();
                        fOut = new FileOutputStream(target);
                    } else if (name.equals("downloadBytes")) {
                        fOut.write((byte[]) arguments[0]);
                    } else if (name.equals("downloadComplete") || name.equals("downloadFailed")) {
                        fDone = true;
                        fProgressBar.invokeUI("setIndeterminate", Boolean.FALSE);
                        if (fOut != null) {
                            fOut.close();
                        }
                        System.out.println(name.equals("downloadComplete") ? "uploaded " + target : "upload failed: " + target);
                        return;
                    } else {
                        return;
                    }
                    invokeUI("downloadBytes", Long.valueOf(CHUNK_SIZE));
                } catch (IOException e) {
                    fDone = true;
                    fProgressBar.invokeUI("setIndeterminate", Boolean.FALSE);
                    invokeUI("downloadFailed", e.getMessage());
                }
            }
        };
        downloader.getState().put("clientFilePath", new Anything(clientPath));
        add(downloader);
        fProgressBar.invokeUI("setIndeterminate", Boolean.TRUE);
        downloader.invokeUI("downloadBytes", Long.valueOf(CHUNK_SIZE));
    }

    /**
     * Stores the newest database of the folder on the client, where the user chooses.
     */
    private void downloadDatabase() {
        File[] databases = fDatabaseFolder.listFiles();
        if (databases == null || databases.length == 0) {
            System.out.println("no database to download in " + fDatabaseFolder);
            return;
        }
        File newest = databases[0];
        for (File database : databases) {
            newest = database.lastModified() > newest.lastModified() ? database : newest;
        }
        final File database = newest;
        FileChooserConfig config = new FileChooserConfig();
        config.setDialogTitle("Download Database");
        config.setDialogType(JFileChooser.SAVE_DIALOG);
        config.setSelectedFile(database.getName());
        try {
            ClientContext.storeFile(new IFileStoreHandler() {
                public void onSuccess(String filePath) {
                    System.out.println("downloaded " + database + " to " + filePath);
                }

                public void onCancel() {
                    System.out.println("download cancelled: " + database);
                }

                public void onFailure(String description) {
                    System.out.println("download failed: " + database + ": " + description);
                }
            }, config, fFrame, Files.readAllBytes(database.toPath()));
        } catch (IOException e) {
            System.out.println("download failed: " + database + ": " + e.getMessage());
        }
    }

    private void loadFiles() {
        FileChooserConfig config = new FileChooserConfig();
        config.setDialogTitle("Load Files");
        config.setMultiSelectionEnabled(true);
        ULCProxy task = add(new ULCProxy(CLIENT + "multifileselection.UILoadMultiClientFilesTask"));
        task.invokeUI("setMaxFileSizeInBytes", Long.valueOf(1024 * 1024));
        task.invokeUI("loadClientFiles", config, fFrame);
    }

    /**
     * The web server has lost its configuration, and the database machine has a new address, its
     * ODBC/JDBC is off; the status header and its links are there in overview mode only.
     */
    private void reportChanges(String deployment, String mode) {
        String database = machineOfDatabase(deployment);
        if (mode.equals("overview")) {
            fGraph.invokeUI("setServerStatus", "warning", "The web server is not configured.", now());
            fGraph.invokeUI("setStatusLinkText", "Configure Web Server...");
            fGraph.invokeUI("setEditDeploymentLinkText", "Change Deployment...");
        }
        fGraph.invokeUI("setWebServerConfigured", Boolean.FALSE);
        fGraph.invokeUI("setMachineRoleStatus", database, "ok");
        fGraph.invokeUI("setRoleStatus", "WS", "error");
        fGraph.invokeUI("setIpAddress", database, "127.100.200.250");
        fGraph.invokeUI("setComponentState", database, "ODBC/JDBC", "OFF");
    }

    private static String now() {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
    }

    private static String machineOfDatabase(String deployment) {
        return deployment.equals("single_machine") ? "DBS_WPE_WS" : deployment.equals("two_machine_alt") ? "DBS_WPE" : "DBS";
    }

    private static Map<String, String> deploymentAttributes(String deployment, String mode) {
        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("configuration", deployment);
        for (String key : new String[] {"single_machine", "two_machine_ws", "two_machine_dbs", "three_machine_ws", "three_machine_wpe",
                "three_machine_dbs", "four_machine_ws", "four_machine_wpe1", "four_machine_wpe2", "four_machine_dbs"}) {
            attributes.put(key + "_address", "127.0.0." + (attributes.size()));
        }
        attributes.put("graph_config_mode", mode);
        attributes.put("web_server_name", "Web Server");
        attributes.put("web_pub_engine_name", "Web Publishing Engine");
        attributes.put("web_pub_engine_name_1", "Web Publishing Engine 1");
        attributes.put("web_pub_engine_name_2", "Web Publishing Engine 2");
        attributes.put("db_server_name", "Database Server");
        attributes.put("web_server_php_state", "ON");
        attributes.put("web_pub_engine_iwp_state", "ON");
        attributes.put("web_pub_engine_xml_state", "OFF");
        attributes.put("web_pub_engine_xslt_state", "OFF");
        attributes.put("db_server_xdbc_state", "OFF");
        attributes.put("display_web_components", "true");
        attributes.put("server_time", now());
        attributes.put("overview_status_link", "Status");
        attributes.put("edit_deployment_link", "Edit Deployment...");
        return attributes;
    }

    private static String describe(Object value) {
        if (value instanceof byte[]) {
            return "<" + ((byte[]) value).length + " bytes>";
        }
        if (value instanceof Object[]) {
            StringBuilder text = new StringBuilder("[");
            for (Object element : (Object[]) value) {
                text.append(text.length() > 1 ? ", " : "").append(describe(element));
            }
            return text.append(']').toString();
        }
        if (value instanceof ULCProxy) {
            return ((ULCProxy) value).getClientClassName() + "#" + ((ULCProxy) value).getId();
        }
        return String.valueOf(value);
    }
}
