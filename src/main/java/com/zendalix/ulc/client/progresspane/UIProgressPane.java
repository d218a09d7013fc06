package com.zendalix.ulc.client.progresspane;

import com.ulcjava.base.client.UIComponent;
import com.ulcjava.base.client.UIGridBagLayoutPane;
import com.ulcjava.base.client.UISession;
import com.ulcjava.base.shared.internal.Anything;

import java.awt.Component;

/**
 * Node for defining a progress pane.
 * <p>
 * The pane's basic component is the one of the grid bag layout pane passed as "content".
 */
public class UIProgressPane extends UIComponent {

	private UIGridBagLayoutPane fBoxPane;
	
	/**
     * Create client side object tracking the content pane.
     * 
     * @param args
     *            Copy of anything used to create the UI peer for this pane.
     * @return the content pane, or null if no content was given.
     */
	@Override
	protected Object createBasicObject(Anything args) {

		if (args.isDefined("content")) {
			// Only a managed grid bag layout pane is accepted as content; any other type fails the
			// cast.
			fBoxPane = (UIGridBagLayoutPane) UISession.currentSession().getManaged(UIGridBagLayoutPane.class, args.get("content"));
		}
		return fBoxPane;
	}

	/**
	 * @see com.ulcjava.base.client.UIComponent#getBasicComponent()
	 */
    @Override
	public Component getBasicComponent() {
		// Throws NullPointerException when no "content" was given, since fBoxPane stays null.
		return fBoxPane.getBasicComponent();
	}
}
