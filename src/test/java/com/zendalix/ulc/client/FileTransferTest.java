/*
 * Tests the client halves that check files, pre-check uploads, download in chunks, choose or load
 * several files and store files. Each test adds a proxy from the server side, invokes its UI
 * methods, syncs the session and asserts on the messages the client sent back. Files are written
 * with seeded random bytes into a fresh temporary folder. Every test starts with
 * AllPermissionMultiFileService installed, and several tests swap in another service, or none, to
 * force failures. Helpers answer the Swing file chooser and option pane on the event thread while
 * the round trip that showed them runs on another thread.
 */
package com.zendalix.ulc.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ulcjava.base.application.ClientContext;
import com.ulcjava.base.application.IFileStoreHandler;
import com.ulcjava.base.application.ULCProxy;
import com.ulcjava.base.client.ClientEnvironmentAdapter;
import com.ulcjava.base.client.FileContents;
import com.ulcjava.base.client.IFileService;
import com.ulcjava.base.client.ServiceException;
import com.ulcjava.base.client.UIComponent;
import com.ulcjava.base.shared.FileChooserConfig;
import com.zendalix.ulc.client.multifileselection.AllPermissionMultiFileService;

import java.awt.EventQueue;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Client files checked, uploaded in chunks, chosen and loaded, opened and stored.
 */
class FileTransferTest extends ClientTest {

	/**
	 * Name prefix joined to a task name to form the proxy name passed to proxy(...), as in MULTI +
	 * "LoadMultiClientFilesTask".
	 */
	private static final String MULTI = "multifileselection.UI";

	/**
	 * JUnit gives each test a new empty folder. Every file the tests write lies in it, so a path
	 * such as missing.db that is only resolved is sure not to exist.
	 */
	@TempDir
	Path dir;

	/**
	 * Created by precheck on its first call and reused after that, so every check in a test goes
	 * to the same client object.
	 */
	private ULCProxy fUtilities;

	/**
	 * Needed because some tests replace the file service with another one or with null; without
	 * this reset, a later test could start with that replacement.
	 */
	@BeforeEach
	void installTheLaunchersFileService() {
		ClientEnvironmentAdapter.setFileService(new AllPermissionMultiFileService());
	}

	@Test
	void fileCheckAnswersExistsOrNotexists() throws IOException {
		ULCProxy check = session.getServer().add(proxy("UICheckFileExists"));
		check.invokeUI("checkIsExists", file("a.db", 1).toString());
		// b.db is only resolved and never written, so the second answer must be notexists, in the
		// same order as the calls.
		check.invokeUI("checkIsExists", dir.resolve("b.db").toString());
		session.sync();
		assertEquals(List.of("exists", "notexists"), sent("actionPerformed"));
	}

	@Test
	void uploadPreCheckSendsTheFolderSizesThenSuccess() throws IOException {
		// The two sizes differ by one byte (0x3000 = 12288, 0x3001 = 12289), so sending the
		// default and additional sizes the wrong way round would fail the next two assertions.
		Path database = file("db.db", 0x3000), extra = file("extra.db", 0x3001);
		assertEquals("Success", precheck(folder(database), folder(extra)));
		assertEquals(List.of(0x3000L), sent("setDefaultFolderUploadSize"));
		assertEquals(List.of(0x3001L), sent("setAdditionalFolderUploadSize"));
		assertEquals(List.of(), sent("setErrorFile"));
	}

	@Test
	void uploadPreCheckNamesTheFirstFileThatFails() throws IOException {
		Path small = file("small.db", 0x2FFF), database = file("db.db", 0x3000), missing = dir.resolve("missing.db");
		// Only dir is reported for this call, not also the missing file in the additional folder:
		// the final setErrorFile list holds one path for each failing call, in call order.
		assertEquals("isAFolder", precheck(folder(dir), folder(missing)));
		assertEquals("notexists", precheck(folder(database), folder(missing)));
		// The test expects an empty answer here, with small named as the error file rather than
		// the missing file listed after it. small has 0x2FFF bytes, one fewer than database.
		assertEquals("", precheck(folder(small, missing), folder()));
		// The exclusive lock is held only inside this try block, so the check inside must answer
		// FileInUse, and the same file passes once the lock is released.
		try (FileChannel channel = FileChannel.open(database, StandardOpenOption.WRITE); FileLock lock = channel.lock()) {
			assertEquals("FileInUse", precheck(folder(database), folder()));
		}
		assertEquals("Success", precheck(folder(database), folder()));
		// The two successful calls add nothing to this list; each of the four failures adds
		// exactly one path.
		assertEquals(List.of(dir.toString(), missing.toString(), small.toString(), database.toString()), sent("setErrorFile"));
	}

	@Test
	void downloaderSendsTheSizeThenTheFileInChunksThenCompletes() throws IOException {
		// 2500 bytes at 1024 per request take three requests (1024 + 1024 + 452). The fourth and
		// fifth requests come after the end and must send no bytes, and downloadComplete and
		// markCollectable must each still arrive only once.
		Path file = file("db.db", 2500);
		downloader(file, 5);
		assertEquals(List.of(2500L), sent("downloadSize"));
		ByteArrayOutputStream received = new ByteArrayOutputStream();
		// The chunks are joined in arrival order and must equal the file byte for byte.
		for (Object chunk : sent("downloadBytes")) {
			received.write((byte[]) chunk);
		}
		assertArrayEquals(Files.readAllBytes(file), received.toByteArray());
		assertEquals(3, sent("downloadBytes").size());
		assertEquals(1, session.messages("downloadComplete").size());
		assertEquals(1, session.messages("markCollectable").size());
	}

	@Test
	void downloadFailsOnceAndSendsNoBytesAfter() throws IOException {
		Path file = file("db.db", 10);
		// Two requests for a file that does not exist must still give just one downloadFailed.
		downloader(dir.resolve("missing.db"), 2);
		ClientEnvironmentAdapter.setFileService(null);
		downloader(file, 2);
		// Every read throws, so the exception's message is the reason the server is expected to
		// get.
		ClientEnvironmentAdapter.setFileService(opening(name -> new FileContents(name, new InputStream() {
			public int read() throws IOException {
				throw new IOException("disk gone");
			}
		}, -1, null)));
		downloader(file, 3);
		// Records when the stream is closed, so the test can see that downloadCancelled releases
		// it.
		AtomicBoolean closed = new AtomicBoolean();
		ClientEnvironmentAdapter.setFileService(opening(name -> new FileContents(name, new ByteArrayInputStream(new byte[10]) {
			public void close() {
				closed.set(true);
			}
		}, 10, null)));
		ULCProxy cancelled = downloader(file, 1);
		cancelled.invokeUI("downloadCancelled");
		session.sync();
		assertTrue(closed.get());
		ULCProxy failed = downloader(file, 1);
		failed.invokeUI("downloadFailed", "server disk full");
		// A request that comes after the server has reported its own failure must be ignored. The
		// server's reason is not sent back either, since downloadFailed lists only the three
		// reasons raised on the client.
		failed.invokeUI("downloadBytes", 1024L);
		session.sync();
		// In this test no downloadBytes message may reach the server at all, and only three
		// markCollectable messages arrive in total.
		assertEquals(List.of("could not load file", "File service not available", "disk gone"), sent("downloadFailed"));
		assertEquals(3, sent("markCollectable").size());
		assertEquals(List.of(), sent("downloadBytes"));
	}

	@Test
	void chooserSendsThePathsOfTheChosenFiles() throws IOException {
		File a = file("a.db", 1).toFile(), b = file("b.db", 1).toFile();
		FileChooserConfig config = config();
		// Only one filter is configured, but the assertions read index 1. By default JFileChooser
		// lists its accept-all filter first.
		config.setFileFilterConfigs(new FileChooserConfig.FileFilterConfig[] {new FileChooserConfig.FileFilterConfig("Databases", new String[] {".db"})});
		JFileChooser chooser = choose("ChooseMultiClientFilesTask", "chooseClientFiles", config, a, b);
		assertArrayEquals(new String[] {a.getPath(), b.getPath()}, (String[]) sent("onSuccess").get(0));
		assertEquals("Upload", chooser.getDialogTitle());
		FileFilter filter = chooser.getChoosableFileFilters()[1];
		// The filter ignores case, since C.DB matches, and it accepts directories. c.txt and
		// con.db are both expected to be refused, although con.db has the configured extension.
		assertTrue(filter.accept(new File("C.DB")) && filter.accept(dir.toFile()));
		assertFalse(filter.accept(new File("c.txt")) || filter.accept(new File("con.db")));
	}

	@Test
	void loaderSendsContentsAndPathsOfFilesWithinTheLimit() throws IOException {
		// a.txt is exactly the 1024-byte limit that choose sets, so it still loads. Contents and
		// paths come back as two parallel arrays in selection order.
		Path a = file("a.txt", 1024), b = file("b.txt", 3);
		choose("LoadMultiClientFilesTask", "loadClientFiles", config(), a.toFile(), b.toFile());
		Object[] success = session.messages("onSuccess").get(0);
		byte[][] contents = (byte[][]) success[0];
		assertArrayEquals(Files.readAllBytes(a), contents[0]);
		assertArrayEquals(Files.readAllBytes(b), contents[1]);
		assertArrayEquals(new String[] {a.toString(), b.toString()}, (String[]) success[1]);
	}

	@Test
	void multiFileTasksFailWithTheirReasonCodes() throws IOException {
		// One byte over the 1024-byte limit that choose sets for load tasks.
		Path big = file("big.txt", 1025);
		choose("ChooseMultiClientFilesTask", "chooseClientFiles", config());
		choose("LoadMultiClientFilesTask", "loadClientFiles", config(), big.toFile());
		choose("LoadMultiClientFilesTask", "loadClientFiles", config(), dir.resolve("gone.txt").toFile());
		FileChooserConfig save = config();
		save.setDialogType(JFileChooser.SAVE_DIALOG);
		// Called directly rather than through choose, since no chooser is answered for this
		// save-dialog config. The client must therefore fail the call without waiting on a
		// chooser.
		session.getServer().add(proxy(MULTI + "ChooseMultiClientFilesTask")).invokeUI("chooseClientFiles", save, null);
		session.sync();
		ClientEnvironmentAdapter.setFileService(null);
		session.getServer().add(proxy(MULTI + "ChooseMultiClientFilesTask")).invokeUI("chooseClientFiles", config(), null);
		session.sync();
		// opening returns a plain IFileService rather than the launcher's multi-file service, so
		// this load fails with the multi-file message.
		ClientEnvironmentAdapter.setFileService(opening(name -> null));
		session.getServer().add(proxy(MULTI + "LoadMultiClientFilesTask")).invokeUI("loadClientFiles", config(), null);
		session.sync();
		List<Object[]> failures = session.messages("onFailure");
		// The first argument of each onFailure must be, in call order: 1 for the cancelled
		// chooser, 3 for the 1025-byte file, 2 for the missing file, 1 for the save dialog, and 2
		// for each of the two service failures.
		assertEquals(List.of(1, 3, 2, 1, 2, 2), sent("onFailure"));
		// The message for the size failure starts with the file's path followed by a colon and a
		// space.
		assertTrue(((String) failures.get(1)[1]).startsWith(big + ": "));
		assertEquals("File service not installed", failures.get(4)[1]);
		assertEquals("Multi File service not installed", failures.get(5)[1]);
		assertEquals(List.of(), sent("onSuccess"));
		// Each of the six tasks asks to be collected once, whether it failed before or after a
		// chooser.
		assertEquals(6, sent("markCollectable").size());
	}

	@Test
	void fileServiceOpensAndStoresAndAsksBeforeReplacing() throws Exception {
		List<String> results = new ArrayList<String>();
		IFileStoreHandler handler = new IFileStoreHandler() {
			public void onSuccess(String filePath) {
				results.add(filePath);
			}

			public void onCancel() {
				results.add("cancelled");
			}

			public void onFailure(String description) {
				results.add(description);
			}
		};
		Path stored = dir.resolve("stored.txt");
		// store syncs after running the call, so the handler's result is already in results when
		// the next line runs.
		store(() -> ClientContext.storeFile(handler, stored.toString(), "first".getBytes()));
		// The parent folder does not exist, so this store must report could not store file.
		store(() -> ClientContext.storeFile(handler, dir.resolve("missing/stored.txt").toString(), new byte[1]));
		// Reads back through the installed service: the first store wrote the five bytes of
		// "first".
		FileContents opened = ClientEnvironmentAdapter.getFileService().openFile(stored.toString());
		try (InputStream in = opened.getInputStream()) {
			assertEquals("first", new String(in.readAllBytes()));
		}
		assertEquals(5, opened.getFileLength());
		// Opening a file that does not exist must throw ServiceException, not return contents.
		assertThrows(ServiceException.class, () -> ClientEnvironmentAdapter.getFileService().openFile(dir.resolve("missing.txt").toString()));
		FileChooserConfig config = config();
		config.setDialogType(JFileChooser.SAVE_DIALOG);
		// With no file name the client shows a save chooser. The first one is cancelled and must
		// report cancelled.
		store(() -> ClientContext.storeFile(handler, config, null, "second".getBytes()));
		edt(showing(FileChooser.class, c -> true)::cancelSelection);
		store(() -> ClientContext.storeFile(handler, config, null, "second".getBytes()));
		FileChooser chooser = showing(FileChooser.class, c -> true);
		// Queued with invokeLater because approving an existing file opens a modal question, which
		// the test thread must then find and answer.
		EventQueue.invokeLater(() -> {
			chooser.setSelectedFile(stored.toFile());
			chooser.approveSelection();
		});
		JOptionPane question = showing(JOptionPane.class, p -> true);
		assertEquals("The file \"stored.txt\" already exists. Do you want to replace it?", question.getMessage());
		// Cancel on the question must leave the chooser open and the file unchanged, so the user
		// can choose again.
		click("Cancel");
		assertTrue(call(chooser::isShowing));
		assertEquals("first", new String(Files.readAllBytes(stored)));
		// Approving the same file again brings the question back, and OK replaces the file.
		EventQueue.invokeLater(chooser::approveSelection);
		click("OK");
		// The last store ends only after the OK click has been handled, so the test keeps syncing
		// until the handler holds all four results.
		await(() -> {
			session.sync();
			return results.size() == 4;
		}, "the stored path");
		assertEquals(List.of(stored.toString(), "could not store file", "cancelled", stored.toString()), results);
		assertEquals("second", new String(Files.readAllBytes(stored)));
	}

	/**
	 * The random bytes are seeded with the size, so a file of a given size gets the same bytes on
	 * every run; size 0 gives an empty file.
	 */
	private Path file(String name, int size) throws IOException {
		byte[] content = new byte[size];
		new Random(size).nextBytes(content);
		return Files.write(dir.resolve(name), content);
	}

	/**
	 * Puts all paths under the single key Databases/. Passing no files gives an empty map, not a
	 * key with an empty list.
	 */
	private static Map<String, List<String>> folder(Path... files) {
		List<String> paths = new ArrayList<String>();
		for (Path file : files) {
			paths.add(file.toString());
		}
		return files.length == 0 ? Map.of() : Map.of("Databases/", paths);
	}

	/**
	 * Runs the pre-check on the test's one proxy, as a user runs it again after a failure.
	 */
	private String precheck(Map<String, List<String>> defaultFolder, Map<String, List<String>> additionalFolder) {
		fUtilities = fUtilities != null ? fUtilities : session.getServer().add(proxy("UIFileUtilities"));
		fUtilities.invokeUI("checkIsExists", defaultFolder, additionalFolder);
		session.sync();
		// The last actionPerformed of the whole test is this call's answer, because each call
		// syncs before the list is read.
		List<Object> commands = sent("actionPerformed");
		return (String) commands.get(commands.size() - 1);
	}

	/**
	 * A downloader of the file, asked for 1024 bytes that many times, as the server asks.
	 */
	private ULCProxy downloader(Path file, int requests) {
		// The file path is given to the proxy as its clientFilePath state when it is added.
		ULCProxy downloader = session.getServer().add(withState(proxy("UIFileDownloader"), "clientFilePath", file.toString()));
		for (int i = 0; i < requests; i++) {
			// Each request is synced before the next one is sent, so the client answers one
			// request at a time.
			downloader.invokeUI("downloadBytes", 1024L);
			session.sync();
		}
		return downloader;
	}

	/**
	 * A multi-selection config titled Upload that opens in the test folder. Tests that need a save
	 * dialog or filters change their own copy.
	 */
	private FileChooserConfig config() {
		FileChooserConfig config = new FileChooserConfig();
		config.setDialogTitle("Upload");
		config.setCurrentDirectory(dir.toString());
		config.setMultiSelectionEnabled(true);
		return config;
	}

	/**
	 * Runs the task's call as the server does, with a limit of 1024 bytes, and answers its chooser
	 * with the files, or cancels it when there are none.
	 */
	private JFileChooser choose(String task, String method, FileChooserConfig config, File... files) {
		ULCProxy parent = frame();
		ULCProxy proxy = session.getServer().add(proxy(MULTI + task));
		// Only the load task is given the 1024-byte limit.
		if (method.startsWith("load")) {
			proxy.invokeUI("setMaxFileSizeInBytes", 1024L);
		}
		proxy.invokeUI(method, config, parent);
		// The round trip that shows the chooser runs on another thread, so the test thread can
		// wait for the chooser and answer it on the event thread.
		CompletableFuture<Void> sync = CompletableFuture.runAsync(session::sync);
		FileChooser chooser = showing(FileChooser.class, c -> true);
		edt(() -> {
			if (files.length == 0) {
				chooser.cancelSelection();
			} else {
				chooser.setSelectedFiles(files);
				chooser.approveSelection();
			}
		});
		// After the background sync has finished, one more sync carries whatever the client sent
		// once the dialog closed.
		done(sync);
		session.sync();
		return chooser;
	}

	/**
	 * Runs the server's store call as in a round trip and carries it to the client.
	 */
	private void store(Runnable call) {
		session.getServer().execute(call);
		session.sync();
	}

	/**
	 * A file service that opens files as the function does and stores none.
	 */
	private static IFileService opening(Function<String, FileContents> open) {
		// Both store methods return null, so this service only serves tests that open files.
		return new IFileService() {
			public FileContents openFile(String fileName) {
				return open.apply(fileName);
			}

			public FileContents storeFile(String fileName, InputStream in) {
				return null;
			}

			public FileContents storeFile(FileChooserConfig config, UIComponent parent, InputStream in) {
				return null;
			}
		};
	}

	private static void click(String option) {
		// Only buttons inside a JOptionPane match, so the file chooser's own Cancel button is
		// never clicked by mistake.
		JButton button = showing(JButton.class, b -> option.equals(b.getText()) && SwingUtilities.getAncestorOfClass(JOptionPane.class, b) != null);
		edt(button::doClick);
	}
}
