package com.zendalix.ulc.client;

import com.ulcjava.base.client.ClientEnvironmentAdapter;
import com.ulcjava.base.client.FileContents;
import com.ulcjava.base.client.IFileService;
import com.ulcjava.base.client.UIProxy;
import com.ulcjava.base.shared.internal.Anything;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class UIFileDownloader extends UIProxy {
	private String clientFilePath;

	private IFileService fileService;

	private InputStream fileContentStream = null;

	private boolean failed = false;

	/**
	 * Stores the path to a file on client and initializes <code>IFileService</code>.
	 */
	@Override
	public void restoreState(Anything attributes) {
		super.restoreState(attributes);
		// A missing path becomes null and fails later when the file is opened, which is reported
		// as a download failure.
		clientFilePath = attributes.get("clientFilePath").asString(null);
		fileService = ClientEnvironmentAdapter.getFileService(); 
		if(fileService == null){
			failDownload("File service not available");
		}
	}

	/**
	 * Handles requests from the server, such as downloading bytes, or
	 * closing the file stream.
	 */
	@Override
	public void handleRequest(String name, Anything arguments) {

		if (name.equals("downloadBytes")) { 
			if (!failed) {
				// Requests arriving after a failure are ignored, so no bytes follow a
				// downloadFailed message.
				readAndSendBytes(arguments.asLong(-1));
			}
		} else if (name.equals("downloadCancelled")) { 
			closeContentStream();
		} else if (name.equals("downloadFailed")) { 
			failed = true;
			closeContentStream();
		} else {
			super.handleRequest(name, arguments);
		}
	}
	
	/**
	 * On the first call opens the client file and sends its size; afterwards
	 * downloads the specified number of bytes. If reached the end of the file
	 * then completes download.
	 */
	private void readAndSendBytes(long numBytesToRead) {
		try {

			// The first downloadBytes request only opens the file and reports its size; later
			// requests send data.
			if (fileContentStream == null) {
				FileContents fileContents = fileService.openFile(clientFilePath);
				fileContentStream = fileContents.getInputStream();

				long fileSize = new File(fileContents.getFilePath()).length();
				// An empty or unknown-length file is reported as -1, not 0.
				sendULC("downloadSize", new Anything(fileSize <= 0 ? -1 : fileSize)); //$NON-NLS-1$
			} else {
				ByteReadingRunnable byteReadingRunnable = new ByteReadingRunnable(numBytesToRead);
				byteReadingRunnable.run();
				if (byteReadingRunnable.getFailedReason() != null) {
					failDownload(byteReadingRunnable.getFailedReason().getMessage());
				} else if (byteReadingRunnable.getDownloadedBytes() != null) {
					sendULC("downloadBytes", new Anything(byteReadingRunnable.getDownloadedBytes())); //$NON-NLS-1$
				}
			}
		} catch (Exception e) {
			failDownload(e.getMessage());
		}
	}

	private void finishDownload() {
		closeContentStream();
		sendULC("downloadComplete"); //$NON-NLS-1$
		sendMarkCollectableULC();
	}
	
	private void failDownload(String reason) {
		closeContentStream();
		sendULC("downloadFailed", new Anything(reason)); //$NON-NLS-1$
		sendMarkCollectableULC();
		this.failed = true;
	}

	private void closeContentStream() {
		if (fileContentStream != null) {
			try {
				fileContentStream.close();
			} catch (IOException e) {}
		}
	}

	/**
	 * Handles downloading specified number of bytes from file
	 */

	private class ByteReadingRunnable implements Runnable {

		private long bytesToDownload;
		private byte[] downloadedBytes;
		private Exception failedReason;

		/**
		 * Creates instance of the class with specified number of bytes to
		 * download.
		 * 
		 * @param bytesToDownload
		 *            number of bytes to download
		 */
		public ByteReadingRunnable(long bytesToDownload) {
			this.bytesToDownload = bytesToDownload;
			this.downloadedBytes = null;
			this.failedReason = null;
		}

		/**
		 * Downloads number of bytes specified by <code>bytesToDownload</code>
		 * from file. If for some reason download could not be completed then
		 * sets failed reason to <code>failedReason</code>.
		 */
		public void run() {
			int byteCountForCurrentRead = 0;
			ByteArrayOutputStream out = null;
			try {
				int readBytes = 0; 
				// Buffer is at most 1024 bytes; a count of -1, the default when the request has no
				// argument, makes a negative array size and fails the download.
				byte[] bytes = new byte[(int)Math.min(1024L, bytesToDownload)]; 

				if ((byteCountForCurrentRead = fileContentStream.read(bytes)) == -1) {
					// End of file on the first read of a request ends the download and sends no
					// bytes.
					finishDownload();
				} else {
					out = new ByteArrayOutputStream();
					out.write(bytes, 0, byteCountForCurrentRead);
					readBytes += byteCountForCurrentRead;
					// May read up to 1023 bytes past the requested count, since every read fills
					// the full buffer.
					while (readBytes < bytesToDownload && (byteCountForCurrentRead = fileContentStream.read(bytes)) != -1) {
						out.write(bytes, 0, byteCountForCurrentRead);
						readBytes += byteCountForCurrentRead;
					}
					downloadedBytes = out.toByteArray(); 
				}

			} catch (Exception e) {
				failedReason = e;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
					}
				}
			}
		}

		public byte[] getDownloadedBytes() {
			return downloadedBytes;
		}

		public Exception getFailedReason() {
			return failedReason;
		}
	}
	
	
}
