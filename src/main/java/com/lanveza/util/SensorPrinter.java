/*
 * Prints either one EnOcean sensor or a Vector of them, each as a block of icon, hex and decimal
 * id, profile, display name, profile description and long description. Creating a SensorPrinter
 * stores the object in a static field, shows the print dialog and runs the job at once; PrintPage
 * then reads that static field on each page request. For a Vector, every page request lays out all
 * sensors from the start, drawing only those that land on the requested page and measuring the
 * rest on a throwaway image, so page breaks fall in the same place each call.
 */
package com.lanveza.util;

import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.EnoceanSensor;
import com.lanveza.gui.AirConfig;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Properties;
import java.util.Vector;

public final class SensorPrinter {	
	
	private static Color headlineColor = AirConfig.getUiColor("mes.print.headline");
	private static Color textColor = AirConfig.getUiColor("mes.print.text");
	private static Properties language = AirConfig.getLanguage();
	
	/**
	 * Static, so it is shared by every instance; a second printer started while a job still runs
	 * would change what the first job prints.
	 */
	private static Object printObject;
	
	public SensorPrinter(final Object argO) {
		
		printObject = argO;
		
		PrinterJob pjob = PrinterJob.getPrinterJob();		
		// A cancelled print dialog ends here with nothing printed.
		if (!pjob.printDialog()) {
			return;
		}

		pjob.setPrintable(new PrintPage());
		try {
			// Runs the job in this thread, calling PrintPage.print once or more per page until it
			// returns NO_SUCH_PAGE; a PrinterException is dropped silently.
			pjob.print();
		} catch (PrinterException e) {
			return;
		}
		
	}
	
	static final class PrintPage implements Printable {
		
		private static Font titleFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 15);
		private static Font boldFont = new Font("SansSerif", Font.BOLD, 10);
		private static Font smallBoldFont = new Font("SansSerif", Font.BOLD, 8);
		private static Font smallFont = new Font("SansSerif", Font.BOLD | Font.ITALIC, 6);

		@Override
		public final int print(final Graphics g, final PageFormat pageFormat,
				final int pageIndex) {
			
			// Only index 0 is reported as existing, except for a vector of sensors, which may span
			// several pages.
			if (pageIndex >= 1 && !(printObject instanceof Vector)) {
				return NO_SUCH_PAGE;
			}
			
			BufferedImage printImage = IconLoader.getNamedIcon(language.getProperty("Filenames.Icons.OEMPrintIcon"));
							
			Graphics2D g2d = (Graphics2D)g;
            // Moves the origin to the printable area, so all coordinates below are relative to its
            // top-left corner.
            g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
            
            if (printObject instanceof EnoceanSensor) {
            	
            	g2d.drawImage(printImage, 10, 10, null);
            	
            	EnoceanSensor sensor = (EnoceanSensor)printObject;            	
            	                    
            	// sensor
                drawSensor(g2d, 10 + printImage.getWidth() + 10, 10 + 13, sensor);
            	
            } else if (printObject instanceof Vector) {
            	
            	@SuppressWarnings("unchecked")
				Vector<EnoceanSensor> sensors = (Vector<EnoceanSensor>)printObject;
            	
            	int y = 10;
            	int page = 0;
            	// A 1 by 1 image's graphics lets drawSensor run for its returned y without
            	// touching the printed page.
            	Graphics2D measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
            	
            	for (int count = 0; count < sensors.size(); count++) {
            		
            		int x = 10 + printImage.getWidth() + 10;
            		// Starts a new page when this sensor would run past the bottom of the printable area.
            		if (y > 10 && Math.max(drawSensor(measure, x, y + 13, sensors.get(count)),
            				y + printImage.getHeight()) > pageFormat.getImageableHeight()) {
            			page++;
            			y = 10;
            		}
            		
            		if (page == pageIndex) {
            			g2d.drawImage(printImage, 10, y, null);
                	                	      
                    	// sensor
                    	y = drawSensor(g2d, x, y + 13, sensors.get(count));
            		} else {
            			// Sensors on other pages are drawn to the measuring graphics only, to
            			// advance y exactly as printing would.
            			y = drawSensor(measure, x, y + 13, sensors.get(count));
            		}
                    
                    // 50 px gap after the last line of each sensor. Sensors that do not fit move
                    // to the next page.
                    y += 50;
            		
            	}
            	
            	measure.dispose();
            	
            	// page now holds the index of the last page used, so any higher index ends the
            	// job.
            	if (pageIndex > page) {
            		return NO_SUCH_PAGE;
            	}
            	
            }                       
           
            return PAGE_EXISTS;
            
		}
		
		/**
		 * Draws one sensor block starting at the given baseline and returns the baseline of the
		 * last line drawn, which callers use to place the next block. Example: start 23 gives id
		 * at 23, decimal id at 43, profile at 63, profile description at 78 and long description
		 * lines at 93, 101 and 109 for text with two line breaks, returning 109.
		 */
		private static int drawSensor(final Graphics2D g2d, final int argPosX, final int argPosY, final EnoceanSensor sensor) {
			
			int posX = argPosX;
			int posY = argPosY;
			
    		// id
            g2d.setFont(titleFont);
            g2d.setColor(headlineColor);
            // The id line uses the hexadecimal form of the EnOcean id; the next line shows the
            // same id in decimal.
            g2d.drawString(language.getProperty("PrintClass.PrintSensor.ID") + 
					BitUtil.longToHex(sensor.getEnoceanId(), false), posX, posY);
            
            // dec version
            posY += 20;
            g2d.setColor(textColor);
            g2d.drawString(language.getProperty("PrintClass.PrintSensor.dec") +
					sensor.getEnoceanId(), posX, posY);
            
            // profile
            g2d.setColor(headlineColor);            
            posY += 20;
            g2d.setFont(boldFont);
            // Profile and the lines below it start at x = 10, under the icon, while the display
            // name shares the profile's baseline at posX.
            g2d.drawString(language.getProperty("PrintClass.PrintSensor.Profile") +
					sensor.getProfile(), 10, posY);
            
            // The display name is printed only when it differs from the decimal id text, so a
            // sensor still named by its id shows no second copy.
            if (!sensor.getDisplayName().equals(Long.toString(sensor.getEnoceanId()))) {
            	g2d.setColor(textColor);
            	g2d.drawString(sensor.getDisplayName(), posX, posY);
            }
            
            // profile description
            if (!DeviceVectors.getProfileDescription(sensor.getProfile()).equals("")) {
            	
            	g2d.setColor(headlineColor);
            	g2d.setFont(smallBoldFont);
            	
            	posY += 15;
            	g2d.drawString(DeviceVectors.getProfileDescription(sensor.getProfile()), 10, posY);
            	
            }
            
            // long description
            if (!sensor.getLongDesc().equals("")) {
            	
            	g2d.setColor(textColor);
            	g2d.setFont(smallFont);
            	
            	String text = sensor.getLongDesc();
            	
            	// Lines of the long description are split on "\n" and drawn 8 pixels apart in the
            	// small font; the text after the last break is drawn below the loop.
            	posY += 15;
            	
            	while (text.contains("\n")) {
            		
            		String line = text.substring(0, text.indexOf("\n"));
            		g2d.drawString(line, 10, posY);
            		
            		posY += 8;
            		
            		text = text.substring(text.indexOf("\n") + 1);
            		            		
            	}
            	
            	g2d.drawString(text, 10, posY);
            	
            }
            
            return posY;
			
		}
		
		
		
	}

}
