/*
 * Takes a UI frame, a version string and a Boolean flag from the arguments, storing them before
 * BasicAboutDialog is built. Its constructor reads them to create and show an AboutDialog at once;
 * the returned panel stays empty.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIComponent;
import com.ulcjava.base.client.UIFrame;

import java.awt.Frame;

import javax.swing.JPanel;

/**
 * Displays the FileMaker About Dialog.
 */
public class UIAboutDialog		extends UIComponent 
{
	private String version;
	private Frame frame;
	private boolean isAdvanced;
	
	
	protected class BasicAboutDialog extends JPanel  
	{
		public BasicAboutDialog() 
		{
			AboutDialog aboutDialog = new AboutDialog(frame, version, isAdvanced);
			aboutDialog.showDialog();
		}
	}
	
	protected Object createBasicObject(Object[] arguments) {
		UIFrame uiFrame = (UIFrame)arguments[0];
		this.frame = uiFrame.getBasicFrame();
		this.version = (String)arguments[1];
		this.isAdvanced = ((Boolean)arguments[2]).booleanValue();
		return new BasicAboutDialog();
	}
}
