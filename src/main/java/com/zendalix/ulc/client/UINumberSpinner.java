/*
 * Client side of a numeric spinner. createBasicObject builds a SpinnerNumberModel from up to four
 * server-sent arguments. postInitializeState then listens to model changes and to keys and focus
 * on the editor's text field. Each model change re-evaluates enabling targets, pushes the value
 * and a valueChanged event to the server, and notifies changed listeners. Key handling marks the
 * field dirty, and "dirty" is sent only on the clean-to-dirty transition, while resetDirty always
 * sends it.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIComponent;
import com.ulcjava.base.client.util.IChangedListener;
import com.ulcjava.base.client.util.IEnablingSource;
import com.ulcjava.base.client.util.IEnablingTarget;
import com.ulcjava.base.client.util.IHasChangedSource;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;
import javax.swing.text.NumberFormatter;

public class UINumberSpinner extends UIComponent
	implements ChangeListener, IEnablingSource, IHasChangedSource, IEnablingTarget, DirtyChangeListener {

	protected class BasicSpinner extends JSpinner {

		public BasicSpinner() {
		}

		/**
		 * Only this constructor stores the editor's text field in the outer textField, which
		 * postInitializeState and the handlers require. Overwrite mode makes typed digits replace
		 * existing ones, and allowsInvalid keeps text that is not yet a valid number while the
		 * user types.
		 */
		public BasicSpinner(SpinnerModel model) {
			super(model);
			UINumberSpinner.this.textField = ((DefaultEditor) getEditor()).getTextField();
			NumberEditor editor = (NumberEditor) getEditor();
			JFormattedTextField ftf = editor.getTextField();
			NumberFormatter formatter = (NumberFormatter) ftf.getFormatter();
			formatter.setOverwriteMode(true);
			formatter.setAllowsInvalid(true);
		}
	}
	
	private List<IEnablingTarget> enablingTargets = new ArrayList<IEnablingTarget>();
	private Vector<IChangedListener> changedListeners = new Vector<IChangedListener>();
	private boolean isDirty = false;
	private JTextField textField;
	boolean isModified = false;

	@Override
	protected Object createBasicObject(Object[] arguments) {
		// Arguments are value, minimum, maximum, step size in that order; a null keeps the
		// SpinnerNumberModel default (value 0, no bounds, step 1).
		Number value = (Number) arguments[0];
		Comparable min = (Comparable) arguments[1];
		Comparable max = (Comparable) arguments[2];
		Number stepSize = (Number) arguments[3];

		SpinnerNumberModel model = new SpinnerNumberModel();

		if (value != null) {
			model.setValue(value);
		}
		if (min != null) {
			model.setMinimum(min);
		}
		if (max != null) {
			model.setMaximum(max);
		}
		if (stepSize != null) {
			model.setStepSize(stepSize);
		}

		return new BasicSpinner(model);
	}

	public BasicSpinner getBasicSpinner() {
		return (BasicSpinner) getBasicObject();
	}

	protected void postInitializeState() {
		super.postInitializeState();
		textField.setDragEnabled(false);
		textField.setDropTarget(null);
		// From here on every model change goes through stateChanged.
		getModel().addChangeListener(this);
		addKeyHandling();
		addFocusHandling();
	}

	public SpinnerNumberModel getModel() {
		return (SpinnerNumberModel) getBasicSpinner().getModel();
	}

	/**
	 * A newly added target is set to the current enabling state at once instead of waiting for the
	 * next change.
	 */
	public void addTarget(IEnablingTarget target) {
		enablingTargets.add(target);
		target.setEnabled(isEnabling());
	}

	public boolean isEnabling() {
		// A target is enabled exactly when the spinner holds a non-null value.
		return getBasicSpinner().getValue() != null;
	}

	public void removeTarget(IEnablingTarget target) {
		enablingTargets.remove(target);
	}

	public void setDirty(boolean dirty) {
		isDirty = dirty;
	}

	public void addHasChangedListener(IChangedListener listener) {
		changedListeners.add(listener);
	}

	public void removeHasChangedListener(IChangedListener listener) {
		changedListeners.remove(listener);
	}

	public void stateChanged(ChangeEvent e) {
		updateTargetsEnabled();
		updateStateULC("value", getValue());
		fireValueChangedULC();

		for (IChangedListener l : changedListeners) {
			l.changed();
		}
	}

	public Object getValue() {
		return getBasicSpinner().getValue();
	}

	public void setMaximum(Comparable max) {
		getModel().setMaximum(max);
	}

	public void setMinimum(Comparable min) {
		getModel().setMinimum(min);
	}

	public void setStepSize(Number stepSize) {
		getModel().setStepSize(stepSize);
	}

	public void setValue(Number n) {
		getModel().setValue(n);
	}

	/**
	 * Repeated calls while already dirty send nothing, so each keystroke does not produce server
	 * traffic.
	 */
	@Override
	public void updateDirty() {
		if (!isDirty){
			isDirty = true;
			updateStateULC("dirty", isDirty);
		}
	}

	@Override
	public void resetDirty() {
		isDirty = false;
		updateStateULC("dirty", isDirty);
	}

	public void selectAll() {
		final JTextComponent textComponent = textField;

		// Deferred to the event queue so the selection runs after events already queued.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				textComponent.selectAll();
			}
		});
	}
	
	protected void fireValueChangedULC() {
		fireEventULC("valueChanged", "valueChanged", new Object[] {});
	}
	
	protected void fireFocusChangedULC(boolean gained) {
		updateStateULC("focusChanged", gained);
	}
	
	private void addFocusHandling() {

		textField.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent e) {
				fireFocusChangedULC(false);
			}

			@Override
			public void focusGained(FocusEvent e) {
				fireFocusChangedULC(true);
			}
		});
	}

	private void addKeyHandling() {

		textField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {
				// code for all keys generating DocumentEvent
				if (isModified) {
					updateDirty();
					isModified = false;
				} else {
					if (e.isShiftDown()) {
						updateDirty();
					} else if (ClientUtilities.isMacOS() && e.isAltDown()) {
						updateDirty();	
					}
					isModified = false;
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {
				if (ClientUtilities.isFieldModified(e)) {
					isModified = true;
				} else {
					isModified = false;
				}
			}
		});
	}
	
	private void updateTargetsEnabled() {
		Iterator<IEnablingTarget> iterator = enablingTargets.iterator();
		
		while (iterator.hasNext()) {
			IEnablingTarget target = iterator.next();
			// isEnabling is evaluated once per target, but all targets get the same answer for one
			// change.
			target.setEnabled(isEnabling());
		}
	}
}
