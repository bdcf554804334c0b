/*
 * Starts the plugin once, with ndi.sources pointing at a test folder. The tests then check when
 * the plugin registers with the host, which panel class the ndi tag builds, and the pixels painted
 * for the fill, window and tally attributes. They also check the insert handler's attributes and
 * choices and the sources the ogScript ndi object finds.
 */
package com.tallarix.ndi.rice;

import static org.junit.Assert.*;

import com.tallarix.common.graphnav.ui.editor.StandardInsertHandlerRegistry;
import com.tallarix.common.graphnav.ui.editor.tags.DefaultTagEditorRegistry;
import com.tallarix.common.oglml.*;
import com.tallarix.common.oglml.context.IStyledElementContext;
import com.tallarix.common.oglml.elementfactories.swing.DefaultElementFactory;
import com.tallarix.common.oglml.ogscript.OGScriptObjectFactoryRegistry;
import com.tallarix.ndi.*;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.StringReader;
import java.util.*;
import java.util.concurrent.*;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.PlatformUI;
import org.junit.*;
import org.xml.sax.InputSource;

public class NDIPluginTest {
	/**
	 * The names the two test-folder sources carry, in sorted order.
	 */
	static final String[] SOURCES = { "STUDIO (CAM1)", "STUDIO (CAM2)" };
	/**
	 * ARGB values as getRGB returns them, opaque alpha included.
	 */
	static final int BLACK = 0xFF000000, RED = 0xFFFF0000, BLUE = 0xFF0000FF;
	static NDIPlugin plugin = new NDIPlugin();

	/** Sources: 40x20, the left quarter red, the rest blue. */
	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("ndi.sources", "src/test/resources/STUDIO");
		plugin.start(null);
		running();
	}

	/**
	 * Joins the job manager, then runs an empty task on the event thread, so that work queued on
	 * either has finished before the test goes on.
	 */
	static void running() throws Exception {
		PlatformUI.workbenchRunning = true;
		Job.getJobManager().join(null, null);
		SwingUtilities.invokeAndWait(() -> {});
	}

	static Component build(String xml) throws Exception {
		return DefaultElementFactory.getDefault().getStyledElement(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement(), new IStyledElementContext() {})[0];
	}

	/** Pixels: x, y, rgb. */
	static void assertPaints(String attributes, int... pixels) throws Exception {
		var panel = build("<ndi srcname='STUDIO (CAM1)' width='80' height='80' " + attributes + "/>");
		var shot = new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 100 && shot.getRGB(40, 40) == BLACK; i++) {
			Thread.sleep(20);
			panel.paint(shot.getGraphics());
		}
		for (int i = 0; i < pixels.length; i += 3) {
			assertEquals(attributes, pixels[i + 2], shot.getRGB(pixels[i], pixels[i + 1]));
		}
	}

	static int registrations() {
		return StandardInsertHandlerRegistry.getDefault().size() + DefaultTagEditorRegistry.getDefault().size()
				+ OGScriptObjectFactoryRegistry.getDefault().size() + DefaultElementFactory.getDefault().size();
	}

	@Test
	public void registersOnceTheWorkbenchRunsAndUnsetsTheTagOnStop() throws Exception {
		// Stopping and clearing gives the baseline. While the workbench is not running, start adds
		// nothing within 200 ms; once it runs, four entries appear across the registries.
		plugin.stop(null);
		PlatformUI.workbenchRunning = false;
		OGScriptObjectFactoryRegistry.getDefault().clear();
		int stopped = registrations();
		plugin.start(null);
		Thread.sleep(200);
		assertEquals(stopped, registrations());
		running();
		assertEquals(stopped + 4, registrations());
	}

	@Test
	public void ndiTagShowsItsSourceOrNothing() throws Exception {
		// Fit puts a 2:1 frame at 80x40, centered at y=20: (5,5) falls in the black band, (5,40)
		// in the red left quarter and (75,40) in blue.
		assertPaints("", 5, 5, BLACK, 5, 40, RED, 75, 40, BLUE);
		assertEquals(NDICanvasPanel.class, build("<ndi src='missing.png' canvas='true'/>").getClass());
		assertEquals(NDIPanelOGLML.class, build("<ndi src='missing.png'/>").getClass());
	}

	@Test
	public void fillSubWindowAndTally() throws Exception {
		// Crop makes a 2:1 frame 160x80 starting at x=-40, so x=5 lands at 45/160 of the width,
		// past the red quarter.
		assertPaints("fill='crop'", 5, 5, BLUE, 5, 40, BLUE);
		// Both stretches the frame to 80x80; (0,0) lies inside the 4-pixel yellow tally border.
		assertPaints("fill='both' tallystate='Both'", 0, 0, 0xFFFFFF00, 5, 5, RED, 75, 75, BLUE);
		// The window is in frame pixels: 0,0,10,20 is the red left quarter of a 40x20 frame, and
		// Preview gives a green border.
		assertPaints("fill='both' quality='high' window='0,0,10,20' tallystate='Preview'", 0, 0, 0xFF00FF00, 75, 75, RED);
		// Window 1,0,3,2 of a 4x2 grid is the right three quarters, which is all blue; Program
		// gives a red border.
		assertPaints("fill='both' window='1, 0,3,2' normalization='4, 2' tallystate='Program'", 0, 0, RED, 5, 5, BLUE);
	}

	@Test
	public void insertHandlerInsertsNdiOfferingSortedSourceNamesThatReload() throws Exception {
		var doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		var handler = StandardInsertHandlerRegistry.getDefault().get(0);
		var attributes = new ArrayList<IAttributeDescriptor>();
		assertEquals("ndi", handler.createBaseTag(() -> doc).getTagName());
		assertTrue(handler.addAttributesToEditor(attributes::add, () -> doc, null));
		assertEquals(13, attributes.size());
		var sourceName = attributes.get(0);
		assertArrayEquals(SOURCES, sourceName.listProvider().getChoices(sourceName));
		var reloaded = new CompletableFuture<String[]>();
		((IListProvider2) sourceName.listProvider()).reloadOptions(reloaded::complete);
		// The reloaded names come back through the callback, so a future collects them and waits
		// up to 5 s.
		assertArrayEquals(SOURCES, reloaded.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void ogScriptNdiFindsTheSources() {
		var found = ((NDI) OGScriptObjectFactoryRegistry.getDefault().createObject("ndi")).findNDISources(1000);
		// File listing order is not specified, so the names are sorted before they are compared.
		assertArrayEquals(SOURCES, Arrays.stream(found).map(NDISource::getName).sorted().toArray());
	}
}
