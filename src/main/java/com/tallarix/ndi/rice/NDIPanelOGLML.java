/*
 * Shows live NDI video in a Swing panel, with a name line above, a time line below and a tally
 * border. open starts a daemon thread that stores each received frame in the frame field, then
 * queues the label text and a repaint on the event thread. paintFrame draws the latest frame by
 * the fill mode, either whole or from a window of it.
 */
package com.tallarix.ndi.rice;

import static java.awt.RenderingHints.*;

import com.tallarix.common.oglml.context.IStyledElementContext;
import com.tallarix.ndi.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.*;

/**
 * Lightweight NDI video panel, with name and time lines and a tally border.
 */
public class NDIPanelOGLML extends JPanel implements IOGLMLNDIPanel {

	private final JLabel nameLabel = new JLabel(), timeLabel = new JLabel();
	private IStyledElementContext context;
	private NDIReceiver receiver;
	/**
	 * The receive thread writes this and paint reads it; volatile makes each new frame visible to
	 * the event thread without locking.
	 */
	private volatile BufferedImage frame;
	private boolean enhanced, showSrc, showImageSize, showName, showTimecode;
	private String fill = "fit";
	private Rectangle imageWindow;
	private Dimension windowNormalization;

	/** This panel or the canvas of NDICanvasPanel. */
	protected Component view = this;

	public NDIPanelOGLML() {
		super(new BorderLayout());
		setBackground(Color.BLACK);
		nameLabel.setForeground(Color.WHITE);
		timeLabel.setForeground(Color.WHITE);
		add(nameLabel, BorderLayout.NORTH);
		add(timeLabel, BorderLayout.SOUTH);
	}

	public NDIPanelOGLML(NDISource source, TallyState tallyState, boolean highQuality, boolean audioRx, boolean enhanced) throws IOException {
		this();
		open(source, tallyState, highQuality, audioRx, enhanced);
	}

	protected void open(NDISource source, TallyState tallyState, boolean highQuality, boolean audioRx, boolean enhanced) throws IOException {
		// Created before setTallyState so that the tally reaches the receiver as well as the
		// border; if the receiver cannot open, the exception leaves here before any thread starts.
		receiver = new NDIReceiver(source, highQuality, audioRx);
		this.enhanced = enhanced;
		setTallyState(tallyState);
		Thread thread = new Thread(() -> {
			try {
				while (true) {
					BufferedImage image = frame = receiver.receiveVideo();
					// The %tT.%<tL pattern reads a long as epoch milliseconds in the default time
					// zone, so dividing the timecode by 10000 gives the value shown as
					// hh:mm:ss.mmm.
					String time = String.format("%tT.%<tL", receiver.getTimecode() / 10000);
					// Labels change only on the event thread, and the show flags are read there,
					// so a changed flag takes effect from the next frame.
					SwingUtilities.invokeLater(() -> {
						nameLabel.setText((showName ? source.getName() + " " : "") + (showSrc && source.getUrl() != null ? source.getUrl() : ""));
						timeLabel.setText((showTimecode ? time + " " : "") + (showImageSize ? image.getWidth() + "x" + image.getHeight() : ""));
						view.repaint();
					});
				}
			} catch (InterruptedException e) {
			}
		});
		// Daemon, so this loop, which ends only on interruption, does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// With a canvas view the canvas draws the frame itself, so the panel paints only its
		// background.
		if (view == this) {
			paintFrame(g, SwingUtilities.calculateInnerArea(this, null));
		}
	}

	/** Fit keeps the frame or its window whole, crop fills and cuts, both stretches. */
	protected void paintFrame(Graphics g, Rectangle area) {
		// Read once, so a frame that arrives during the paint cannot mix two images; nothing is
		// drawn until the first frame.
		BufferedImage image = frame;
		if (image == null) {
			return;
		}
		Rectangle from = new Rectangle(imageWindow == null ? new Rectangle(image.getWidth(), image.getHeight()) : imageWindow);
		// Normalization gives the window in a grid that is stretched over the frame: window
		// 1,0,3,2 on grid 4,2 with a 40x20 frame gives nx=ny=10 and a source of 10,0,30,20.
		if (imageWindow != null && windowNormalization != null) {
			double nx = (double) image.getWidth() / windowNormalization.width, ny = (double) image.getHeight() / windowNormalization.height;
			from.setRect(from.x * nx, from.y * ny, from.width * nx, from.height * ny);
		}
		double sx = area.getWidth() / from.width, sy = area.getHeight() / from.height;
		if (!"both".equals(fill)) {
			// For a 40x20 source in 80x80, sx=2 and sy=4. Fit takes 2 (80x40 at y=20), crop takes
			// 4 (160x80 at x=-40, with the sides cut off), and both keeps the two scales
			// separately.
			sx = sy = "crop".equals(fill) ? Math.max(sx, sy) : Math.min(sx, sy);
		}
		int w = (int) (from.width * sx), h = (int) (from.height * sy), x = area.x + (area.width - w) / 2, y = area.y + (area.height - h) / 2;
		((Graphics2D) g).setRenderingHint(KEY_INTERPOLATION, enhanced ? VALUE_INTERPOLATION_BILINEAR : VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.drawImage(image, x, y, x + w, y + h, from.x, from.y, from.x + from.width, from.y + from.height, null);
	}

	private void setTallyState(TallyState tallyState) {
		if (receiver != null) {
			receiver.setTallyState(tallyState);
		}
		// Indexed by ordinal, so this array must follow TallyState's constant order; ordinal 0
		// removes the border.
		Color color = new Color[] { null, Color.GREEN, Color.RED, Color.YELLOW }[tallyState.ordinal()];
		setBorder(color == null ? null : BorderFactory.createLineBorder(color, 4));
	}

	public void setTallyStateAsString(String tallyState) {
		// Enum.valueOf needs the exact constant name; any other name throws
		// IllegalArgumentException.
		setTallyState(TallyState.valueOf(tallyState));
	}

	public void setContext(IStyledElementContext context) {
		this.context = context;
	}

	public void setShowSrc(boolean showSrc) {
		this.showSrc = showSrc;
	}

	public void setShowImageSize(boolean showImageSize) {
		this.showImageSize = showImageSize;
	}

	public void setShowName(boolean showName) {
		this.showName = showName;
	}

	public void setShowTimecode(boolean showTimecode) {
		this.showTimecode = showTimecode;
	}

	public void setFill(String fill) {
		this.fill = fill;
	}

	/**
	 * setContext must be called before either format method.
	 */
	public void formatName(String style) {
		context.applyStyle(style, nameLabel);
	}

	public void formatTimecode(String style) {
		context.applyStyle(style, timeLabel);
	}

	public void setImageWindow(Rectangle window) {
		this.imageWindow = window;
	}

	public void setWindowNormalization(Dimension normalization) {
		this.windowNormalization = normalization;
	}
}
