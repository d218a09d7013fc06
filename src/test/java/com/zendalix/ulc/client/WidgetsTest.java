/*
 * Tests the console's other client widgets. Each one is created from the server, shown in a frame,
 * then driven on the Swing event thread, and the test checks what it paints or sends back to the
 * server. Painting is checked by sampling pixels from off-screen images, with assertClose allowing
 * a small summed colour difference where images are drawn from a picture or a gradient.
 */
package com.zendalix.ulc.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ulcjava.base.application.ULCProxy;
import com.ulcjava.base.client.UITableTree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The console's other widgets: about dialog, module picker, tables, frame, panes and progress.
 */
class WidgetsTest extends ClientTest {

	/**
	 * Classpath folder of the console's images. Both the expected splash picture and the image
	 * panel's source are read from here.
	 */
	private static final String IMAGES = "/com/zendalix/ulc/client/images/";

	@Test
	void aboutDialogShowsSplashVersionAndCopyrightUntilClosed() throws Exception {
		session.add(proxy("UIAboutDialog", frame(), "2.1", false));
		AboutDialog about = showing(AboutDialog.class, d -> true);
		showing(JLabel.class, l -> "Version 2.1".equals(l.getText()));
		showing(JLabel.class, l -> "Copyright".equals(l.getText()));
		ImagePanel panel = (ImagePanel) about.getContentPane().getComponent(0);
		// The panel is painted into a 500 by 300 image and compared with the splash at five points
		// on row 150: x = 50, 150, 250, 350 and 450.
		BufferedImage painted = new BufferedImage(500, 300, BufferedImage.TYPE_INT_RGB);
		edt(() -> panel.paintComponent(painted.createGraphics()));
		BufferedImage splash = ImageIO.read(getClass().getResource(IMAGES + "server_splash.jpg"));
		for (int x = 50; x < 500; x += 100) {
			assertClose(new Color(splash.getRGB(x, 150)), new Color(painted.getRGB(x, 150)));
		}
		edt(showing(JButton.class, b -> "Close".equals(b.getText()))::doClick);
		// Close must dispose the dialog, not just hide it, because isDisplayable only turns false
		// once a window is disposed.
		assertFalse(about.isDisplayable());
	}

	@Test
	void pickMenuSendsTheModulesChosenOnOkAndCancelUndoesTheChoice() {
		ULCProxy pick = proxy("UIPickMenu", new ArrayList<String>(List.of("Database Server", "Web Publishing", "ODBC/JDBC")));
		frame(pick);
		JButton modules = showing(JButton.class, b -> "Modules".equals(b.getText()));
		// Ticking two boxes and pressing OK sends them in list order. The tooltip then joins them
		// with <br>, and the text area shows one per line.
		JCheckBox web = pick(modules, "OK", "Web Publishing", "ODBC/JDBC");
		assertArrayEquals(new String[] {"Web Publishing", "ODBC/JDBC"}, (String[]) session.messages("selectModules").get(0)[0]);
		assertTrue(modules.getToolTipText().contains("Web Publishing<br>ODBC/JDBC<br>"));
		assertEquals("Web Publishing\nODBC/JDBC", showing(JTextArea.class, area -> true).getText());
		// Cancel must undo the clicks made while the picker was open, so Web Publishing, clicked
		// again here, is still selected afterwards.
		pick(modules, "Cancel", "Web Publishing", "Database Server");
		assertTrue(web.isSelected());
		// Clicking the same two boxes again unticks them, so OK sends an empty array and removes
		// the tooltip. Cancel sent nothing, which leaves two selectModules messages in all.
		pick(modules, "OK", "Web Publishing", "ODBC/JDBC");
		assertArrayEquals(new String[0], (String[]) session.messages("selectModules").get(1)[0]);
		assertNull(modules.getToolTipText());
		assertEquals(2, session.messages("selectModules").size());
		pick.invokeUI("setEnabled", false);
		session.sync();
		assertFalse(modules.isEnabled());
	}

	@Test
	void tablesPaintStripesAndShowTheirPopupMenus() {
		ULCProxy table = rows(proxy("UITableExtension"), "Contacts", "Invoices"), tree = rows(proxy("UITableTreeExtension"), "Databases", "  Sample");
		frame(table, tree);
		Map<String, JMenuItem> tableMenu = editMenu(table), treeMenu = editMenu(tree);
		JTable basicTable = (JTable) basic(table), treeTable = ((UITableTree.BasicTableTree) basic(tree)).getBasicTable();
		for (JTable striped : new JTable[] {basicTable, treeTable}) {
			BufferedImage painted = paint(striped);
			// Row height is the font size plus the UI's padding. Sampling at x = width - 3 and at
			// half a row and one and a half rows reads rows 0 and 1 away from the cell text.
			int right = painted.getWidth() - 3, rowHeight = striped.getFont().getSize() + StripedTableTreeUI.ROW_HEIGHT_PAD;
			assertEquals(rowHeight, striped.getRowHeight());
			assertEquals(StripedTableTreeUI.evenRowColor, new Color(painted.getRGB(right, rowHeight / 2)));
			assertEquals(StripedTableTreeUI.oddRowColor, new Color(painted.getRGB(right, rowHeight * 3 / 2)));
		}
		popup(basicTable, tableMenu);
		popup(treeTable, treeMenu);
		// Copying the selected row 1 gives its cells separated by tabs, with a trailing tab.
		// SelectAll then Copy gives both rows, each ending in a newline.
		session.user(() -> {
			treeTable.setRowSelectionInterval(1, 1);
			treeMenu.get("Copy").doClick();
		});
		assertEquals("  Sample\tNormal\t", clipboard());
		session.user(() -> {
			tableMenu.get("SelectAll").doClick();
			tableMenu.get("Copy").doClick();
		});
		assertEquals("Contacts\tNormal\t\nInvoices\tNormal\t\n", clipboard());
	}

	@Test
	void sizeableFrameKeepsItsSizeWithinItsLimitsAndAsksToCentreTheGraph() {
		ULCProxy frame = session.getServer().add(proxy("UISizeableFrame"));
		frame.invokeUI("setMinimumSize", new Dimension(400, 300));
		frame.invokeUI("setMaximumSize", new Dimension(800, 600));
		frame.invokeUI("setVisible", true);
		session.sync();
		JFrame basic = (JFrame) basic(frame);
		// Each side is clamped to its own limits, width to 400..800 and height to 300..600. So
		// 200x700 becomes 400x600, and 900x100 becomes 800x300.
		resize(basic, new Dimension(200, 700), new Dimension(400, 600));
		resize(basic, new Dimension(900, 100), new Dimension(800, 300));
		assertFalse(session.messages("centerGraph").isEmpty());
	}

	@Test
	void gradientPaneAndImagePanelPaintUntilTheImageIsCleanedUp() {
		ULCProxy pane = proxy("UIGradientLayoutPane", Color.WHITE, Color.BLACK);
		ULCProxy image = withState(proxy("UIImagePanel", IMAGES + "server_splash.jpg"), "preferredSize", new Dimension(500, 60));
		pane.add(image);
		frame(pane);
		BufferedImage gradient = paint(basic(pane));
		assertClose(Color.WHITE, new Color(gradient.getRGB(gradient.getWidth() - 1, 0)));
		assertClose(Color.BLACK, new Color(gradient.getRGB(gradient.getWidth() - 1, gradient.getHeight() - 1)));
		// The test polls until pixel (20,20) is opaque (alpha 255). After cleanUp the panel must
		// paint nothing there, leaving alpha 0.
		await(() -> paint(basic(image)).getRGB(20, 20) >>> 24 == 255, "the image painted");
		image.invokeUI("cleanUp");
		session.sync();
		assertEquals(0, paint(basic(image)).getRGB(20, 20) >>> 24);
	}

	@Test
	void progressPaneShowsItsContentAndTheBarRunsUntilTheServerStopsIt() {
		ULCProxy content = session.getServer().add(proxy(BASE + "UIGridBagLayoutPane"));
		ULCProxy bar = proxy("progresspane.UIIndeterminateProgressBar");
		content.add(bar);
		ULCProxy frame = frame(withState(proxy("progresspane.UIProgressPane"), "content", content));
		JProgressBar progress = (JProgressBar) basic(bar);
		// The bar sits inside the content pane given as the progress pane's state, so it must end
		// up inside the frame, and it starts indeterminate.
		assertTrue(SwingUtilities.isDescendingFrom(progress, basic(frame)));
		assertTrue(progress.isIndeterminate());
		bar.invokeUI("setIndeterminate", false);
		session.sync();
		assertFalse(progress.isIndeterminate());
	}

	/**
	 * Opens the picker, clicks the boxes and closes it with the button; returns the first box.
	 */
	private JCheckBox pick(JButton modules, String button, String... boxes) {
		// Uses invokeLater because the click opens the picker, whose boxes the loop then finds and
		// clicks one by one.
		EventQueue.invokeLater(modules::doClick);
		JCheckBox first = null;
		for (String box : boxes) {
			JCheckBox checkBox = showing(JCheckBox.class, b -> box.equals(b.getText()));
			edt(checkBox::doClick);
			first = first == null ? checkBox : first;
		}
		edt(showing(JButton.class, b -> button.equals(b.getText()))::doClick);
		session.sync();
		return first;
	}

	/**
	 * Gives the proxy two columns and two rows, with Normal in the second cell of each row.
	 */
	private static ULCProxy rows(ULCProxy table, String first, String second) {
		withState(table, "columns", new Object[] {"Name", "Status"});
		return withState(table, "rows", new Object[][] {{first, "Normal"}, {second, "Normal"}});
	}

	private void resize(JFrame frame, Dimension size, Dimension kept) {
		int asked = session.messages("centerGraph").size();
		edt(() -> frame.setSize(size));
		// Polls until the frame reports the clamped size, then checks that at least one new
		// centerGraph message arrived.
		await(() -> frame.getSize().equals(kept), "the frame at " + kept);
		session.sync();
		assertTrue(session.messages("centerGraph").size() > asked);
	}

	/**
	 * Sums the absolute red, green and blue differences and requires less than 30. For example,
	 * (255,255,255) against (250,248,252) sums to 5 + 7 + 3 = 15 and passes.
	 */
	private static void assertClose(Color expected, Color actual) {
		assertTrue(Math.abs(expected.getRed() - actual.getRed()) + Math.abs(expected.getGreen() - actual.getGreen())
				+ Math.abs(expected.getBlue() - actual.getBlue()) < 30, expected + " but was " + actual);
	}
}
