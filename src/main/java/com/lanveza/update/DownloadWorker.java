package com.lanveza.update;

import com.lanveza.gui.AirConfig;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

final class DownloadWorker extends SwingWorker<Void, Void> {
	private final String url, filename;

	/**
	 * the construtor to make a download worker.
	 * @param url the URL to download from.
	 * @param filename the filename to save to.
	 */
	DownloadWorker(String url, String filename) {
		this.url = url;
		this.filename = filename;
	}

	@Override
	protected Void doInBackground() throws Exception {
		return download();
	}

	/**
	 * downloads the file.
	 * @return null
	 */
	private Void download() {
		firePropertyChange("progressInfo", null, UpdateDialog.language.getProperty("CheckForUpdate.PleaseWait"));
		// indicator for an unknown duration
		firePropertyChange("indeterminate", null, Boolean.TRUE);

		BufferedInputStream in = null;
		FileOutputStream fout = null;
		try {
			in = new BufferedInputStream(new URL(url).openStream());
			fout = new FileOutputStream(filename);

			final byte data[] = new byte[1024];
			int count;
			while ((count = in.read(data, 0, 1024)) != -1) {
				fout.write(data, 0, count);
			}
		} catch (Exception e) {
			e.printStackTrace();
			firePropertyChange("state", null, StateValue.DONE);
			JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
			return null;
		} finally {
			try{
				if (in != null) {
					in.close();
				}
				if (fout != null) {
					fout.close();
				}
			}catch(Exception e) {}
		}

		firePropertyChange("state", null, StateValue.DONE);
		JOptionPane.showMessageDialog(null, UpdateDialog.language.getProperty("CheckForUpdate.Done"));

		// execute file and close the program to apply the update. Only the Windows download is a
		// setup to run; the macOS and Linux archives are left in the airConfig folder.
		if (AirConfig.getOsType() == 1) {
			try {
				String cmd = "cmd /c \" ";
				cmd += filename;
				cmd += "\"";
				Runtime.getRuntime().exec(cmd);
				System.exit(0);
			} catch (IOException e) {e.printStackTrace();}
		}
		return null;
	}
}
