package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIProxy;

import java.io.File;

public class UICheckFileExists extends UIProxy {
	
	/**
	 * Checks if the specified file exists.
	 * 
	 * @param fileName File name.
	 */
	public void checkIsExists(String fileName)
	{
		// Resolves the name on the client machine; a relative name resolves against the client's
		// working directory.
		File f = new File(fileName);
		if(f.exists())
			fireActionPerformedULC("exists", 0);
		else
			fireActionPerformedULC("notexists", 0);
	}
	
}
