/*
 * Renders each row of a device list with one reused, opaque JLabel that shows an icon and a
 * three-line HTML block: a bold identifier after "0x", a description, and a signal strength in dB
 * or "n/a". getListCellRendererComponent branches on whether the value is a SensorInfo,
 * SensorDevice or SensorStatus. Each branch sets icon, font and tooltip, builds the text from the
 * selected or unselected colour set, then picks background, foreground and border from the
 * device's flags. All colours are read from AirConfig into fields once, when the renderer is
 * built, and text colours are kept as hex strings for the HTML. The label is shared between rows,
 * so any property a branch does not set carries over from the row painted before.
 */
package com.lanveza.gui;

import com.lanveza.enocean.SensorDevice;
import com.lanveza.enocean.SensorInfo;
import com.lanveza.enocean.SensorStatus;
import com.lanveza.util.AppSettings;
import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * List renderer
 */
public final class DeviceListCellRenderer extends JLabel implements ListCellRenderer<Object> {

	private static final long serialVersionUID = 6562387169729211269L;
	
	/**
	 * Backgrounds and foregrounds for plain rows, split by selection; the bulkmaster variants are
	 * chosen only for SensorInfo rows whose isBulkMaster() is true. Like every field here, they
	 * are fetched once per renderer instance, so a colour changed in AirConfig afterwards shows
	 * only in a renderer built later.
	 */
	private Color selectedBackground = AirConfig.getUiColor("mes.list.background.selected");
	private Color selectedBulkmasterBackground = AirConfig.getUiColor("mes.list.background.bulkmaster.selected");
	private Color selectedForeground = AirConfig.getUiColor("mes.list.foreground.selected");
	private Color unselectedBackground = AirConfig.getUiColor("mes.list.background.notSelected");
	private Color unselectedBulkmasterBackground = AirConfig.getUiColor("mes.list.background.bulkmaster.notSelected");
	private Color unselectedForeground = AirConfig.getUiColor("mes.list.foreground.notSelected");
	/**
	 * Colours for the second colour-priority slot: SensorInfo rows with isLearning() and
	 * SensorDevice rows with isAddressed(). SensorStatus rows never use them.
	 */
	private Color selectedLrnBackground = AirConfig.getUiColor("mes.list.background.lrn.selected");
	private Color selectedLrnBulkmasterBackground = AirConfig.getUiColor("mes.list.background.lrn.bulkmaster.selected");
	private Color selectedLrnForeground = AirConfig.getUiColor("mes.list.foreground.lrn.selected");
	private Color unselectedLrnBackground = AirConfig.getUiColor("mes.list.background.lrn.notSelected");
	private Color unselectedLrnBulkmasterBackground = AirConfig.getUiColor("mes.list.background.lrn.bulkmaster.notSelected");
	private Color unselectedLrnForeground = AirConfig.getUiColor("mes.list.foreground.lrn.notSelected");
	 
	/**
	 * Colours for teach-in rows, which win over every other colour state except the waiting state
	 * of a SensorStatus row.
	 */
	private Color selectedHighlightBackground = AirConfig.getUiColor("mes.list.background.highlight.selected");
	private Color selectedHighlightBulkmasterBackground = AirConfig.getUiColor("mes.list.background.highlight.bulkmaster.selected");
	private Color selectedHighlightForeground = AirConfig.getUiColor("mes.list.foreground.highlight.selected");
	private Color unselectedHighlightBackground = AirConfig.getUiColor("mes.list.background.highlight.notSelected");
	private Color unselectedHighlightBulkmasterBackground = AirConfig.getUiColor("mes.list.background.highlight.bulkmaster.notSelected");
	private Color unselectedHighlightForeground = AirConfig.getUiColor("mes.list.foreground.highlight.notSelected");
	
	/**
	 * okBorder and nokBorder draw a 2-pixel frame around SensorInfo rows whose getStatus() is 1 or
	 * 2 respectively.
	 */
	private Color okBorder = AirConfig.getUiColor("mes.list.border.ok");
	private Color nokBorder = AirConfig.getUiColor("mes.list.border.nok");
	/**
	 * Drawn as a 1-pixel line under every row at the start of each render call; any later
	 * setBorder in the same call replaces it.
	 */
	private Color separatorBorder = AirConfig.getUiColor("mes.list.border.seperator");
	/**
	 * Frames waiting SensorStatus rows, and when oemId is 1703 it becomes their whole background
	 * instead.
	 */
	private Color waitingBorder = AirConfig.getUiColor("mes.list.border.waiting");
	/**
	 * Frames rows whose isMessageServer() is true; used for SensorInfo and SensorDevice values.
	 */
	private Color wrongCodeBorder = AirConfig.getUiColor("mes.list.border.wrongcode");
	
	/**
	 * Converted once with BitUtil.colorToHex so they can be pasted straight into the font color
	 * attributes of the HTML text. Top, middle and bottom match the identifier line, the
	 * description line and the "RSSI:" label line; the highlighted variants serve teach-in rows.
	 */
	private String topUnselectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.notSelected"));
	private String topUnselectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.notSelected.highlighted"));
	private String topSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected"));
	private String topSelectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected.highlighted"));
	private String middleUnselectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.notSelected"));
	private String middleUnselectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.notSelected.highlighted"));
	private String middleSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.selected"));
	private String middleSelectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.selected.highlighted"));
	private String bottomUnselectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.bottom.notSelected"));
	private String bottomUnselectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.bottom.notSelected.highlighted"));
	private String bottomSelectedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.bottom.selected"));
	private String bottomSelectedHighlightedText = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.bottom.selected.highlighted"));
	 
	/**
	 * Strength colours for unselected rows that have a reading: red, yellow or green is chosen
	 * against AppSettings.presetLevel2 and presetLevel1, and the na colours mark rows with no
	 * reading.
	 */
	private String rssiRedColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.red"));
	private String rssiYellowColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.yellow"));
	private String rssiGreenColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.green"));
	private String rssiNaColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.na"));
	private String rssiNaHighlightedColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.na.highlighted"));
	/**
	 * Selected rows ignore the thresholds and show the strength in these fixed colours, the
	 * highlighted one on teach-in rows.
	 */
	private String rssiSelectedColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.selected"));
	private String rssiSelectedHighlightedColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.rssi.selected.highlighted"));
	
	/**
	 * Constructor
	 */
	public DeviceListCellRenderer() {
		// JLabel is not opaque by default; without this the per-row backgrounds set below would
		// not be painted.
		setOpaque(true);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList ,java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public final Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Swing calls this once per visible row and paints the returned component before the next
		// call, so one label serves the whole list. The border is reset first because the label
		// still holds the frame of the previous row. Values of none of the three handled types,
		// null included, get only this border and keep the previous row's icon, text and colours.
		setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, separatorBorder));
		
		// Value is a SensorInfo
		if (value instanceof SensorInfo) {
			// Gives every row of the list a 50-pixel height, not only this one; SensorDevice and
			// SensorStatus rows leave the list's cell height as it is.
			list.setFixedCellHeight(50);
			// A strength of 0 means no reading. It stays 0 when there is no last message, and a
			// message that reports 0 is treated the same way, so both cases show "n/a".
			int rssi = 0;
			SensorInfo smartDevice = (SensorInfo) value;
			if (smartDevice.getLastMessage() != null) {
				rssi = smartDevice.getLastMessage().getSignalStrength();
			}
			// An ID of -1 marks a device without an EnOcean ID: it gets the icon with the third
			// flag false, an italic font and no tooltip. deriveFont starts from the label's
			// current font, so the style switches between italic and plain while the size carries
			// over from row to row.
			if (smartDevice.getEnoceanID() == -1) {
				// The last argument passes hasIconOverlay() through, so only SensorInfo rows can
				// request an overlay; the other two types always pass false.
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(smartDevice.getMessageID(), smartDevice.getApplication(), false, smartDevice.hasIconOverlay())));
				setFont(getFont().deriveFont(Font.ITALIC));
				setText(smartDevice.getDescription());
				setToolTipText(null);
			} else {
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(smartDevice.getMessageID(), smartDevice.getApplication(), true, smartDevice.hasIconOverlay())));
				setFont(getFont().deriveFont(Font.PLAIN));
				// The tooltip is HTML too. It gives the numeric ID as StringBuilder appends it, in
				// decimal, above the label, whereas the first text line uses getEnoceanIdString().
				setToolTipText(new StringBuilder("<html>ID: ").append(smartDevice.getEnoceanID()).append("<br>").append(smartDevice.getLabel()).append("</html>").toString());
			}
			
			// selected
			if (isSelected) {

				// teach-in
				if (smartDevice.isTeachIn()) {
					if (rssi != 0) {
						// The first line is a bold literal "0x" followed by the hex EnOcean ID as
						// returned, with no conversion here. A minus sign is written before the
						// strength, so a value of 72 shows as "-72 dB". The run of &nbsp; keeps
						// the gap after "RSSI:" because HTML collapses ordinary spaces.
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedHighlightedText).append(">0x")
									.append(smartDevice.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleSelectedHighlightedText).append(">")
									.append(smartDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedHighlightedText).append(">RSSI:<font color=")
									.append(rssiSelectedHighlightedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					} else {
						// Without a reading, a selected teach-in row still writes "n/a" in
						// rssiSelectedHighlightedColor, the same colour a reading would get.
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedHighlightedText).append(">0x")
									.append(smartDevice.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleSelectedHighlightedText).append(">")
									.append(smartDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedHighlightedText).append(">RSSI:<font color=")
									.append(rssiSelectedHighlightedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
				// no teach-in
				} else {
					if (rssi != 0) {
						// Selected rows show the strength in one fixed colour, so the red, yellow
						// and green thresholds apply only to unselected rows.
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedText).append(">0x")
									.append(smartDevice.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleSelectedText).append(">")
									.append(smartDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedText).append(">RSSI:<font color=")
									.append(rssiSelectedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					} else {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedText).append(">0x")
									.append(smartDevice.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleSelectedText).append(">")
									.append(smartDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedText).append(">RSSI:<font color=")
									.append(rssiSelectedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
				}

				// Colour priority is teach-in first, then learning, then wrong code, then the
				// plain colours. Bulkmaster rows get their own background in each case but share
				// the foreground with other rows.
				if (smartDevice.isTeachIn()) {
					if (smartDevice.isBulkMaster()) {
						setBackground(selectedHighlightBulkmasterBackground);
					} else {
						setBackground(selectedHighlightBackground);
					}
					setForeground(selectedHighlightForeground);
				} else if (smartDevice.isLearning()) {
					if (smartDevice.isBulkMaster()) {
						setBackground(selectedLrnBulkmasterBackground);
					} else {
						setBackground(selectedLrnBackground);
					}
					setForeground(selectedLrnForeground);
				} else if (smartDevice.isMessageServer()) {
					if (smartDevice.isBulkMaster()) {
						setBackground(selectedBulkmasterBackground);
					} else {
						setBackground(selectedBackground);
					}
					// A wrong-code row keeps the selection background and gets a 1-pixel frame
					// in the wrong-code colour on all four sides.
					setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, wrongCodeBorder));
				} else {
					if (smartDevice.isBulkMaster()) {
						setBackground(selectedBulkmasterBackground);
					} else {
						setBackground(selectedBackground);
					}
					setForeground(selectedForeground);
				}

				// Runs after the colour choice, so a status of 1 or 2 replaces any frame set
				// above, the wrong-code frame included, with a 2-pixel one. Any other status keeps
				// the border already chosen. Example: a message-server row with status 2 ends up
				// with only the 2-pixel nok frame.
				switch (smartDevice.getStatus()) {
				case 1:
					setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, okBorder));
					break;
				case 2:
					setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, nokBorder));
					break;
				}
			// not selected
			} else {
				
				// teach-in
				if (smartDevice.isTeachIn()) {
					
					// with rssi
					if (rssi != 0) {
						// The value is shown after a minus sign, so a larger number is a weaker
						// signal. Levels are tested from presetLevel2 downward. If presetLevel1
						// were 60 and presetLevel2 were 80, a strength of 85 would be red, 72
						// yellow and 50 green, and a value equal to a level takes that level's
						// colour.
						String rssi_color;
						if (rssi >= AppSettings.presetLevel2) {
							rssi_color = rssiRedColor; 
						} else {
							if (rssi >= AppSettings.presetLevel1) {
								rssi_color = rssiYellowColor;
							} else {
								rssi_color = rssiGreenColor;
							}
						}
						// Unselected teach-in rows use the highlighted text colours on all three
						// lines, with the threshold colour only on the dB value.
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedHighlightedText).append(">0x")
									.append(smartDevice.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleUnselectedHighlightedText).append(">")
									.append(smartDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedHighlightedText).append(">RSSI:<font color=")
									.append(rssi_color).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					// without rssi
					} else {
						// rssiNaHighlightedColor marks the missing reading on teach-in rows;
						// rssiNaColor does so on the others.
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedHighlightedText).append(">0x")
									.append(smartDevice.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleUnselectedHighlightedText).append(">")
									.append(smartDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedHighlightedText).append(">RSSI:<font color=")
									.append(rssiNaHighlightedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
					
				// no teach-in
				} else {

					// with rssi
					if (rssi != 0) {
						// Same thresholds as the teach-in branch; only the surrounding text
						// colours differ.
						String rssi_color;
						if (rssi >= AppSettings.presetLevel2) {
							rssi_color = rssiRedColor; 
						} else {
							if (rssi >= AppSettings.presetLevel1) {
								rssi_color = rssiYellowColor;
							} else {
								rssi_color = rssiGreenColor;
							}
						}
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedText).append(">0x")
									.append(smartDevice.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleUnselectedText).append(">")
									.append(smartDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedText).append(">RSSI:<font color=")
									.append(rssi_color).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					// without rssi
					} else {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedText).append(">0x")
									.append(smartDevice.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleUnselectedText).append(">")
									.append(smartDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedText).append(">RSSI:<font color=")
									.append(rssiNaColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
				}

				// Same priority order as for selected rows, using the unselected colour set.
				if (smartDevice.isTeachIn()) {
					if (smartDevice.isBulkMaster()) {
						setBackground(unselectedHighlightBulkmasterBackground);
					} else {
						setBackground(unselectedHighlightBackground);
					}
					setForeground(unselectedHighlightForeground);
				} else if (smartDevice.isLearning()) {
					if (smartDevice.isBulkMaster()) {
						setBackground(unselectedLrnBulkmasterBackground);
					} else {
						setBackground(unselectedLrnBackground);
					}
					setForeground(unselectedLrnForeground);
				} else if (smartDevice.isMessageServer()) {
					if (smartDevice.isBulkMaster()) {
						setBackground(unselectedBulkmasterBackground);
					} else {
						setBackground(unselectedBackground);
					}
					// This 1-pixel frame remains only if the status switch below leaves the border
					// alone.
					setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, wrongCodeBorder));
				} else {
					if (smartDevice.isBulkMaster()) {
						setBackground(unselectedBulkmasterBackground);
					} else {
						setBackground(unselectedBackground);
					}
					setForeground(unselectedForeground);
				}

				// As for selected rows, status 1 or 2 replaces the border with a 2-pixel frame, so
				// SensorInfo rows show their status whether selected or not.
				switch (smartDevice.getStatus()) {
				case 1:
					setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, okBorder));
					break;
				case 2:
					setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, nokBorder));
					break;
				}
			}
		} else if (value instanceof SensorDevice) {
			// SensorDevice rows use the same layout but read the strength from getSensorMessage().
			// They leave the list's cell height alone and have no bulkmaster or status handling.
			int rssi = 0;
			SensorDevice enoDevice = (SensorDevice) value;
			if (enoDevice.getSensorMessage() != null) {
				rssi = enoDevice.getSensorMessage().getSignalStrength();
			}
			// -1 again marks a missing ID, with the same italic font and cleared tooltip as for
			// SensorInfo rows.
			if (enoDevice.getEnoceanID() == -1) {
				// For this type the icon is always requested with application -1 and no overlay;
				// only the third flag follows whether an ID is present.
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(enoDevice.getMessageID(), -1, false, false)));
				setFont(getFont().deriveFont(Font.ITALIC));
				setText(enoDevice.getDescription());
				setToolTipText(null);
			} else {
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(enoDevice.getMessageID(), -1, true, false)));
				setFont(getFont().deriveFont(Font.PLAIN));
				// The tooltip's second line comes from getTitle() here, where the other two types
				// use getLabel().
				setToolTipText(new StringBuilder("<html>ID: ").append(enoDevice.getEnoceanID()).append("<br>").append(enoDevice.getTitle()).append("</html>").toString());
			}

			if (isSelected) {
				
				// teach-in
				if (enoDevice.isTeachIn()) {
					if (rssi != 0) {
						// The first line shows getProfile() after the literal "0x" instead of the
						// device ID, so for this type the ID appears only in the tooltip.
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedHighlightedText).append(">0x")
									.append(enoDevice.getProfile()).append("<br></font></B><font color=")
									.append(middleSelectedHighlightedText).append(">")
									.append(enoDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedHighlightedText).append(">RSSI:<font color=")
									.append(rssiSelectedHighlightedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					} else {
						// Unlike SensorInfo rows, selected rows here without a reading use the na
						// colours rather than the selected strength colour.
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedHighlightedText).append(">0x")
									.append(enoDevice.getProfile()).append("<br></font></B><font color=")
									.append(middleSelectedHighlightedText).append(">")
									.append(enoDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedHighlightedText).append(">RSSI:<font color=")
									.append(rssiNaHighlightedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
				// no teach-in
				} else {
					if (rssi != 0) {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedText).append(">0x")
									.append(enoDevice.getProfile()).append("<br></font></B><font color=")
									.append(middleSelectedText).append(">")
									.append(enoDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedText).append(">RSSI:<font color=")
									.append(rssiSelectedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					} else {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedText).append(">0x")
									.append(enoDevice.getProfile()).append("<br></font></B><font color=")
									.append(middleSelectedText).append(">")
									.append(enoDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedText).append(">RSSI:<font color=")
									.append(rssiNaColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
				}

				// isAddressed() takes the slot that isLearning() has for SensorInfo, so an
				// addressed row gets the learning colours. No status switch follows, so the
				// wrong-code frame set below always remains.
				if (enoDevice.isTeachIn()) {
					setBackground(selectedHighlightBackground);
					setForeground(selectedHighlightForeground);
				} else if (enoDevice.isAddressed()) {
					setBackground(selectedLrnBackground);
					setForeground(selectedLrnForeground);
				} else if (enoDevice.isMessageServer()) {
					setBackground(selectedBackground);
					setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, wrongCodeBorder));
				} else {
					setBackground(selectedBackground);
					setForeground(selectedForeground);
				}
			} else {
				// teach-in
				if (enoDevice.isTeachIn()) {
					// with rssi
					if (rssi != 0) {
						// Same three-band choice against presetLevel2 and presetLevel1 as for
						// SensorInfo rows.
						String rssi_color;
						if (rssi >= AppSettings.presetLevel2) {
							rssi_color = rssiRedColor; 
						} else {
							if (rssi >= AppSettings.presetLevel1) {
								rssi_color = rssiYellowColor;
							} else {
								rssi_color = rssiGreenColor;
							}
						}
						// The top line again shows the profile rather than the ID, here in the
						// highlighted unselected top colour.
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedHighlightedText).append(">0x")
									.append(enoDevice.getProfile()).append("<br></font></B><font color=")
									.append(middleUnselectedHighlightedText).append(">")
									.append(enoDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedHighlightedText).append(">RSSI:<font color=")
									.append(rssi_color).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					// without rssi
					} else {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedHighlightedText).append(">0x")
									.append(enoDevice.getProfile()).append("<br></font></B><font color=")
									.append(middleUnselectedHighlightedText).append(">")
									.append(enoDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedHighlightedText).append(">RSSI:<font color=")
									.append(rssiNaHighlightedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
					
				// no teach-in
				} else {
					
					// with rssi
					if (rssi != 0) {
						String rssi_color;
						if (rssi >= AppSettings.presetLevel2) {
							rssi_color = rssiRedColor; 
						} else {
							if (rssi >= AppSettings.presetLevel1) {
								rssi_color = rssiYellowColor;
							} else {
								rssi_color = rssiGreenColor;
							}
						}
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedText).append(">0x")
									.append(enoDevice.getProfile()).append("<br></font></B><font color=")
									.append(middleUnselectedText).append(">")
									.append(enoDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedText).append(">RSSI:<font color=")
									.append(rssi_color).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					// without rssi
					} else {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedText).append(">0x")
									.append(enoDevice.getProfile()).append("<br></font></B><font color=")
									.append(middleUnselectedText).append(">")
									.append(enoDevice.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedText).append(">RSSI:<font color=")
									.append(rssiNaColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
				}

				// Unselected colour set, in the same priority order as for selected SensorDevice
				// rows.
				if (enoDevice.isTeachIn()) {
					setBackground(unselectedHighlightBackground);
					setForeground(unselectedHighlightForeground);
				} else if (enoDevice.isAddressed()) {
					setBackground(unselectedLrnBackground);
					setForeground(unselectedLrnForeground);
				} else if (enoDevice.isMessageServer()) {
					setBackground(unselectedBackground);
					setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, wrongCodeBorder));
				} else {
					setBackground(unselectedBackground);
					setForeground(unselectedForeground);
				}
				
			}
		} else if (value instanceof SensorStatus) {
			// SensorStatus rows read the strength from getLastMessage() like SensorInfo rows, but
			// their colours follow a waiting flag instead of learning, bulkmaster, wrong-code or
			// status flags.
			int rssi = 0;
			SensorStatus smartSensor = (SensorStatus) value;
			if (smartSensor.getLastMessage() != null) {
				rssi = smartSensor.getLastMessage().getSignalStrength();
			}
			if (smartSensor.getEnoceanID() == -1) {
				// With no ID the icon is requested with application -1; with an ID,
				// getApplicationCode() supplies that argument.
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(smartSensor.getMessageID(), -1, false, false)));
				setFont(getFont().deriveFont(Font.ITALIC));
				setText(smartSensor.getDescription());
				setToolTipText(null);
			} else {
				setIcon(new ImageIcon(IconLoader.getDeviceIcon(smartSensor.getMessageID(), smartSensor.getApplicationCode(), true, false)));
				setFont(getFont().deriveFont(Font.PLAIN));
				setToolTipText(new StringBuilder("<html>ID: ").append(smartSensor.getEnoceanID()).append("<br>").append(smartSensor.getLabel()).append("</html>").toString());
			}

			if (isSelected) {
				// teach-in
				if (smartSensor.isTeachIn()) {
					// with rssi
					if (rssi != 0) {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedHighlightedText).append(">0x")
									.append(smartSensor.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleSelectedHighlightedText).append(">")
									.append(smartSensor.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedHighlightedText).append(">RSSI:<font color=")
									.append(rssiSelectedHighlightedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					// without rssi
					} else {
						// Selected rows without a reading show "n/a" in the highlighted na colour,
						// not in the selected strength colour.
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedHighlightedText).append(">0x")
									.append(smartSensor.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleSelectedHighlightedText).append(">")
									.append(smartSensor.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedHighlightedText).append(">RSSI:<font color=")
									.append(rssiNaHighlightedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
					
				// no teach-in
				} else {
					// with rssi
					if (rssi != 0) {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedText).append(">0x")
									.append(smartSensor.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleSelectedText).append(">")
									.append(smartSensor.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedText).append(">RSSI:<font color=")
									.append(rssiSelectedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					} else {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topSelectedText).append(">0x")
									.append(smartSensor.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleSelectedText).append(">")
									.append(smartSensor.getDescription()).append("<br></font><B><font color=")
									.append(bottomSelectedText).append(">RSSI:<font color=")
									.append(rssiNaColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
				}

				// Waiting is tested before teach-in, so a row that is both waiting and in teach-in
				// gets the waiting look.
				if (smartSensor.isWaiting()) {
					// When AirConfig.oemId equals 1703, the waiting colour fills the whole row.
					// Otherwise the row keeps the normal selected background and gets a 1-pixel
					// frame in that colour.
					if (AirConfig.oemId == 1703) {
						setBackground(waitingBorder);
					} else {
						setBackground(selectedBackground);
						setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, waitingBorder));
					}
				} else if (smartSensor.isTeachIn()) {
					setBackground(selectedHighlightBackground);
					setForeground(selectedHighlightForeground);
				} else {
					setBackground(selectedBackground);
					setForeground(selectedForeground);
				}
			} else {
				
				// teach-in
				if (smartSensor.isTeachIn()) {
					// with rssi
					if (rssi != 0) {
						// Threshold colours as in the other branches; a reading exactly at
						// presetLevel1 is yellow.
						String rssi_color;
						if (rssi >= AppSettings.presetLevel2) {
							rssi_color = rssiRedColor; 
						} else {
							if (rssi >= AppSettings.presetLevel1) {
								rssi_color = rssiYellowColor;
							} else {
								rssi_color = rssiGreenColor;
							}
						}
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedHighlightedText).append(">0x")
									.append(smartSensor.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleUnselectedHighlightedText).append(">")
									.append(smartSensor.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedHighlightedText).append(">RSSI:<font color=")
									.append(rssi_color).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					// without rssi
					} else {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedHighlightedText).append(">0x")
									.append(smartSensor.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleUnselectedHighlightedText).append(">")
									.append(smartSensor.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedHighlightedText).append(">RSSI:<font color=")
									.append(rssiNaHighlightedColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
					
				// no teach-in
				} else {
					// with rssi
					if (rssi != 0) {
						String rssi_color;
						if (rssi >= AppSettings.presetLevel2) {
							rssi_color = rssiRedColor; 
						} else {
							if (rssi >= AppSettings.presetLevel1) {
								rssi_color = rssiYellowColor;
							} else {
								rssi_color = rssiGreenColor;
							}
						}
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedText).append(">0x")
									.append(smartSensor.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleUnselectedText).append(">")
									.append(smartSensor.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedText).append(">RSSI:<font color=")
									.append(rssi_color).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;-")
									.append(rssi).append(" dB</B></font></html>")
									.toString()
							);
					// without rssi
					} else {
						setText(
								new StringBuilder("<html><B><font color=")
									.append(topUnselectedText).append(">0x")
									.append(smartSensor.getEnoceanIdString()).append("<br></font></B><font color=")
									.append(middleUnselectedText).append(">")
									.append(smartSensor.getDescription()).append("<br></font><B><font color=")
									.append(bottomUnselectedText).append(">RSSI:<font color=")
									.append(rssiNaColor).append(">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;n/a</B></font></html>")
									.toString()
							);
					}
				}

				// Same waiting-first order and oemId 1703 switch as for selected rows, with the
				// unselected background.
				if (smartSensor.isWaiting()) {
					if (AirConfig.oemId == 1703) {
						setBackground(waitingBorder);
					} else {
						setBackground(unselectedBackground);
						setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, waitingBorder));
					}
				} else if (smartSensor.isTeachIn()) {
					setBackground(unselectedHighlightBackground);
					setForeground(unselectedHighlightForeground);
				} else {
					setBackground(unselectedBackground);
					setForeground(unselectedForeground);
				}
				
			}
		}
		// Returns the shared label itself. A caller must not keep it, because the next call
		// rewrites its text, icon, colours and border.
		return this;
	}

}
