// Stand-in: the NDI receiver; it gives the source's image 25 times a second.
package com.tallarix.ndi;

import java.awt.image.BufferedImage;
import java.io.*;

import javax.imageio.ImageIO;

public class NDIReceiver {
	private final BufferedImage image;
	private long timecode;
	private TallyState tallyState;

	public NDIReceiver(NDISource source, boolean highQuality, boolean audio) throws IOException {
		String url = source == null ? "" : source.getUrl();
		if (url == null) {
			for (NDISource found : NDI.getNDI().findNDISources(0)) {
				url = url == null && found.getName().equals(source.getName()) ? found.getUrl() : url;
			}
		}
		BufferedImage read = ImageIO.read(new File(String.valueOf(url)));
		if (read == null) {
			throw new IOException(url);
		}
		int scale = highQuality ? 1 : 2;
		image = new BufferedImage(read.getWidth() / scale, read.getHeight() / scale, BufferedImage.TYPE_INT_RGB);
		image.createGraphics().drawImage(read, 0, 0, image.getWidth(), image.getHeight(), null);
	}

	public BufferedImage receiveVideo() throws InterruptedException {
		Thread.sleep(40);
		timecode = System.currentTimeMillis() * 10000; // 100 ns units
		return image;
	}

	public long getTimecode() { return timecode; }

	public void setTallyState(TallyState tallyState) { this.tallyState = tallyState; }
}
