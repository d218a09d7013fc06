/*
 * Base for the client UI tests. Each test builds proxies by class name, shows them in a frame
 * through a LocalSession and acts as the user with session.user. It then reads what the server was
 * sent back through session.messages, using states and sent. The windows and file service present
 * when the instance is made are restored after each test. Swing work goes through call and edt,
 * which run inline when already on the event thread; await and showing poll for up to ten seconds.
 */
package com.zendalix.ulc.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ulcjava.base.application.ULCProxy;
import com.ulcjava.base.client.ClientEnvironmentAdapter;
import com.ulcjava.base.client.IFileService;
import com.ulcjava.base.client.UIComponent;
import com.ulcjava.base.shared.internal.Anything;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.AfterEach;

/**
 * What the client tests share: a session, undoing the windows and file service they leave, and
 * the user's hand on the event thread.
 */
abstract class ClientTest {

	static final String CLIENT = "com.zendalix.ulc.client.";
	static final String BASE = "com.ulcjava.base.client.";

	final LocalSession session = new LocalSession();
	/**
	 * Windows open when the instance is made. JUnit makes one instance per test method by default,
	 * so restore disposes only the windows that this test opened.
	 */
	private final Set<Window> fWindows = new HashSet<Window>(List.of(Window.getWindows()));
	/**
	 * Kept so that a test which swaps the global file service leaves the original in place for the
	 * next test.
	 */
	private final IFileService fFileService = ClientEnvironmentAdapter.getFileService();

	@AfterEach
	void restore() {
		ClientEnvironmentAdapter.setFileService(fFileService);
		edt(() -> {
			for (Window window : Window.getWindows()) {
				if (!fWindows.contains(window)) {
					window.dispose();
				}
			}
		});
	}

	static ULCProxy proxy(String className, Object... arguments) {
		// A name starting with "com." is taken whole; a short name such as "UITextFieldExtension"
		// gets CLIENT in front.
		return new ULCProxy(className.startsWith("com.") ? className : CLIENT + className, arguments);
	}

	static ULCProxy withState(ULCProxy proxy, String name, Object value) {
		proxy.getState().put(name, new Anything(value));
		// Returning the same proxy lets calls nest, as in withState(withState(p, "text", t),
		// "editable", false).
		return proxy;
	}

	/**
	 * A shown frame with the children in it; it never takes the focus, so that only the focus
	 * events that a test sends arrive.
	 */
	ULCProxy frame(ULCProxy... children) {
		ULCProxy frame = proxy(BASE + "UIFrame");
		for (ULCProxy child : children) {
			frame.add(child);
		}
		// basic finds the client component through the session, so the frame is added before the
		// focus state is set on it.
		session.add(frame);
		edt(() -> ((Window) basic(frame)).setFocusableWindowState(false));
		frame.invokeUI("setVisible", true);
		session.sync();
		return frame;
	}

	/**
	 * The console's edit menu on the source; its items by their text.
	 */
	Map<String, JMenuItem> editMenu(ULCProxy source) {
		ULCProxy popup = session.getServer().add(proxy(BASE + "UIPopupMenu"));
		for (String item : new String[] {"Cut", "Copy", "Paste", "Clear", "SelectAll"}) {
			ULCProxy menuItem = withState(proxy("UI" + item + "MenuItem"), "text", item);
			popup.add(menuItem);
			// Each item acts on the given source, which is the component whose text it edits.
			menuItem.invokeUI("setSource", source);
		}
		source.invokeUI("setComponentPopupMenu", popup);
		session.sync();
		Map<String, JMenuItem> items = new LinkedHashMap<String, JMenuItem>();
		// The Swing popup holds the items in the order they were added, and each item's text is
		// its action name; the LinkedHashMap keeps that order.
		for (Component item : ((JPopupMenu) basic(popup)).getComponents()) {
			items.put(((JMenuItem) item).getText(), (JMenuItem) item);
		}
		return items;
	}

	/**
	 * Right-clicks the component and sees the menu show; hides it again.
	 */
	void popup(Component component, Map<String, JMenuItem> menu) {
		// A press with button 3 at (5, 5) and popupTrigger set to true, so the component's popup
		// menu handling sees a right-click.
		session.user(() -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true, MouseEvent.BUTTON3)));
		// The parent of the Cut item is the popup menu itself, and its visibility is read on the
		// event thread.
		assertTrue(call(menu.get("Cut").getParent()::isVisible));
		edt(() -> menu.get("Cut").getParent().setVisible(false));
	}

	Component basic(ULCProxy proxy) {
		return ((UIComponent) session.client(proxy)).getBasicComponent();
	}

	/**
	 * The values that the server received for the property, oldest first.
	 */
	List<Object> states(String property) {
		List<Object> values = new ArrayList<Object>();
		for (Object[] message : session.messages("updateState")) {
			// Each updateState message holds the property name first and its value second.
			if (property.equals(message[0])) {
				values.add(message[1]);
			}
		}
		return values;
	}

	/**
	 * The first argument of each message of that name, oldest first.
	 */
	List<Object> sent(String name) {
		List<Object> values = new ArrayList<Object>();
		for (Object[] message : session.messages(name)) {
			// A message without arguments adds null, so the list stays as long as the message
			// count.
			values.add(message.length > 0 ? message[0] : null);
		}
		return values;
	}

	static void type(Component component, String text) {
		for (char c : text.toCharArray()) {
			// '\b' maps to VK_BACK_SPACE so that backspace deletes text; any other character maps
			// through its extended key code.
			int code = c == '\b' ? KeyEvent.VK_BACK_SPACE : KeyEvent.getExtendedKeyCodeForChar(c);
			component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_PRESSED, 0, 0, code, c));
			// AWT requires VK_UNDEFINED as the key code of KEY_TYPED events; the character carries
			// what is typed.
			component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
			component.dispatchEvent(new KeyEvent(component, KeyEvent.KEY_RELEASED, 0, 0, code, c));
		}
	}

	/**
	 * The component as it paints itself, what it leaves unpainted transparent.
	 */
	static BufferedImage paint(Component component) {
		return call(() -> {
			// An ARGB image starts with every pixel at zero, which is fully transparent. The
			// component must be laid out, since a zero width or height makes the BufferedImage
			// constructor throw.
			BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_ARGB);
			Graphics graphics = image.createGraphics();
			graphics.setClip(0, 0, image.getWidth(), image.getHeight());
			component.paint(graphics);
			return image;
		});
	}

	static String clipboard() {
		// If the clipboard holds no string, the exception surfaces wrapped in
		// IllegalStateException by call.
		return call(() -> (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	static void edt(Runnable action) {
		call(() -> {
			action.run();
			return null;
		});
	}

	/**
	 * Runs the action on the event thread and returns its result. Every checked failure is
	 * rethrown as IllegalStateException.
	 */
	static <T> T call(Callable<T> action) {
		AtomicReference<T> result = new AtomicReference<T>();
		try {
			if (EventQueue.isDispatchThread()) {
				// invokeAndWait throws if called from the event thread itself, so work already on
				// it runs inline.
				return action.call();
			}
			EventQueue.invokeAndWait(() -> {
				try {
					result.set(action.call());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// The AtomicReference carries the result from the event thread back to the caller once
		// invokeAndWait has returned.
		return result.get();
	}

	static <T> T done(Future<T> future) {
		try {
			// A timeout after ten seconds, an interruption or a failure inside the task all end
			// the test with IllegalStateException.
			return future.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void await(BooleanSupplier condition, String what) {
		long end = System.currentTimeMillis() + 10000;
		// The condition is checked on the event thread every 20 ms. After ten seconds an
		// AssertionError names what was awaited.
		while (!call(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Waits for a showing component of that type, in any window, that passes the test.
	 */
	static <T extends Component> T showing(Class<T> type, Predicate<T> test) {
		// Only the pass that ends the wait adds anything, so the list never mixes results from
		// several polls. The result is the first match in window order, then depth-first within
		// the window.
		List<T> found = new ArrayList<T>();
		await(() -> {
			for (Window window : Window.getWindows()) {
				for (T component : find(window, type)) {
					if (component.isShowing() && test.test(component)) {
						found.add(component);
					}
				}
			}
			return !found.isEmpty();
		}, "a showing " + type.getSimpleName());
		return found.get(0);
	}

	static <T extends Component> List<T> find(Component component, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth-first, with the component itself listed before its descendants.
		if (type.isInstance(component)) {
			found.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}
