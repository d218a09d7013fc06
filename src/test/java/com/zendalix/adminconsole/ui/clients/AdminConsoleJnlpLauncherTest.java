/*
 * Tests the console launcher by starting it in a child JVM through launch, which puts every -D
 * argument on the java command line before the main class, passes the rest as program arguments,
 * and copies the child's merged output into a StringBuilder on a daemon thread. waitFor polls such
 * text every 100 ms for up to 30 seconds and fails with the whole output. expectError runs the
 * launcher with the show-error property set to log and waits for the "ULC Client Error:" line with
 * the expected localized message. The peers are an in-process AdminServer, a plain HTTP server
 * answering with coded data that is no reply, and an HTTPS server with a freshly generated key
 * that refuses every request. The error dialog test instead runs the state listener in this JVM
 * and reads the labels of the dialog it shows.
 */
package com.zendalix.adminconsole.ui.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendalix.adminconsole.ui.clients.AdminConsoleJnlpLauncher.AdminConsoleStateListener;
import com.zendalix.adminserver.AdminServer;
import com.zendalix.ulc.client.ClientCoderRegistryProvider;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.ulcjava.base.client.launcher.ErrorDialog;
import com.ulcjava.base.client.launcher.LauncherUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The launcher runs in a child JVM, against the stand-in admin server run by the test.
 */
class AdminConsoleJnlpLauncherTest {

    private static final String SHOW_ERROR = "com.zendalix.adminconsole.ui.clients.showError";

    @TempDir
    File fDatabaseFolder;

    @Test
    void launchOpensTheConsoleAndExitsWhenTheServerEndsTheSession() throws Exception {
        ByteArrayOutputStream serverOutput = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Everything the in-process server prints still reaches the console and is also kept in
        // serverOutput, which the test then searches; the stream flushes on each println.
        System.setOut(new PrintStream(new TeeStream(out, serverOutput), true));
        AdminServer server = new AdminServer();
        Process launcher = null;
        try {
            server.serve(0, "/console", false, fDatabaseFolder);
            // None of these start with -D, so all of them are program arguments of the launcher;
            // the URL carries the port the server actually got.
            launcher = launch(null, null, "url-string=http://127.0.0.1:" + server.getPort() + "/console", "server-language=en",
                    "server-timezone=UTC", "client-coder-registry-provider=com.zendalix.ulc.client.ClientCoderRegistryProvider",
                    "keep-alive-interval=1");
            // the frame's first resize reaches the server only once the console window is built and shown
            waitFor(() -> serverOutput.toString(), "UISizeableFrame#");
            // By the time the frame's resize has arrived, the server must also have printed the
            // centerGraph call with an empty argument list.
            assertTrue(serverOutput.toString().contains(" centerGraph []"));
            // Stopping the server ends the session, and the launcher must then exit by itself
            // within 20 seconds with status 0.
            server.stop(10000);
            assertTrue(launcher.waitFor(20, TimeUnit.SECONDS));
            assertEquals(0, launcher.exitValue());
        } finally {
            System.setOut(out);
            // Runs after System.out is restored, so a launcher that hangs or failed an assertion
            // does not outlive the test.
            if (launcher != null) {
                launcher.destroyForcibly();
            }
        }
    }

    @Test
    void noArgumentsGiveTheUsageError() throws Exception {
        StringBuilder output = new StringBuilder();
        Process launcher = launch(output, null);
        assertTrue(launcher.waitFor(30, TimeUnit.SECONDS));
        assertNotEquals(0, launcher.exitValue());
        // Waits on the text even after the process ended, because the reader thread may still be
        // appending its last output.
        waitFor(() -> output.toString(), LauncherUtilities.USAGE_TEXT);
    }

    @Test
    void failedSessionsPrintTheirLocalizedMessage() throws Exception {
        int closedPort;
        // Binding to port 0 and closing the socket at once yields a port on which nothing listens.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String closed = "url-string=http://127.0.0.1:" + closedPort + "/console";
        expectError(null, closed, ResourceMessages.getMessage("error.msg.connector"));
        // The same unreachable URL gives the safe mode message instead of the connector one once
        // SAFEBOOT_OPTION is set to 1.
        expectError("1", closed, ResourceMessages.getMessage("error.msg.safemode"));

        AdminServer server = new AdminServer();
        // Unlike the first test, the server is started with true here, and the launcher then
        // expects the forbidden message.
        server.serve(0, "/console", true, fDatabaseFolder);
        try {
            // a refusal wins over the safe mode message
            expectError("1", "url-string=http://127.0.0.1:" + server.getPort() + "/console", ResourceMessages.getMessage("error.msg.forbidden"));
        } finally {
            server.stop(0);
        }

        // an answer that is no round trip's
        byte[] answer = new ClientCoderRegistryProvider().getCoderRegistry().write("no round trip", object -> null);
        // Bound to loopback on a port the system picks; a backlog of 0 means the system default.
        HttpServer wrong = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        wrong.createContext("/console", exchange -> {
            // The length header is the exact byte count of the body written next, and closing the
            // exchange ends the response.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        wrong.start();
        try {
            expectError(null, "url-string=http://127.0.0.1:" + wrong.getAddress().getPort() + "/console", ResourceMessages.getMessage("error.msg.unknown"));
        } finally {
            wrong.stop(0);
        }
    }

    @Test
    void tlsSessionsNeedATrustedCertificateForTheHost() throws Exception {
        File keyStore = new File(fDatabaseFolder, "server.p12");
        // Makes an RSA key pair in a PKCS12 file in the temporary folder, valid for two days, for
        // the name localhost only (both CN and SAN); its output is shown and the test stops unless
        // keytool exits with 0.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool",
                "-genkeypair", "-keystore", keyStore.getPath(), "-storepass", "changeit", "-alias", "server", "-keyalg", "RSA",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(keyStore, "changeit".toCharArray()), "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source make the context use the platform defaults;
        // the server only needs its key.
        context.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/console", exchange -> {
            // A length of -1 sends no body, so every request is refused with status 403 and
            // nothing else.
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        server.start();
        // The port and path are shared by all three cases, so only the host name and the child's
        // trust store change.
        String path = ":" + server.getAddress().getPort() + "/console";
        String connector = ResourceMessages.getMessage("error.msg.connector");
        try {
            // a certificate that the platform does not trust
            expectError(null, "url-string=https://localhost" + path, connector);
            // These -D arguments go onto the child's java command line, making the generated key
            // file its trust store.
            String[] trusted = {"-Djavax.net.ssl.trustStore=" + keyStore.getPath(), "-Djavax.net.ssl.trustStorePassword=changeit"};
            // trusted, but for another host
            expectError(null, "url-string=https://127.0.0.1" + path, connector, trusted);
            // trusted and for this host, so the server's refusal is read
            expectError(null, "url-string=https://localhost" + path, ResourceMessages.getMessage("error.msg.forbidden"), trusted);
        } finally {
            server.stop(0);
        }
    }

    @Test
    void errorDialogShowsWhatTheShowErrorPropertyAsksFor() throws Exception {
        // With the property set to true, the first label holds the subtitle and the message
        // joined, as the first assertion expects.
        String unknown = ResourceMessages.getMessage("error.subtitle") + ResourceMessages.getMessage("error.msg.unknown");
        try {
            System.setProperty(SHOW_ERROR, "true");
            assertEquals(Arrays.asList(unknown, "boom"), showErrorDialog());
            System.setProperty(SHOW_ERROR, "log");
            // With log, and with the property unset, the dialog has two separate labels and no
            // details text.
            assertEquals(Arrays.asList(ResourceMessages.getMessage("error.subtitle"), ResourceMessages.getMessage("error.msg.unknown")), showErrorDialog());
            System.clearProperty(SHOW_ERROR);
            assertEquals(Arrays.asList(ResourceMessages.getMessage("error.subtitle"), ResourceMessages.getMessage("error.msg.unknown")), showErrorDialog());
        } finally {
            // Cleared again whatever fails, since the property is set in this JVM, unlike the -D
            // form that expectError gives the child.
            System.clearProperty(SHOW_ERROR);
        }
    }

    /**
     * Lets the listener show its dialog for an error that is no connector error, then closes it;
     * returns the dialog's label texts, and "boom" for details that hold the error's stack trace.
     */
    private static List<String> showErrorDialog() throws Exception {
        // sessionError runs on its own thread so this one can find and dispose the dialog; that
        // thread is joined only afterwards.
        Thread listener = new Thread(() -> new AdminConsoleStateListener().sessionError(null, new IllegalStateException("boom")));
        listener.start();
        ErrorDialog dialog = null;
        // Looks through all windows every 50 ms for up to 10 seconds; if none shows, dialog stays
        // null and getContentPane fails the test.
        for (long end = System.currentTimeMillis() + 10000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (Window window : Window.getWindows()) {
                if (window instanceof ErrorDialog && window.isShowing()) {
                    dialog = (ErrorDialog) window;
                }
            }
        }
        List<String> texts = new ArrayList<String>();
        collectTexts(dialog.getContentPane(), texts);
        final ErrorDialog shown = dialog;
        // The dialog is disposed on the event dispatch thread, and invokeAndWait returns only once
        // that is done.
        EventQueue.invokeAndWait(() -> shown.dispose());
        listener.join(10000);
        return texts;
    }

    private static void collectTexts(Container container, List<String> texts) {
        for (Component component : container.getComponents()) {
            // Labels and text areas are tested before the general Container branch because Swing
            // components are containers too; they are therefore not searched inside.
            if (component instanceof JLabel) {
                texts.add(((JLabel) component).getText());
            } else if (component instanceof JTextArea) {
                String details = ((JTextArea) component).getText();
                texts.add(details.contains("IllegalStateException: boom") ? "boom" : details);
            } else if (component instanceof Container) {
                collectTexts((Container) component, texts);
            }
        }
    }

    private void expectError(String safeMode, String urlArgument, String message, String... jvmArguments) throws Exception {
        StringBuilder output = new StringBuilder();
        List<String> arguments = new ArrayList<String>(Arrays.asList(jvmArguments));
        arguments.add(urlArgument);
        // launch moves this -D argument to the child's command line, so the child prints its error
        // instead of only showing a dialog.
        arguments.add("-D" + SHOW_ERROR + "=log");
        Process launcher = launch(output, safeMode, arguments.toArray(new String[0]));
        try {
            waitFor(() -> output.toString(), "ULC Client Error:" + message);
        } finally {
            // The launcher is not waited for; it is killed once the message appears or the wait
            // has failed.
            launcher.destroyForcibly();
        }
    }

    /**
     * Starts the launcher in a child JVM; arguments starting with -D go to the JVM.
     */
    private static Process launch(final StringBuilder output, String safeMode, String... arguments) throws IOException {
        List<String> command = new ArrayList<String>();
        // Uses the test JVM's own java and class path so the child finds the launcher and
        // everything it loads.
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        for (String argument : arguments) {
            // Each -D argument must come before the main class, since anything after it becomes a
            // program argument.
            if (argument.startsWith("-D")) {
                command.add(argument);
            }
        }
        command.add(AdminConsoleJnlpLauncher.class.getName());
        for (String argument : arguments) {
            if (!argument.startsWith("-D")) {
                command.add(argument);
            }
        }
        // Standard error is merged into standard output so one reader sees both streams in order.
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        // Removed first so a value inherited from the test's environment cannot switch on safe
        // mode; it is set only when asked for.
        builder.environment().remove("SAFEBOOT_OPTION");
        if (safeMode != null) {
            builder.environment().put("SAFEBOOT_OPTION", safeMode);
        }
        final Process process = builder.start();
        // The output is always drained, even when output is null, so the child does not block on a
        // full pipe.
        Thread reader = new Thread(() -> {
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int count; (count = in.read(buffer)) != -1;) {
                    if (output != null) {
                        // Appends under the builder's lock.
                        synchronized (output) {
                            output.append(new String(buffer, 0, count));
                        }
                    }
                }
            } catch (IOException e) {
                // the process ended
            }
        });
        // As a daemon, the reader never keeps the test JVM alive after the tests end.
        reader.setDaemon(true);
        reader.start();
        return process;
    }

    private static void waitFor(Supplier<String> output, String expected) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (output.get().contains(expected)) {
                return;
            }
        }
        // The failure shows the expected text and everything read up to then.
        throw new AssertionError("expected \"" + expected + "\" in:\n" + output.get());
    }

    /**
     * Only the single-byte write is overridden, so the bulk writes that OutputStream inherits also
     * reach both streams, one byte at a time.
     */
    private static class TeeStream extends OutputStream {
        private final OutputStream fFirst;
        private final OutputStream fSecond;

        TeeStream(OutputStream first, OutputStream second) {
            fFirst = first;
            fSecond = second;
        }

        public void write(int b) throws IOException {
            fFirst.write(b);
            // Locks the second stream, the same monitor that ByteArrayOutputStream's synchronized
            // methods use, so toString in the test sees whole writes.
            synchronized (fSecond) {
                fSecond.write(b);
            }
        }
    }
}
