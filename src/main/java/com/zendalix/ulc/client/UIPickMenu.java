/*
 * Client half of a ULC pick control: a button that opens a modal popup of checkboxes, one per item
 * string received at creation, above a read-only text area listing the confirmed choice. Pressing
 * the button snapshots the current checks and shows the popup. OK copies the checked names into
 * the text area and the button tooltip, then sends them to the server-side counterpart through
 * selectModules. Cancel restores the snapshot. The checkboxes sit in one list shared by the popup
 * and the selection helpers, and the popup is built once on first use and then reused.
 */
package com.zendalix.ulc.client;

import com.zendalix.adminconsole.ui.clients.ResourceMessages;
import com.ulcjava.base.client.UIComponent;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class UIPickMenu extends UIComponent {

	/**
	 * Sends one module's selected flag to the server-side counterpart; the local checkboxes are
	 * not changed here.
	 */
	public void selectModule(String module, boolean select) {
		invokeULC("selectModule", new Object[] {module, select});
	}
	
	public void selectModules(String[] modules) {
		invokeULC("selectModules", new Object[] {modules});
	}
		
	/**
	 * arguments[0] must be a List of item strings; each string becomes one checkbox, in list
	 * order, whose text is the item name.
	 */
	protected Object createBasicObject(Object[] arguments) {	
		List<String> items = (List<String>) arguments[0];
		return new BasicPickControl(items);
	}

	protected class BasicPickControl extends JPanel {
		
		/**
		 * Built lazily by getDialog; the popup's OK and Cancel listeners read this field, so it
		 * must be set before they fire.
		 */
		JDialog dialog;
		private List<JCheckBox> modules;
		private JTextArea textArea;
		
		JButton moduleButton = new JButton(ResourceMessages.getMessage("Module.Name"));

		/**
		 * Checked names captured when the popup opens and replaced on OK; Cancel restores the
		 * checkboxes from this list.
		 */
		List<String> selItems;

		public BasicPickControl(List<String> items) {
			super(new BorderLayout());
			
			moduleButton.addActionListener(new java.awt.event.ActionListener() {
		
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					
					selItems = getSelectedItems();

					Point p = new Point(moduleButton.getLocation());
					SwingUtilities.convertPointToScreen(p, moduleButton);
					int x = p.x;
					int y = p.y + moduleButton.getSize().height;
					
					JDialog dlg = getDialog();
					dlg.setLocation(x, y);
					// The dialog is modal, so setVisible blocks here until OK or Cancel hides it.
					dlg.setVisible(true);
				}
			});
			

			textArea = new JTextArea();
			textArea.setEditable(false);
			// 9-point font and the button's background colour; with editing off, only OK changes
			// what the area lists.
			textArea.setFont(textArea.getFont().deriveFont(9.f));
			textArea.setBackground(moduleButton.getBackground());
			
			modules = new ArrayList<JCheckBox>(items.size());
			for (String item : items) {
				modules.add(new JCheckBox(item));
			}
			
			add(moduleButton, BorderLayout.NORTH);
			add(textArea, BorderLayout.CENTER);
		}
		
		/**
		 * Returns a new list of the checked boxes' texts in checkbox order, or an empty list when
		 * none is checked.
		 */
		final List<String> getSelectedItems() {

			List<String> selItems = new ArrayList<String>();
			
			for (JCheckBox m : modules) {
				if (m.isSelected()) {
					selItems.add(m.getText());
				}
			}
			
			return selItems;
		}
		
		/**
		 * Checks each box whose text appears in items and unchecks the rest; items must not be
		 * null, and names with no matching box are ignored.
		 */
		final void setSelectedItems(List<String> items) {
			for (JCheckBox m : modules) {
				m.setSelected(items.contains(m.getText()));
			}
		}
		
		private JDialog getDialog() {
			if (dialog == null) {
				dialog = createDialog(modules);
			}
			return dialog;
		}

		/**
		 * The listeners below refer to the dialog field, not the local declared further down,
		 * because that local is not yet in scope where they are declared; getDialog stores the
		 * result in the field before they can run.
		 */
		private JDialog createDialog(List<JCheckBox> items) {

			JLabel label = new JLabel(ResourceMessages.getMessage("Module.Selection"), SwingConstants.CENTER);
			label.setFont(label.getFont().deriveFont(Font.BOLD));

			JButton okButton = new JButton(ResourceMessages.getMessage("Common_OK"));
			okButton.setHorizontalAlignment(SwingConstants.CENTER);
			okButton.addActionListener(new ActionListener() {
		
				public void actionPerformed(ActionEvent evt) {
					
					dialog.setVisible(false);

					selItems = getSelectedItems();
					// Example: with A and B checked, the text area shows A and B on two lines, and
					// the tooltip shows the bold selection title over a blockquote holding
					// A<br>B<br>.
					textArea.setText(String.join("\n", selItems));
					

			        StringBuilder sbi = new StringBuilder();
			        for (String s : selItems) {
			            sbi.append(s).append("<br>");
			        }
					
					// With nothing checked the tooltip is removed rather than showing an empty
					// list.
					if (selItems.size() == 0) {
						moduleButton.setToolTipText(null);
					} else {
				        moduleButton.setToolTipText(String.format( "<html><b>%s</b><br><blockquote>%s</blockquote></html>", ResourceMessages.getMessage("Module.Selection"), sbi.toString() ));
					}

					selectModules(selItems.toArray(new String[selItems.size()]));
				}
			});
			JButton cancelButton = new JButton(ResourceMessages.getMessage("Common_Cancel"));
			cancelButton.setHorizontalAlignment(SwingConstants.CENTER);
			cancelButton.addActionListener(new ActionListener() {
		
				public void actionPerformed(ActionEvent evt) {
					// Undoes any toggles made while the popup was open by restoring the snapshot
					// taken when it opened.
					setSelectedItems(selItems);
					dialog.setVisible(false);
				}
			});

			JPanel buttonP = new JPanel();
			// When os.name contains mac, Cancel is placed before OK; elsewhere OK comes first.
			String os = System.getProperty("os.name").toLowerCase();
			if( os.indexOf( "mac" ) != -1 ) {
				buttonP.add( cancelButton );
				buttonP.add( okButton );
			} else {
				buttonP.add( okButton );
				buttonP.add( cancelButton );
			}
			
			Box box = Box.createVerticalBox();
			for (JCheckBox m : items) {
				box.add(m);
			}
			box.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			
			JDialog dialog = new JDialog((Frame)SwingUtilities.getWindowAncestor(this));
			// No title bar; OK is the default button, so Enter confirms the selection.
			dialog.setUndecorated(true);
			dialog.setModal(true);
			dialog.getRootPane().setDefaultButton(okButton);
			((JComponent)dialog.getContentPane()).setBorder(BorderFactory.createEtchedBorder());
			dialog.getContentPane().add(label, BorderLayout.NORTH);
			dialog.getContentPane().add(box, BorderLayout.CENTER);
			dialog.getContentPane().add(buttonP, BorderLayout.SOUTH);
			// Hiding rather than disposing keeps the single instance reusable by getDialog.
			dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
			dialog.pack();
			return dialog;
		}
		
		@Override
		public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);
			moduleButton.setEnabled(enabled);
		}

	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Assumes the basic object is the BasicPickControl from createBasicObject; disabling it
		// also disables the button, so the popup cannot be opened.
		BasicPickControl ctl = (BasicPickControl) getBasicObject();
		ctl.setEnabled(enabled);
	}

}
