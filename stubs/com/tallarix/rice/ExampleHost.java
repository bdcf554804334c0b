// Stand-in: the host program, for its part at the start.
package com.tallarix.rice;

import com.tallarix.common.graphnav.ui.editor.StandardInsertHandlerRegistry;
import com.tallarix.common.oglml.IListProvider2;
import com.tallarix.common.oglml.context.IStyledElementContext;
import com.tallarix.common.oglml.elementfactories.swing.DefaultElementFactory;
import com.tallarix.common.oglml.ogscript.OGScriptObjectFactoryRegistry;
import com.tallarix.ndi.NDI;
import com.tallarix.ndi.rice.NDIPlugin;

import java.io.File;
import java.util.Arrays;

import javax.swing.*;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.*;

public class ExampleHost {
	public static void main(String[] args) throws Exception {
		// Eclipse's real PlatformUI has no public flag to set; there isWorkbenchRunning() is true
		// only once a workbench has been created and runs, while in this stub it returns whatever
		// this line stores.
		PlatformUI.workbenchRunning = true;
		NDIPlugin plugin = new NDIPlugin();
		plugin.start(null);
		Job.getJobManager().join(null, null);
		SwingUtilities.invokeAndWait(() -> {});
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0]));
		var frame = new JFrame();
		frame.setLayout(null);
		var tags = doc.getDocumentElement().getElementsByTagName("*");
		for (int i = 0; i < tags.getLength(); i++) {
			frame.add(DefaultElementFactory.getDefault().getStyledElement((Element) tags.item(i), new IStyledElementContext() {})[0]);
		}
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				plugin.stop(null);
			} catch (Exception e) {
			}
		}));
		frame.setSize(700, 260);
		frame.setVisible(true);

		for (var handler : StandardInsertHandlerRegistry.getDefault()) {
			System.out.println(handler.getTypeDescription() + ": <" + handler.createBaseTag(() -> doc).getTagName() + "/>");
			handler.addAttributesToEditor(a -> {
				System.out.println(a.label() + " " + a.name() + " " + a.attributeClass());
				if (a.listProvider() instanceof IListProvider2 provider) {
					System.out.println(Arrays.toString(provider.getChoices(a)));
					provider.reloadOptions(choices -> System.out.println("reloaded " + Arrays.toString(choices)));
				}
			}, () -> doc, null);
		}
		for (var source : ((NDI) OGScriptObjectFactoryRegistry.getDefault().createObject("ndi")).findNDISources(1000)) {
			System.out.println("ndi found " + source.getName());
		}
	}
}
