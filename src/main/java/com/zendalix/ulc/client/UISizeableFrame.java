/*
 * Frame whose size is held between an optional minimum and maximum. The limits are applied when
 * set and after every resize, and each resize also asks the server side to run centerGraph.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIFrame;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

public class UISizeableFrame extends UIFrame {

	private Dimension minimumSize, maximumSize;

	@Override
	protected void postInitializeState() {
    	super.postInitializeState();
		getBasicComponent().addComponentListener(new SizeHandler());
	}

	private class SizeHandler extends ComponentAdapter {

		@Override
		public void componentResized(ComponentEvent event) {
			enforceSizeLimits();
            invokeULC("centerGraph");
		}
	}
	
	public void setMinimumSize(Dimension minSize) {
		minimumSize = minSize;
		enforceSizeLimits();
	}
	
	public void setMaximumSize(Dimension maxSize) {
		maximumSize = maxSize;
		enforceSizeLimits();
	}
	
	/**
	 * Applies the minimum first and the maximum second, so the maximum wins when the two conflict.
	 * Example: minimum 400x300, maximum 800x600 and size 350x700 gives 400x700, then 400x600.
	 */
	private void enforceSizeLimits() {
		
		if (minimumSize != null) {
			
			Dimension dim = getBasicComponent().getSize();
			if (minimumSize.width > dim.width || minimumSize.height > dim.height) {
				
				int width = Math.max(minimumSize.width, dim.width);
				int height = Math.max(minimumSize.height, dim.height);
				getBasicComponent().setSize(width, height);
			}
		}
		
		if (maximumSize != null) {
			
			Dimension dim = getBasicComponent().getSize();
			if (maximumSize.width < dim.width || maximumSize.height < dim.height) {
				
				int width = Math.min(maximumSize.width, dim.width);
				int height = Math.min(maximumSize.height, dim.height);
				getBasicComponent().setSize(width, height);
			}
		}
	}

}
