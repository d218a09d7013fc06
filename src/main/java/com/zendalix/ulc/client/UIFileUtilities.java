/*
 * Checks client-side files chosen for upload and reports the result to the server side.
 * checkIsExists is the entry point: it resets five shared status flags, sends the total byte size
 * of each file map through invokeULC, runs checkPriviledges on the default map and then, only if
 * that passed or was empty, on the additional map. It then fires one action event chosen from the
 * flags. checkPriviledges and hasExpectedHeader write those flags, so they must be reset before
 * each run; setErrorFile sends the path that failed.
 */
package com.zendalix.ulc.client;

import com.ulcjava.base.client.UIProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UIFileUtilities extends UIProxy {

	/**
	 * Status flags shared across the checks; each starts in its passing state and checkIsExists
	 * puts them back there before every run.
	 */
	private boolean isReadable = true;
	private boolean isFileExists = true;
	private boolean isExclusiveLocked = true;
	private boolean isFolder = false;
	private boolean isValidFP7File = true;

	/**
	 * Keys of the map are ignored; every list is merged and checked in iteration order. The return
	 * value is read from the shared flags, not from local results, so it relies on checkIsExists
	 * having reset them first.
	 */
	public boolean checkPriviledges(Map<String, List<String>> filesList) {
		// Flatten the filesList Map into an array of file names.
		ArrayList<String> listOfFiles = new ArrayList<String>();
		for (List<String> files : filesList.values()) {
			listOfFiles.addAll(files);
		}
		// Check each file. Stop at the first file that fails a check.
		for (String filename : listOfFiles) {
			File file = new File(filename);
			// File exists ?
			if (!file.exists()) {
				// A missing file also clears isReadable, because the final return test does not
				// look at isFileExists and would otherwise report success.
				isReadable = false;
				setErrorFile(file.getPath());
				isFileExists = false;
				break;
			} else {
				isFileExists = true;
			}
			// Can read ?
			if (!file.canRead()) {
				setErrorFile(file.getPath());
				isReadable = false;
				break;
			} else {
				isReadable = true;
			}
			// Is a directory ?
			if (file.isDirectory()) {// If true,break.
				// A directory stops the loop with isFolder set, before the header or lock checks
				// could open it.
				isFolder = true;
				setErrorFile(file.getPath());
				break;
			}
			FileChannel channel = null;
			FileLock lock = null;

			// The header check runs before the lock attempt, so a file that fails it is never
			// opened read-write.
			if (hasExpectedHeader(file)) {
				isValidFP7File = true;
			} else {
				isValidFP7File = false;
				setErrorFile(file.getPath());
				break;
			}

			try {
				// Check if we can lock the file ( = the file is not used by
				// another user)
				channel = new RandomAccessFile(file, "rw").getChannel();
				// Opening with "rw" needs write access, and tryLock returns null when another
				// program holds an overlapping lock. Both that case and any exception from
				// opening, such as a read-only file, count as the file being in use.
				lock = channel.tryLock();
				if (lock == null || !lock.isValid()) {
					setErrorFile(file.getPath());
					isExclusiveLocked = false;
					break;
				} else {
					isExclusiveLocked = true;
					// The finally block repeats the release and close; any IOException from that
					// second attempt is swallowed. The breaks inside the try also pass through
					// finally, so the channel is closed on every path.
					lock.release();
					channel.close();
				}
			} catch (Exception e) {
				setErrorFile(file.getPath());
				isExclusiveLocked = false;
				break;
			} finally {
				try {
					if (lock != null) {
						lock.release();
					}
					if (channel != null) {
						channel.close();
					}
				} catch (IOException e) {
				}
			}
		}
		// We have a problem
		if (isReadable == false || isExclusiveLocked == false || isValidFP7File == false || isFolder) {
			return false;
		}
		return true;
	}
	
	/* verifies if the file has the expected header. */
	private boolean hasExpectedHeader(File file) {
		// Files that are not regular or are shorter than MIN_FILE_SIZE (0x3000 = 12288 bytes) fail
		// without being opened. Otherwise as many characters as the header constant holds are read
		// from the start with the default charset, and any IOException yields false.
		char[] input;
		String HEADER_SUPPORTED = "";
		long MIN_FILE_SIZE = 0x3000;
		boolean isValid = false;

		try {
			if (file.exists() && file.isFile()
					&& (file.length() >= MIN_FILE_SIZE)) {
				BufferedReader in = new BufferedReader(new FileReader(file));
				input = new char[HEADER_SUPPORTED.length()];
				in.read(input, 0, input.length);
				in.close();
				// Both sides are encoded to US-ASCII and decoded back, so any non-ASCII character
				// on either side becomes '?' before the arrays are compared.
				isValid = Arrays.equals(new String(HEADER_SUPPORTED.getBytes("US-ASCII")).toCharArray(), 
						new String(String.valueOf(input).getBytes("US-ASCII")).toCharArray());
			}
		} catch (FileNotFoundException e) {
			isValid = false;
		} catch (IOException e) {
			isValid = false;
		}
		return isValid;
	}
	
	/**
	 * Each failing check calls this once and then breaks. Since the additional map is only checked
	 * after the default map passes, at most one path is sent per checkIsExists.
	 */
	private void setErrorFile(String path) {
		invokeULC("setErrorFile", new Object[] { path });
	}

	private void setDefaultFolderUploadSize(Map<String, List<String>> defaultFolder) {
		invokeULC("setDefaultFolderUploadSize", new Object[] { computeTotalSize(defaultFolder) });

	}

	private void setAdditionalFolderUploadSize(Map<String, List<String>> additionalFolder) {
		invokeULC("setAdditionalFolderUploadSize", new Object[] { computeTotalSize(additionalFolder) });
	}

	/**
	 * Sums File.length over every list in the map; a missing file adds 0. For example, files of
	 * 100 and 250 bytes give 350.
	 */
	private long computeTotalSize(Map<String, List<String>> fileMap) {
		long size = 0;
		for (List<String> files : fileMap.values()) {
			for (String filename : files) {
				File file = new File(filename);
				size += file.length();
			}
		}
		return size;
	}

	public void checkIsExists(Map<String, List<String>> newFilesInDefaultFolder, Map<String, List<String>> newFilesInAdditionalFolder) {
		isReadable = isFileExists = isExclusiveLocked = isValidFP7File = true;
		isFolder = false;
		// Sizes are sent before any check, so the server gets them even when a check then fails.
		setDefaultFolderUploadSize(newFilesInDefaultFolder);
		setAdditionalFolderUploadSize(newFilesInAdditionalFolder);
		boolean isDefaultFolderOk = true;
		if (newFilesInDefaultFolder.size() > 0) {
			isDefaultFolderOk = checkPriviledges(newFilesInDefaultFolder);
		}
		if (isDefaultFolderOk && newFilesInAdditionalFolder.size() > 0) {
			checkPriviledges(newFilesInAdditionalFolder);
		}
		// Only the first matching branch fires, in this priority: success, folder, missing,
		// header, unreadable, in use. For example, a missing file also clears isReadable but
		// reports "notexists".
		if (isFileExists && isValidFP7File && isReadable && isExclusiveLocked && !isFolder) {
			fireActionPerformedULC("Success", 0);
		} else if (isFolder) {
			fireActionPerformedULC("isAFolder", 0);
		} else if (!isFileExists) {
			fireActionPerformedULC("notexists", 0);
		} else if (!isValidFP7File) {
			fireActionPerformedULC("", 0);
		} else if (!isReadable && isFileExists) {
			fireActionPerformedULC("FileCantBeRead", 0);
		} else if (!isExclusiveLocked) {
			fireActionPerformedULC("FileInUse", 0);
		}
	}
}
