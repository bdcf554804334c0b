/*
 * Turns an OGLML "ndi" element into a single Swing NDI video component. Each attribute value goes
 * through StringFixerRegistry's fixID with the element context before it is used. The source name
 * and URL attributes pick the NDISource. The ndi.defaults.* system properties give default
 * quality, enhanced and canvas flags, and the attributes override them. The canvas flag then
 * chooses between NDICanvasPanel and NDIPanelOGLML. The panel next receives the context, the
 * display toggles, fill, name and timecode styles, sub-window, normalization and tally state, and
 * finally component styling and container attributes.
 */
package com.tallarix.ndi.rice;

import com.tallarix.common.oglml.OGLMLException;
import com.tallarix.common.oglml.context.IStyledElementContext;
import com.tallarix.common.oglml.elementfactories.swing.AbstractElementFactory;
import com.tallarix.common.util.stringfixers.StringFixerRegistry;
import com.tallarix.ndi.NDI;
import com.tallarix.ndi.NDISource;
import com.tallarix.ndi.TallyState;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;

import javax.swing.JComponent;

import org.w3c.dom.Element;

/**
 * OGLML element factory that creates an NDI video feed component.
 */
public class NDIElementFactory extends AbstractElementFactory {

	public static final String TAG_NAME = "ndi" ;
	
    @Override
    public Component[] getStyledElement(Element element, IStyledElementContext context) throws OGLMLException {
        // Stays null when neither srcname nor src gives a non-empty value, and the panel is then
        // constructed with a null source.
        NDISource sourceToUse = null;
        String ndiName = null ;
        if (element.hasAttribute("srcname")) {
            ndiName = StringFixerRegistry.getSingleton().fixID(element.getAttribute("srcname"), context);
        }
        
        String src = null ;
        if (element.hasAttribute("src")) {
            src = StringFixerRegistry.getSingleton().fixID(element.getAttribute("src"), context);
        }
        
        if (src != null && src.length() > 0) {
      	  if (ndiName != null) {
      		  sourceToUse = new NDISource(src, ndiName) ;
      	  }
      	  else {
      		  sourceToUse = new NDISource(src) ;
      	  }
        }
        else
        	if (ndiName != null && ndiName.length() > 0) {
        		sourceToUse = new NDISource(null, ndiName) ;
        	}
        
        
        // Grab some settings used to pass into the NDIPanel
        NDI.getNDI().findNDISources(0) ;
        // highQuality and canvas are on only when their property is exactly "true". enhanced is on
        // unless its property is exactly "false", so it is on when the property is unset.
        boolean highQuality = "true".equals(System.getProperty("ndi.defaults.hq")) ;
        boolean audioRx = false ;
        boolean enhanced = !"false".equals(System.getProperty("ndi.defaults.enhanced")) ;
        boolean canvas = "true".equals(System.getProperty("ndi.defaults.canvas")) ;
        // Every panel starts Off here; a tallystate attribute is applied after construction
        // through setTallyStateAsString.
        TallyState tallyState = TallyState.Off ;
        
        // Any value except "high", such as "low", turns high quality off, even when
        // ndi.defaults.hq is "true".
        if (element.hasAttribute("quality")) {
        	highQuality = "high".equals(StringFixerRegistry.getSingleton().fixID(element.getAttribute("quality"), context)) ;
        }
        
        if (element.hasAttribute("audio")) {
        	audioRx = "true".equals(StringFixerRegistry.getSingleton().fixID(element.getAttribute("audio"), context)) ;
        }
        
        // When present, any value other than "true" disables enhanced, although the default
        // without the attribute is enabled.
        if (element.hasAttribute("enhanced")) {
        	enhanced = "true".equals(StringFixerRegistry.getSingleton().fixID(element.getAttribute("enhanced"), context)) ;
        }
        
        if (element.hasAttribute("canvas")) {
        	canvas = "true".equals(StringFixerRegistry.getSingleton().fixID(element.getAttribute("canvas"), context)) ;
        }
        
        // Use the canvas version if canvas is set to true
        IOGLMLNDIPanel panel = null ;
        if (canvas) {
        	panel = new NDICanvasPanel(sourceToUse, tallyState, highQuality, audioRx, enhanced) ;
        }
        else {
	          // An IOException here is swallowed. The null check below then substitutes the
	          // no-argument NDIPanelOGLML, which drops the source and flags computed above.
	          try {
	        	  panel = new NDIPanelOGLML (sourceToUse, tallyState, highQuality, audioRx, enhanced) ;
	          } catch (IOException e) {
	          }

	          if (panel == null) {
	              panel = new NDIPanelOGLML();
	          }
        }

        // The context is set before any other setter, so later setters run with it already in
        // place.
        panel.setContext(context);
        
        if (element.hasAttribute("showsrc"))
          panel.setShowSrc("true".equals(StringFixerRegistry.getSingleton().fixID(element.getAttribute("showsrc"), context)));

        if (element.hasAttribute("showimagesize"))
            panel.setShowImageSize("true".equals(StringFixerRegistry.getSingleton().fixID(element.getAttribute("showimagesize"), context)));
        
        if (element.hasAttribute("showname"))
            panel.setShowName("true".equals(StringFixerRegistry.getSingleton().fixID(element.getAttribute("showname"), context)));
        
        if (element.hasAttribute("showtimecode"))
            panel.setShowTimecode("true".equals(StringFixerRegistry.getSingleton().fixID(element.getAttribute("showtimecode"), context)));
        
        if (element.hasAttribute("fill")) {
          String fill = StringFixerRegistry.getSingleton().fixID(element.getAttribute("fill"), context);
          panel.setFill(fill);
        }
        
        
        if (element.hasAttribute("namestyle")) {
            String namestyle = StringFixerRegistry.getSingleton().fixID(element.getAttribute("namestyle"), context);
            panel.formatName(namestyle);
        }
        
        if (element.hasAttribute("timestyle")) {
            String timecodestyle = StringFixerRegistry.getSingleton().fixID(element.getAttribute("timestyle"), context);
            panel.formatTimecode(timecodestyle);
        }

        if (element.hasAttribute("window")) {
            String window = StringFixerRegistry.getSingleton().fixID(element.getAttribute("window"), context);
            
            // Applied only when a comma appears after the first character. "10, 20, 320, 180"
            // splits on commas with surrounding spaces into Rectangle(x=10, y=20, w=320, h=180).
            // Integer.parseInt needs each of the first four parts to be an integer.
            if(window.indexOf(",") > 0) {
            	String[] insetStr = window.split("\\s*,\\s*");                
                Rectangle rect = new Rectangle(Integer.parseInt(insetStr[0]), Integer.parseInt(insetStr[1]), Integer.parseInt(insetStr[2]), Integer.parseInt(insetStr[3])) ;
                panel.setImageWindow(rect);
            }
        }

        if (element.hasAttribute("normalization")) {
            String norm = StringFixerRegistry.getSingleton().fixID(element.getAttribute("normalization"), context);
            
            // "1920,1080" becomes Dimension(1920, 1080). Only the first two parts are read.
            if(norm.indexOf(",") > 0) {
            	String[] insetStr = norm.split("\\s*,\\s*");                
                Dimension windowNorm = new Dimension(Integer.parseInt(insetStr[0]), Integer.parseInt(insetStr[1])) ;
                panel.setWindowNormalization(windowNorm);
            }
        }
        
        if (element.hasAttribute("tallystate")) {
      	  panel.setTallyStateAsString(StringFixerRegistry.getSingleton().fixID(element.getAttribute("tallystate"), context)) ;
        }
        
        // The cast needs the chosen panel object to be a JComponent as well as an IOGLMLNDIPanel.
        fixComponentStyle(element, context, (JComponent) panel);
        
        // The styled panel, after container attributes are applied, is the only element of the
        // returned array.
        return new Component[] { applyContainerAttributes(element, context, (Component) panel) };
    }

}
