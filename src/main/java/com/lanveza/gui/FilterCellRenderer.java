package com.lanveza.gui;

import com.lanveza.util.BitUtil;
import com.lanveza.util.IconLoader;
import app.filter.FilterEntry;

import java.awt.Color;
import java.awt.Component;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Cell renderer for <code>app.filter.FilterEntry</code> objects.
 */
public final class FilterCellRenderer extends JLabel implements ListCellRenderer<Object> {

	/**
	 * The Constant serialVersionUID.
	 */
	private static final long	serialVersionUID	= 6562387169729211269L;

	/**
	 * The <code>Properties</code> object of the language settings.
	 */
	private static Properties	language			= AirConfig.getLanguage();

	/**
	 * The color of a selected row.
	 */
	private Color				selectedBackground	= AirConfig.getUiColor("mes.list.background.selected");

	/**
	 * The color for the text in a selected row.
	 */
	private Color				selectedForeground	= AirConfig.getUiColor("mes.list.foreground.selected");

	/**
	 * The color of a not selected row.
	 */
	private Color				unselectedBackground = AirConfig.getUiColor("mes.list.background.notSelected");

	/**
	 * The color for the text in a not selected row.
	 */
	private Color				unselectedForeground = AirConfig.getUiColor("mes.list.foreground.notSelected");

	/**
	 * The color for the parameter in the option line.
	 */
	private String				optionColor			= BitUtil.colorToHex(AirConfig.getUiColor("mes.repeater.filter.option"));

	/**
	 * The color for the parameter in the apply option.
	 */
	private String				applyColor			= BitUtil.colorToHex(AirConfig.getUiColor("mes.repeater.filter.apply"));

	/**
	 * The color for the parameter in the block option.
	 */
	private String				blockColor			= BitUtil.colorToHex(AirConfig.getUiColor("mes.repeater.filter.block"));

	/**
	 * The color for the headlines of the options in a unselected row.
	 */
	private String				topUnselectedTextColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.notSelected"));

	/**
	 * The color for the headlines of the options in a selected row.
	 */
	private String				topSelectedTextColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.top.selected"));

	/**
	 * The color for the lines, except the headlines and the option line, in a unselected row.
	 */
	private String				middleUnselectedTextColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.notSelected"));

	/**
	 * The color for the lines, except the headlines and the option line, in a selected row.
	 */
	private String				middleSelectedTextColor = BitUtil.colorToHex(AirConfig.getUiColor("mes.list.text.middle.selected"));

	/**
	 * Instantiates a new filterCellRenderer.
	 */
	public FilterCellRenderer() {
		super();
		// A JLabel is transparent by default, so without this the row background set in each
		// render call would never be painted.
		setOpaque(true);
	}

	/**
	 * Gets the list cell renderer component.
	 *
	 * @param list the list
	 * @param value the value
	 * @param index the index
	 * @param isSelected the is selected
	 * @param cellHasFocus the cell has focus
	 * @return the list cell renderer component
	 */
	@Override
	public final Component getListCellRendererComponent(JList<?> list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		// The list must hold only FilterEntry objects: any other element throws ClassCastException
		// here, and a null element throws NullPointerException at the first getFilterType call.
		FilterEntry	filter		= (FilterEntry) value;
		String		filterText	= "<html>";

		// The icon is chosen from both type and action, so it follows the same Apply/Block split
		// as the text below.
		setIcon(new ImageIcon(IconLoader.getFilterIcon(filter.getFilterType(), filter.getFilterKind())));

		// Both branches build the same three lines (type headline, option, kind); only the font
		// colors differ between selected and unselected rows.
		if (isSelected) {
			// Type codes map to rows as 1 source ID, 4 destination ID, 2 signal strength and 3
			// RORG. Any other code adds no text, leaving "<html></html>" so only the icon shows.
			switch (filter.getFilterType()) {
				case 1:
					filterText += "<font color=" + topSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Types.SourceID") + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Option") + " </font>";
					filterText += "<font color=" + middleSelectedTextColor + ">0x" + BitUtil.toHexString(filter.getFilterOption()) + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + topSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Kind") + " </font>";
					// Only an action of exactly -64 is labelled Apply; every other action value,
					// whatever it is, is labelled Block.
					if (filter.getFilterKind() == -64)
						filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Apply") + "</font>";
					else
						filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Block") + "</font>";
					break;
				case 4:
					filterText += "<font color=" + topSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Types.DestinationID") + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Option") + " </font>";
					filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.ColorOption") + ">0x" + BitUtil.toHexString(filter.getFilterOption()) + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + topSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Kind") + " </font>";
					if (filter.getFilterKind() == -64)
						filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Apply") + "</font>";
					else
						filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Block") + "</font>";
					break;
				case 2:
					filterText += "<font color=" + topSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Types.SignalStrength") + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Option") + " </font>";
					// The first value byte is printed as a signed decimal after a fixed minus
					// sign, so a byte of 70 shows "-70 db". Bytes above 127 print as negative
					// numbers, and an empty value array throws ArrayIndexOutOfBoundsException.
					filterText += "<font color=" + middleSelectedTextColor + ">-" + filter.getFilterOption()[0] + " db</font>";
					filterText += "<br>";
					filterText += "<font color=" + topSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Kind") + " </font>";
					if (filter.getFilterKind() == -64)
						filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Apply") + "</font>";
					else
						filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Block") + "</font>";
					break;
				case 3:
					filterText += "<font color=" + topSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Types.RORG") + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Option") + " </font>";
					// The language key is built from the first value byte in hex, upper-cased so
					// the key does not depend on the case BitUtil.byteToHex returns. If the language
					// file has no such key, getProperty returns null and the row shows the text
					// "null".
					filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Types.RORG." + BitUtil.byteToHex(filter.getFilterOption()[0]).toUpperCase()) + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + topSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Kind") + " </font>";
					if (filter.getFilterKind() == -64)
						filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Apply") + "</font>";
					else
						filterText += "<font color=" + middleSelectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Block") + "</font>";
					break;
				default:
					break;
			}
			// These colors apply to the label itself; text inside font tags keeps its own color
			// instead of this foreground.
			setBackground(selectedBackground);
			setForeground(selectedForeground);
		} else {
			// In unselected rows the option and Apply/Block values get their own highlight colors
			// instead of the plain middle-line color.
			switch (filter.getFilterType()) {
				case 1:
					filterText += "<font color=" + topUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Types.SourceID") + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + middleUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Option") + " </font>";
					filterText += "<font color=" + optionColor + ">0x" + BitUtil.toHexString(filter.getFilterOption()) + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + topUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Kind") + " </font>";
					if (filter.getFilterKind() == -64)
						filterText += "<font color=" + applyColor + ">" + language.getProperty("FilterTablePaneRenderer.Apply") + "</font>";
					else
						filterText += "<font color=" + blockColor + ">" + language.getProperty("FilterTablePaneRenderer.Block") + "</font>";
					break;
				case 4:
					filterText += "<font color=" + topUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Types.DestinationID") + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + middleUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Option") + " </font>";
					filterText += "<font color=" + optionColor + ">" + language.getProperty("FilterTablePaneRenderer.ColorOption") + ">0x" + BitUtil.toHexString(filter.getFilterOption()) + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + topUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Kind") + " </font>";
					if (filter.getFilterKind() == -64)
						filterText += "<font color=" + applyColor + ">" + language.getProperty("FilterTablePaneRenderer.Apply") + "</font>";
					else
						filterText += "<font color=" + blockColor + ">" + language.getProperty("FilterTablePaneRenderer.Block") + "</font>";
					break;
				case 2:
					filterText += "<font color=" + topUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Types.SignalStrength") + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + middleUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Option") + " </font>";
					filterText += "<font color=" + optionColor + ">-" + filter.getFilterOption()[0] + " db</font>";
					filterText += "<br>";
					filterText += "<font color=" + topUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Kind") + " </font>";
					if (filter.getFilterKind() == -64)
						filterText += "<font color=" + applyColor + ">" + language.getProperty("FilterTablePaneRenderer.Apply") + "</font>";
					else
						filterText += "<font color=" + blockColor + ">" + language.getProperty("FilterTablePaneRenderer.Block") + "</font>";
					break;
				case 3:
					filterText += "<font color=" + topUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Types.RORG") + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + middleUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Option") + " </font>";
					filterText += "<font color=" + optionColor + ">" + language.getProperty("FilterTablePaneRenderer.Types.RORG." + BitUtil.byteToHex(filter.getFilterOption()[0]).toUpperCase()) + "</font>";
					filterText += "<br>";
					filterText += "<font color=" + topUnselectedTextColor + ">" + language.getProperty("FilterTablePaneRenderer.Kind") + " </font>";
					if (filter.getFilterKind() == -64)
						filterText += "<font color=" + applyColor + ">" + language.getProperty("FilterTablePaneRenderer.Apply") + "</font>";
					else
						filterText += "<font color=" + blockColor + ">" + language.getProperty("FilterTablePaneRenderer.Block") + "</font>";
					break;
				default:
					break;
			}
			setBackground(unselectedBackground);
			setForeground(unselectedForeground);
		}

		// The html wrapper makes JLabel render the text as HTML, which is what turns each br into
		// a line break and applies the font colors.
		filterText += "</html>";
		setText(filterText);

		// The same label instance is returned for every row, so each call must set the icon, text
		// and both colors again; anything left unset would carry over from the previously painted
		// cell.
		return this;
	}
}
